/*
 * Runs the "my exam" screen: on each resume it asks MyTestPresenter for the current year's exam
 * info and may show one of two exam layouts, based on the first year entry. Starting an exam can
 * first go through a questionnaire prompt, then the presenter's exam check. A passed check leads
 * to a face step picked by the server's face state, and that step ends by opening ExamActivity
 * with the paper id. The current year and the year list are read from BaseSp as JSON. The last
 * check result is kept in bean for the face and approval callbacks.
 */
package com.allenex.lib.exam_module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.communication.event.ApproveResult;
import com.allenex.lib.communication.utils.FaceCheckUtils;
import com.allenex.lib.exam_module.bean.IsExamBean;
import com.allenex.lib.exam_module.bean.MyExamBean;
import com.allenex.lib.exam_module.bean.QuestionnaireBean;
import com.allenex.lib.exam_module.bean.YearInfo;
import com.allenex.lib.exam_module.fragment.QuestionnaireDialog;
import com.allenex.lib.exam_module.http.MyTestApiService;
import com.allenex.lib.exam_module.utils.Common;
import com.allenex.lib.exam_module.view.MyExamLayout;
import com.allenex.lib.exam_module.view.MyExamLayoutForComplete;
import com.allenex.lib.view.emptyview.EmptyViewLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的考试
 */
public class MyTestActivity extends BaseMvpActivity<MyTestPresenter, MyTestContract.MyTestView> implements MyTestContract.MyTestView {
    private MyExamLayoutForComplete exam_MyExamLayoutForComplete_MyTestActivity;
    private MyExamLayout exam_MyExamLayout_MyTestActivity;
    private BaseImageView exam_iv_back_MyTestActivity;
    /**
     * Result of the last exam check; every path that opens the exam from toFaceMath reads this
     * field, so it must be set before toFaceMath runs.
     */
    private IsExamBean bean;

    /**
     * On top of the base handling, hides the extra loading and, when an empty view layout exists,
     * shows its error state with the server's message.
     */
    @Override
    public void showDataError(String errorMessage) {
        super.showDataError(errorMessage);
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.VISIBLE);
            mEmptyViewLayout.setDataErrorMessage(errorMessage);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.setEmptyGoneOrDisplay(View.VISIBLE, View.GONE);
        }
    }

    /**
     * Reuses the empty view with a not-purchased message; does nothing if no empty view layout was
     * set up.
     */
    @Override
    public void showNoBuy() {
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.setEmptyMessage("您还没有购买本年度的课程");
            mEmptyViewLayout.showEmpty();
        }
    }

    @Override
    public void showNetError(String errorMessage) {
        super.showNetError(errorMessage);
    }

    @Override
    protected void setEmptyView(EmptyViewLayout emptyViewLayout) {
        super.setEmptyView(emptyViewLayout);
    }

    /**
     * Filled from BaseSp in initView; isPay walks it, so it must be set before isPay runs.
     */
    private List<YearInfo> yearInfoList;
    @Override
    public int getLayoutId() {
        return R.layout.exam_activity_mytest;
    }

    @Override
    protected MyTestPresenter initPresenter() {
        return new MyTestPresenter(OkHttpUtils.getRetrofit().create(MyTestApiService.class));
    }

    private RelativeLayout exam_rl;
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, keyed by the current year's name parsed from the stored JSON;
        // both layouts are hidden at once and stay hidden unless getDataSuccess picks one.
        mPresenter.getData(JSON.parseObject(BaseSp.getInstance().getCurYear(),YearInfo.class).getYearName());
        exam_MyExamLayoutForComplete_MyTestActivity.setVisibility(View.GONE);
        exam_MyExamLayout_MyTestActivity.setVisibility(View.GONE);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when no resource has that name, and getDimensionPixelSize then
        // throws Resources.NotFoundException instead of returning 0.
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    public void initData() {

    }
    /**
     * Holds the current face-matching stream; it is disposed on its first result and again in
     * onDestroy.
     */
    private Disposable subscribe;
    /**
     * Holds the listener for approval results; it is replaced each time the approval flow starts.
     */
    private Disposable approveSubscribe;
    @Override
    public void initView() {
        ImmersionBar.with(this).reset();
        ImmersionBar.with(this).init();
        initEmptyViewLayout(R.id.exam_rl_MyTestActivity);
        exam_rl = findViewById(R.id.exam_rl);
        // Copies the current params into RelativeLayout params, which fits only if exam_rl sits in
        // a RelativeLayout, and sets the top margin to the status bar height, so the row starts
        // below the bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(exam_rl.getLayoutParams());
        params.topMargin = getStatusBarHeight(BaseApplication.getContext());
        exam_rl.setLayoutParams(params);
        exam_MyExamLayoutForComplete_MyTestActivity = findViewById(R.id.exam_MyExamLayoutForComplete_MyTestActivity);
        exam_iv_back_MyTestActivity = findViewById(R.id.exam_iv_back_MyTestActivity);
        exam_MyExamLayout_MyTestActivity = findViewById(R.id.exam_MyExamLayout_MyTestActivity);

        exam_iv_back_MyTestActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Caches the stored year list for isPay, one YearInfo per entry.
        String yearInfo = BaseSp.getInstance().getYearList();
        yearInfoList = JSON.parseArray(yearInfo, YearInfo.class);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < yearInfoList.size(); i++) {
            list.add(yearInfoList.get(i).getYearName());
        }
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean isNeedSetStatusBar() {
        return false;
    }

    /**
     * Reads only the first year entry, so the list must not be empty. When apExam is "1", an
     * isCompleteStudy of "-1" shows the ForComplete layout, and any other value shows the exam
     * layout bound to that entry. Any other apExam leaves both layouts hidden, as onResume left
     * them.
     */
    @Override
    public void getDataSuccess(MyExamBean myExamBean) {
        //判断时间是否在考试时间内
        if(myExamBean.getYearList().get(0).getApExam().equals("1")){
            if(myExamBean.getYearList().get(0).getIsCompleteStudy().equals("-1")){
                exam_MyExamLayoutForComplete_MyTestActivity.setVisibility(View.VISIBLE);
                exam_MyExamLayout_MyTestActivity.setVisibility(View.GONE);
            }else{
                exam_MyExamLayout_MyTestActivity.setVisibility(View.VISIBLE);
                exam_MyExamLayoutForComplete_MyTestActivity.setVisibility(View.GONE);
                exam_MyExamLayout_MyTestActivity.bindData(myExamBean.getYearList().get(0));
            }
        }
    }

    /**
     * Saves the result first, because the face step later passes bean to toExam; an examStatus of
     * "1" starts the face step, and any other status only shows the server's two messages on the
     * exam layout.
     */
    @Override
    public void startExamCheckSuccess(IsExamBean isExamBean) {
        this.bean = isExamBean;
        if (isExamBean.getExamStatus().equals("1")) {
            toFaceMath();
        } else {
            exam_MyExamLayout_MyTestActivity.setMessage1(isExamBean.getMessage1());
            exam_MyExamLayout_MyTestActivity.setMessage2(isExamBean.getMessage2());
        }

    }

    /**
     * Only code "1" opens the questionnaire URL with ACTION_VIEW and closes this screen; any other
     * code does nothing here.
     */
    @Override
    public void getQuestionnaireSuccess(QuestionnaireBean bean) {
        if (bean.getCode().equals("1")) {//成功
            Intent intent = new Intent();
            intent.setData(Uri.parse(bean.getWjurl()));//Url 就是你要打开的网址
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent); //启动浏览器
            finish();
        }
    }

    private void toExam(IsExamBean isExamBean) {
        Intent intent = new Intent(this, ExamActivity.class);
        // The paper id from the exam check travels under the "getExamPaper" extra.
        intent.putExtra("getExamPaper", isExamBean.getGetExamPaper());
        startActivity(intent);
    }

    private void toFaceMath() {
        YearInfo yearInfo = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);
        // Unless the current year's isAppExamCheck is exactly "1", the face step is skipped and
        // the exam opens. The parseInt calls below need the year's count fields to be numeric, or
        // they throw NumberFormatException.
        if("1".equals(yearInfo.getIsAppExamCheck())){
            addSubscribe(FaceCheckUtils.verifyFaceCheckTest(BaseSp.getInstance().getAccountId())
                    .subscribe(faceCheckBean->{
                        // Picks a path by faceCheckState: 1 routes by faceFlag, 2 and 4 always run
                        // face matching, 3 opens the exam for faceFlag 1 or -1 and runs matching
                        // otherwise, and any other state opens the exam.
                        int checkStatus = faceCheckBean.getFaceCheckState();
                        if(checkStatus == 1){
                            int faceFlag = faceCheckBean.getFaceFlag();
                            // With state 1, flag 3 goes to a failure page, 2 to the pending-review
                            // page, 0 to the approval flow whose result comes back on the event
                            // bus, and any other flag opens the exam.
                            switch (faceFlag){
                                case 3:
                                    //跳转人工审核不通过页面
                                    String faceMsg = faceCheckBean.getFaceMsg();
                                    // With no failure message from the server, the generic
                                    // auth-fail page is shown instead of the page that displays
                                    // the message.
                                    if(TextUtils.isEmpty(faceMsg)){
                                        RouterUtils.goAuthFail("1","");
                                    }else{
                                        RouterUtils.goAuditFailure(faceMsg,"1");//人审失败
                                    }
                                    break;
                                case 2:
                                    //人审中
                                    RouterUtils.goAudit("1");//人审待审核
                                    break;
                                case 0:
                                    //取消认证,先认证
                                    //跳转认证
                                    RouterUtils.goApprove("4",Integer.parseInt(yearInfo.getAppExamBeforeNum()));
                                    // Disposing the earlier listener first keeps just one listener
                                    // alive, so one ApproveResult cannot open the exam twice after
                                    // several approval attempts.
                                    if(approveSubscribe!=null){
                                        approveSubscribe.dispose();
                                    }
                                    approveSubscribe = BaseEventBus.sub.ofType(ApproveResult.class).subscribe(new Consumer<ApproveResult>() {
                                        @Override
                                        public void accept(ApproveResult approveResult) throws Exception {
                                            // A passed approval opens the exam with the saved
                                            // bean; a failed one only shows its message and stays
                                            // on this screen.
                                            if(approveResult.isApprove()){
                                                toExam(bean);
                                            }else{
                                                showToast(approveResult.getMsg());
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            showToast(throwable.getMessage());
                                        }
                                    });
                                    addSubscribe(approveSubscribe);

                                    break;
                                default:
                                    //人审完成及其他情况直接进入考试
                                    toExam(bean);
                                    break;
                            }

                        }else if(checkStatus == 2){
                            //未人审
                            subscribe = ((BaseApplication) BaseApplication.getContext()).getFaceProvider().mathFace(getSupportFragmentManager(), Integer.parseInt(yearInfo.getAppExamBeforeNum()), Integer.parseInt(yearInfo.getAppBeforeValidateNum()), "3",checkStatus, BaseSp.getInstance().getAccountId(), "", "", "")
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            // Disposes the matching stream on its first result, so
                                            // only one result is handled; true opens the exam, and
                                            // false stays here without a message.
                                            if(subscribe!=null){
                                                subscribe.dispose();
                                            }
                                            if(aBoolean){
                                                toExam(bean);
                                            }
                                        }
                                    },throwable ->{
                                        showToast(throwable.getMessage());
                                    });
                        }else if(checkStatus == 3){
                            //已在其他地方考试
                            int faceFlag = faceCheckBean.getFaceFlag();
                            // With state 3, flags 1 and -1 skip matching and open the exam; any
                            // other flag runs the same matching as state 2.
                            if(faceFlag == 1 || faceFlag == -1){
                                //直接进入考试
                                toExam(bean);
                            }else{
                                subscribe = ((BaseApplication) BaseApplication.getContext()).getFaceProvider().mathFace(getSupportFragmentManager(), Integer.parseInt(yearInfo.getAppExamBeforeNum()), Integer.parseInt(yearInfo.getAppBeforeValidateNum()), "3",checkStatus, BaseSp.getInstance().getAccountId(), "", "", "")
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                // Same one-shot handling as the state-2 matcher:
                                                // dispose, then open the exam only on true.
                                                if(subscribe!=null){
                                                    subscribe.dispose();
                                                }
                                                if(aBoolean){
                                                    toExam(bean);
                                                }
                                            }
                                        },throwable ->{
                                            showToast(throwable.getMessage());
                                        });
                            }

                        }else if(checkStatus == 4){
                            //已禁考
                            subscribe = ((BaseApplication) BaseApplication.getContext()).getFaceProvider().mathFace(getSupportFragmentManager(), Integer.parseInt(yearInfo.getAppExamBeforeNum()), Integer.parseInt(yearInfo.getAppBeforeValidateNum()), "3",checkStatus, BaseSp.getInstance().getAccountId(), "", "", "")
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            // Same one-shot handling for state 4, which always
                                            // runs matching whatever its flag.
                                            if(subscribe!=null){
                                                subscribe.dispose();
                                            }
                                            if(aBoolean){
                                                toExam(bean);
                                            }
                                        }
                                    },throwable ->{
                                        showToast(throwable.getMessage());
                                    });
                        }else{
                            // Any state other than 1 to 4 needs no face step and opens the exam.
                            toExam(bean);
                        }
                    }, new RxUtils.SimpleToastThrowable(this))
            );
        }else{
            // Face checking is off for this year, so the exam opens directly.
            toExam(bean);
        }
    }

    public void startCheck() {
        // The questionnaire prompt shows only when exam_type is "1", both questionnaire flags are
        // "1" and the position is "9" or "2"; otherwise the exam check starts at once.
        if (Common.exam_type.equals("1")
                && "1".equals(BaseSp.getInstance().getIsquestionnaire())
                && "1".equals(BaseSp.getInstance().getIsyearquestionnaire())
                && ("9".equals(BaseSp.getInstance().getQuestionnairepos()) || "2".equals(BaseSp.getInstance().getQuestionnairepos()))) {
            CenterDialog dialog = new CenterDialog();
            QuestionnaireDialog fragment = QuestionnaireDialog.getInstance();
            dialog.setFragment(fragment);
            dialog.show(getSupportFragmentManager(), "CenterDialog");
            fragment.setQuestionnaireListener(new QuestionnaireDialog.QuestionnaireListener() {
                @Override
                public void sureClickListener() {
                    // Confirming with position "9" fetches the questionnaire URL through the
                    // presenter with commit flag "2", and position "2" routes to the questionnaire
                    // page; neither path starts the exam check.
                    if ("9".equals(BaseSp.getInstance().getQuestionnairepos())) {
                        mPresenter.getQuestionnaire("2", BaseSp.getInstance().getAccountId());
                    } else if ("2".equals(BaseSp.getInstance().getQuestionnairepos())) {
                        RouterUtils.goQuestionnaire();
                    }
                }

                @Override
                public void cancleClickListener() {
                    // Declining runs the same exam check as the branch with no prompt.
                    mPresenter.startExamCheck(JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class).getYearName(),Common.exam_type);
                }
            });
        } else {
            mPresenter.startExamCheck(JSON.parseObject(BaseSp.getInstance().getCurYear(),YearInfo.class).getYearName(),Common.exam_type);
        }
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    public void userLoginOtherPlace(String message) {
        // Hides the extra loading before the app provider shows its dialog with the message.
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, message);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Only the face-matching stream is disposed here; the approval listener was passed to
        // addSubscribe.
        if(subscribe!=null){
            subscribe.dispose();
        }
    }

    /**
     * Returns the isPay flag of the first year whose name matches, true only for "1"; a name that
     * is not in the list gives false.
     */
    private boolean isPay(String yearName){
        for (int i = 0; i <yearInfoList.size() ; i++) {
            if(yearInfoList.get(i).getYearName().equals(yearName)){
                return yearInfoList.get(i).getIsPay().equals("1");
            }
        }
        return false;
    }

}
