/*
 * Runs one exam, mock exam or in-class practice on a single screen: it asks the presenter for the
 * paper, builds one pager page per question, counts down the time limit, and submits when the user
 * confirms from the answer sheet or the time runs out. Mode, time limit and whether score and
 * answers are shown are read from the shared Common fields; the practice path sets them from the
 * intent in initData. After a successful submit, inputs are disabled, the score line appears and,
 * if allowed, each page's parsing panel is filled from the result. The submitted flag stops later
 * submits and face checks, and a formal exam may run one face check midway.
 */
package com.allenex.lib.exam_module;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.allenex.lib.exam_module.bean.QuestionBean;
import com.allenex.lib.exam_module.bean.SubmitResultBean;
import com.allenex.lib.exam_module.bean.YearInfo;
import com.allenex.lib.exam_module.fragment.AnswerSheetFragment2;
import com.allenex.lib.exam_module.fragment.PopupAnswerSheetFragment;
import com.allenex.lib.exam_module.http.ExamApiService;
import com.allenex.lib.exam_module.utils.Common;
import com.allenex.lib.exam_module.utils.Const;
import com.allenex.lib.exam_module.utils.MyEventBus;
import com.allenex.lib.exam_module.view.AnswerParsingLayout;
import com.allenex.lib.exam_module.view.ExamBottomLayout;
import com.allenex.lib.exam_module.view.QuestionLayout;
import com.allenex.lib.exam_module.view.QuestionTypeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：考试、模拟考试、随堂练习：答题、答题卡、交卷、成绩与解析、试题纠错
 */
public class ExamActivity extends BaseMvpActivity<ExamPresenter, ExamContract.ExamView> implements ExamContract.ExamView, AnswerSheetFragment2.OnClickItemListener {

    private BaseTextView exam_tv_title_examActivity;
    private BaseTextView exam_tv_time_examActivity;
    private BaseTextView exam_tv_score_examActivity;
    private QuestionTypeLayout exam_QuestionTypeLayout_examActivity;
    private ViewPager exam_vp_examActivity;
    private ExamBottomLayout exam_ExamBottomLayout_examActivity;
    private View exam_fl_sheet_examActivity;

    private QuestionBean questionBean;
    /**
     * Pages and parsingLayouts are filled together in getDataSuccess, so index i in both refers to
     * question i of the paper.
     */
    private final List<View> pages = new ArrayList<>();
    private final List<AnswerParsingLayout> parsingLayouts = new ArrayList<>();
    private BottomDialog sheetDialog;
    /**
     * Main-looper handler that drives the countdown tick; its callbacks are removed on submit and
     * on destroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds elapsed since the paper loaded, incremented once per tick and sent with the answers.
     */
    private int spendTime;
    /**
     * Stays empty for exams; the practice path replaces it with the intent extra.
     */
    private String cwCode = "";
    /**
     * Set on a successful submit or a failed face check; blocks further submits and face checks
     * and turns the submit button into a close action.
     */
    private boolean submitted;
    /**
     * Keeps the in-exam face check to at most one run.
     */
    private boolean faceChecked;

    @Override
    public int getLayoutId() {
        return R.layout.exam_activity_exam;
    }

    @Override
    protected ExamPresenter initPresenter() {
        return new ExamPresenter(OkHttpUtils.getRetrofit().create(ExamApiService.class));
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    public void initView() {
        initEmptyViewLayout(R.id.exam_rl_examActivity);
        BaseImageView back = findViewById(R.id.exam_iv_back_examActivity);
        exam_tv_title_examActivity = findViewById(R.id.exam_tv_title_examActivity);
        exam_tv_time_examActivity = findViewById(R.id.exam_tv_time_examActivity);
        exam_tv_score_examActivity = findViewById(R.id.exam_tv_score_examActivity);
        exam_QuestionTypeLayout_examActivity = findViewById(R.id.exam_QuestionTypeLayout_examActivity);
        exam_vp_examActivity = findViewById(R.id.exam_vp_examActivity);
        exam_ExamBottomLayout_examActivity = findViewById(R.id.exam_ExamBottomLayout_examActivity);
        exam_fl_sheet_examActivity = findViewById(R.id.exam_fl_sheet_examActivity);
        back.setOnClickListener(v -> onBackPressed());
        exam_vp_examActivity.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        exam_ExamBottomLayout_examActivity.setOnClickSheetListener(this::showSheetDialog);
        // Sign state is stored on the current question bean so showIndex can restore the toggle
        // when paging back.
        exam_ExamBottomLayout_examActivity.setOnClickSignListener(isSign -> {
            if (questionBean != null) {
                currentQuestion().setSign(isSign);
            }
        });
        // Before submitting, this button opens the answer sheet; after a submit, the same button
        // closes the screen.
        exam_ExamBottomLayout_examActivity.setOnClickSubmitListener(() -> {
            if (submitted) {
                finish();
            } else if (questionBean != null) {
                showSheet();
            }
        });
        exam_ExamBottomLayout_examActivity.setOnClickErrorListener(() -> {
            if (questionBean != null) {
                showErrorDialog(currentQuestion());
            }
        });
    }

    @Override
    public void initData() {
        String getExamPaper = getIntent().getStringExtra("getExamPaper");
        // An intent with a paper parameter loads the paper directly; without it, the screen runs
        // as practice and first asks the presenter for an exam check with the current year and
        // course.
        if (getExamPaper != null) {
            mPresenter.getMobilePaperApp(getExamPaper);
        } else {
            //随堂练习
            Common.exam_type = Const.EXAMTYPE_PRACTICE;
            Common.time = getIntent().getIntExtra("practiceTime", 0);
            Common.isShowSorce = Const.YES.equals(getIntent().getStringExtra("showScore"));
            Common.isShowAnswer = Const.YES.equals(getIntent().getStringExtra("showAnswer"));
            cwCode = getIntent().getStringExtra("cwCode");
            mPresenter.startExamCheck(JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class).getYearName(),
                    Const.EXAMTYPE_PRACTICE, getIntent().getStringExtra("courseId"));
        }
        // The paper path does not set Common.exam_type here, so the title follows whatever value
        // it already holds.
        if (Const.EXAMTYPE_FORMAL.equals(Common.exam_type)) {
            exam_tv_title_examActivity.setText("正式考试");
        } else if (Const.EXAMTYPE_SIMULATION.equals(Common.exam_type)) {
            exam_tv_title_examActivity.setText("模拟考试");
        } else {
            exam_tv_title_examActivity.setText("随堂练习");
            exam_ExamBottomLayout_examActivity.setSubmitText("提交");
        }
        // Every face event triggers a check, which itself decides whether enough questions have
        // been answered.
        addSubscribe(MyEventBus.subjectOfFace.subscribe(o -> checkFaceDuringExam()));
    }

    @Override
    public void getDataSuccess(QuestionBean questionBean) {
        this.questionBean = questionBean;
        // Clearing first lets a repeated load replace the pages rather than append to them.
        pages.clear();
        parsingLayouts.clear();
        for (int i = 0; i < questionBean.getQuestionList().size(); i++) {
            QuestionBean.QuestionListBean bean = questionBean.getQuestionList().get(i);
            View page = getLayoutInflater().inflate(R.layout.exam_item_question, exam_vp_examActivity, false);
            QuestionLayout questionLayout = page.findViewById(R.id.exam_QuestionLayout_itemQuestion);
            AnswerParsingLayout parsingLayout = page.findViewById(R.id.exam_AnswerParsingLayout_itemQuestion);
            questionLayout.bindData(bean);
            final int index = i;
            //单选、判断作答后到下一题
            questionLayout.setOnComPleteOneListener(() -> {
                // Advances only if a next page exists and the user is still on this question, so a
                // late callback from another page does not jump.
                if (index + 1 < pages.size() && exam_vp_examActivity.getCurrentItem() == index) {
                    exam_vp_examActivity.setCurrentItem(index + 1);
                }
            });
            pages.add(page);
            parsingLayouts.add(parsingLayout);
        }
        // All pages are created up front and the adapter only attaches and detaches them, so each
        // page keeps its state while off screen.
        exam_vp_examActivity.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The first page is labelled by hand because the page listener fires only on changes; the
        // countdown starts once the paper is shown.
        showIndex(0);
        startTimer();
    }

    /**
     * Reads the question under the pager's current item; callers check questionBean first because
     * this dereferences it.
     */
    private QuestionBean.QuestionListBean currentQuestion() {
        return questionBean.getQuestionList().get(exam_vp_examActivity.getCurrentItem());
    }

    private void showIndex(int position) {
        QuestionBean.QuestionListBean bean = questionBean.getQuestionList().get(position);
        // Shows the type and a one-based index, e.g. position 0 of 20 questions reads 1/20.
        exam_QuestionTypeLayout_examActivity.setTypeAndIndex(bean.getChoiceType(), (position + 1) + "/" + questionBean.getQuestionList().size());
        exam_ExamBottomLayout_examActivity.setIsSign(bean.isSign());
    }

    /**
     * 倒计时，到时自动交卷
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            spendTime++;
            // Remaining seconds clamp at zero; e.g. a limit of 600 after 125 ticks leaves 475,
            // shown as 07:55 and also pushed on the event bus.
            int left = Math.max(Common.time - spendTime, 0);
            String time = String.format("%02d:%02d", left / 60, left % 60);
            exam_tv_time_examActivity.setText(time);
            MyEventBus.sub.onNext(time);
            // At zero the tick stops rescheduling itself and submits; otherwise it posts itself
            // again one second later.
            if (left == 0) {
                showToast("考试时间到，系统自动交卷");
                syncUserAnswerToServerApp();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void startTimer() {
        // Removing any pending tick first keeps a reload from running two countdowns at once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    /**
     * 答题卡弹窗
     */
    private void showSheetDialog() {
        if (questionBean == null) {
            return;
        }
        // A new dialog is built on each open from the current paper.
        sheetDialog = new BottomDialog();
        sheetDialog.setFragment(PopupAnswerSheetFragment.getInstance(questionBean));
        sheetDialog.show(getSupportFragmentManager(), BottomDialog.TAG);
    }

    /**
     * 交卷前显示答题卡
     */
    private void showSheet() {
        // Shown inline rather than in a dialog; commitNow adds the fragment synchronously, so it
        // is in place before the method returns.
        exam_fl_sheet_examActivity.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.exam_fl_sheet_examActivity, AnswerSheetFragment2.getInstance(questionBean, AnswerSheetFragment2.TYPE_ACTIVITY))
                .commitNow();
    }

    private void hideSheet() {
        exam_fl_sheet_examActivity.setVisibility(View.GONE);
    }

    @Override
    public void onClickItemListener(int position) {
        hideSheet();
        // Dismisses the popup only when its dialog exists, since the click may come from the
        // inline sheet instead.
        if (sheetDialog != null && sheetDialog.getDialog() != null) {
            sheetDialog.dismiss();
        }
        // Jumps without the page animation.
        exam_vp_examActivity.setCurrentItem(position, false);
    }

    /**
     * 交卷
     */
    @Override
    public void syncUserAnswerToServerApp() {
        // Returns early after a successful submit or before the paper has loaded.
        if (submitted || questionBean == null) {
            return;
        }
        mPresenter.syncUserAnswerToServerApp(BaseSp.getInstance().getAccountId(), questionBean.getExaminationId(),
                spendTime, cwCode, answers());
    }

    /**
     * 作答：[{questionId, answer}]
     */
    private String answers() {
        // Example: a question with options A and C checked becomes {questionId, answer: "A,C"}; an
        // unanswered one sends an empty answer, and JSONObject(true) keeps keys in insertion
        // order.
        JSONArray array = new JSONArray();
        for (QuestionBean.QuestionListBean bean : questionBean.getQuestionList()) {
            JSONObject answer = new JSONObject(true);
            answer.put("questionId", bean.getQuestionId());
            answer.put("answer", bean.getAnswer());
            array.add(answer);
        }
        return array.toJSONString();
    }

    @Override
    public void submitSuccess(SubmitResultBean result) {
        // Marks the paper submitted and stops the countdown before updating the UI, so no later
        // tick can submit again.
        submitted = true;
        handler.removeCallbacks(tick);
        hideSheet();
        if (Common.isShowSorce) {
            // Practice shows no pass mark; exams append passed or failed from isPass, e.g. score
            // 85 with isPass equal to Const.YES reads 85 points (passed).
            String pass = Const.EXAMTYPE_PRACTICE.equals(Common.exam_type) ? ""
                    : Const.YES.equals(result.getIsPass()) ? "（通过）" : "（未通过）";
            exam_tv_score_examActivity.setText("本次得分：" + result.getScore() + "分" + pass);
        } else {
            exam_tv_score_examActivity.setText("已交卷");
        }
        exam_tv_score_examActivity.setVisibility(View.VISIBLE);
        exam_ExamBottomLayout_examActivity.setSubmitText("返回");
        // Disables every question layout recursively so answers can no longer change.
        for (View page : pages) {
            setEnabled(page.findViewById(R.id.exam_QuestionLayout_itemQuestion), false);
        }
        if (Common.isShowAnswer && result.getAnswerList() != null) {
            for (SubmitResultBean.AnswerListBean answer : result.getAnswerList()) {
                // Results are matched to pages by question id; ids not in the paper are skipped.
                int index = indexOf(answer.getQuestionId());
                if (index < 0) {
                    continue;
                }
                String userAnswer = TextUtils.isEmpty(answer.getUserAnswer()) ? "未作答" : answer.getUserAnswer();
                parsingLayouts.get(index).bindData("正确答案：" + answer.getRightAnswer() + "    您的答案：" + userAnswer
                        + (Const.YES.equals(answer.getIsRight()) ? "    回答正确" : "    回答错误"));
                parsingLayouts.get(index).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Linear search over the paper; returns -1 when no question has the id.
     */
    private int indexOf(String questionId) {
        for (int i = 0; i < questionBean.getQuestionList().size(); i++) {
            if (questionBean.getQuestionList().get(i).getQuestionId().equals(questionId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Recurses through child views, since disabling a parent alone leaves its children clickable.
     */
    private void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setEnabled(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }

    /**
     * 多次交卷失败
     */
    @Override
    public void back(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void submitFaceFailComplete() {
        showToast("人脸验证未通过，已交卷");
        finish();
    }

    /**
     * 考试中按抽查比例在答完相应题数后验证一次人脸，不通过则交卷
     */
    private void checkFaceDuringExam() {
        YearInfo yearInfo = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);
        // The check runs only in formal exams, only once, and only before any submit.
        if (faceChecked || submitted || !Const.EXAMTYPE_FORMAL.equals(Common.exam_type)) {
            return;
        }
        int maked = 0;
        for (QuestionBean.QuestionListBean bean : questionBean.getQuestionList()) {
            maked += bean.isMaked() ? 1 : 0;
        }
        // The check starts once the answered share reaches the check rate, 50 percent by default;
        // e.g. 20 questions at rate 30 need 6 answered, as 6*100 is not below 20*30, and comparing
        // products avoids integer division.
        int rate = TextUtils.isEmpty(yearInfo.getCheckRate()) ? 50 : Integer.parseInt(yearInfo.getCheckRate());
        if (maked * 100 < questionBean.getQuestionList().size() * rate) {
            return;
        }
        // Set before the face dialog opens so further events during verification do not start a
        // second one.
        faceChecked = true;
        addSubscribe(((BaseApplication) BaseApplication.getContext()).getFaceProvider()
                .mathFace(getSupportFragmentManager(), Integer.parseInt(yearInfo.getAppExamingNum()),
                        Integer.parseInt(yearInfo.getAppExamingValidateNum()), "3", 1, BaseSp.getInstance().getAccountId(),
                        cwCode, questionBean.getExaminationId(), yearInfo.getCheckRate())
                .subscribe(pass -> {
                    if (!pass) {
                        // A failed face check marks the exam submitted and sends the answers
                        // through the face-fail submit.
                        submitted = true;
                        mPresenter.syncUserAnswerToServerAppOfFaceFail(BaseSp.getInstance().getAccountId(),
                                questionBean.getExaminationId(), spendTime, cwCode, answers(), Const.YES);
                    }
                }));
    }

    /**
     * 试题纠错
     */
    private void showErrorDialog(QuestionBean.QuestionListBean bean) {
        View view = getLayoutInflater().inflate(R.layout.exam_dialog_error, null);
        CheckBox content = view.findViewById(R.id.exam_cb_content_errorDialog);
        CheckBox option = view.findViewById(R.id.exam_cb_option_errorDialog);
        CheckBox answer = view.findViewById(R.id.exam_cb_answer_errorDialog);
        EditText describe = view.findViewById(R.id.exam_et_describe_errorDialog);
        new AlertDialog.Builder(this)
                .setTitle("试题纠错")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", (dialog, which) -> {
                    // At least one error type must be ticked; returning here only skips the
                    // request, as the dialog still closes.
                    if (!content.isChecked() && !option.isChecked() && !answer.isChecked()) {
                        showToast("请选择错误类型");
                        return;
                    }
                    // Sends each checkbox as a yes/no flag together with the question id, title
                    // and free text.
                    addSubscribe(OkHttpUtils.getRetrofit().create(ExamApiService.class)
                            .questionErrorInfoSave(bean.getQuestionId(), flag(content), flag(option), flag(answer),
                                    bean.getTitle(), describe.getText().toString())
                            .compose(RxUtils.simpleTransformer())
                            .subscribe(saved -> showToast("提交成功，感谢您的反馈"), new RxUtils.SimpleToastThrowable(this)));
                })
                .show();
    }

    private String flag(CheckBox checkBox) {
        return checkBox.isChecked() ? Const.YES : Const.NO;
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so the handler does not run on a destroyed screen.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open inline answer sheet before leaving the screen.
        if (exam_fl_sheet_examActivity.getVisibility() == View.VISIBLE) {
            hideSheet();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    public void userLoginOtherPlace(String message) {
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, message);
    }
}
