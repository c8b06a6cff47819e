/*
 * Shows one course-type tab of the learner's course list as a vertical RecyclerView and routes
 * taps to playback, download, practice or course evaluation. The factory stores a MyAllCourse and
 * a tab index in the arguments. initData reads them, builds the nested adapter and installs a
 * click listener that runs phone-binding and face checks before asking the presenter for the
 * course rule. Presenter callbacks for the course rule, can-listen check and questionnaire then
 * finish each flow, so currentCourseStr, currentCourseTag and isPhonePopUP carry state from a
 * request to its callback. Study and course end dates read from SharedPrefHelper gate every play
 * or download request.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CEQuestionnaireActivity;
import com.allenex.app.dongaoacc.newVersion.bean.Course;
import com.allenex.app.dongaoacc.newVersion.bean.CourseBean;
import com.allenex.app.dongaoacc.newVersion.bean.MyAllCourse;
import com.allenex.app.dongaoacc.newVersion.bean.MyCourse;
import com.allenex.app.dongaoacc.newVersion.bean.QuestionnaireBean;
import com.allenex.app.dongaoacc.newVersion.bean.YearInfo;
import com.allenex.app.dongaoacc.newVersion.http.StudyFragmentApiService;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.app.dongaoacc.widget.dialogUtil.DialogManager;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.base_module.utils.glide.GlideUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.communication.bean.FaceCheckBean;
import com.allenex.lib.communication.utils.FaceCheckUtils;

import io.reactivex.disposables.Disposable;

import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view of StudyCourseContract; presenter results come back through the
 * getCourseRuleSuccess, getIsCanListenSuccess and getQuestionnaireSuccess overrides below.
 */
public class StudyCourseFragment extends BaseMvpFragment<StudyCoursePresenter, StudyCourseContract.StudyContractView>
        implements StudyCourseContract.StudyContractView {

    /**
     * Index of the course type (tab) inside bean.getCourseTypeList(); not the same as the item
     * positions passed to the click callbacks, which index the course list of that tab.
     */
    private int position;
    /**
     * Course data shared by all tabs; it also supplies the area code, outer order id, supervision
     * type and school code passed to the player.
     */
    private MyAllCourse bean;
    public StudyCourseAdapter studyCourseAdapter;

    private RecyclerView ce_app_rv_studycourseFragment;

    /**
     * JSON of the course chosen in goToPlayActivity, kept so the asynchronous rule and can-listen
     * callbacks can open the player with it.
     */
    private String currentCourseStr;
    /**
     * 0 to play or 1 to download, saved together with currentCourseStr for the same callbacks.
     */
    private int currentCourseTag;
    /**
     * Phone pop-up flag from the course rule response, held until getIsCanListenSuccess hands it
     * to the player.
     */
    private String isPhonePopUP;
    private String userId;
    /**
     * Current year parsed from saved JSON in initData; goToQuestionnaire reads its year name and
     * account id, so initData must have run first.
     */
    private YearInfo currYear;

    /**
     * Puts the bean and tab index into the arguments under "bean" and "position"; initData reads
     * them back under the same keys, so the two must stay in step.
     */
    public static StudyCourseFragment getInstance(MyAllCourse bean, int position) {
        StudyCourseFragment fragment = new StudyCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // initData sets the adapter on this RecyclerView, so it must run after initView.
        ce_app_rv_studycourseFragment = mView.findViewById(R.id.ce_app_rv_studycourseFragment);
        LinearLayoutManager ms = new LinearLayoutManager(getActivity());
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        ce_app_rv_studycourseFragment.setLayoutManager(ms);
    }

    @Override
    public void initData() {
        // The arguments come from getInstance; a fragment created without them fails here.
        bean = (MyAllCourse) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        userId = SharedPrefHelper.getInstance().getUserId();
        currYear = JSON.parseObject(SharedPrefHelper.getInstance().getCurYear(), YearInfo.class);
        // Picks the courses of this tab; a tab index outside the course type list throws here.
        List<Course> courseList = bean.getCourseTypeList().get(position).getCourseList();
        // The adapter parses studyRatio as a float, so a missing or non-numeric ratio fails at
        // this point.
        studyCourseAdapter = new StudyCourseAdapter(getActivity(), courseList, bean.getStudyRatio());
        ce_app_rv_studycourseFragment.setAdapter(studyCourseAdapter);

        studyCourseAdapter.setOnCourseItemClickListener(new StudyCourseAdapter.OnCourseItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Phone binding comes first: when study requires a phone check and no phone is
                // bound, the user is routed to binding and nothing else happens for this tap.
                if ("1".equals(SharedPrefHelper.getInstance().getIsappstudyphonecheck()) && "0".equals(SharedPrefHelper.getInstance().getPhoneflag())) {
                    RouterUtils.goBindPhone(SharedPrefHelper.getInstance().getIsappstudyfacecheck(),
                            SharedPrefHelper.getInstance().getFaceflag(), "2");
                    return;
                }
                String isappstudyfacecheck = SharedPrefHelper.getInstance().getIsappstudyfacecheck();
                // Face verification runs only when the study face check setting is "1" and the
                // learning face check flag in BaseSp is "0"; otherwise the course opens straight
                // away.
                if ("1".equals(isappstudyfacecheck) && BaseSp.getInstance().getIsAppLearningFaceCheck().equals("0")) {
                    // The subscription joins the fragment's disposables; errors from the
                    // face-state request are shown as a toast by SimpleToastThrowable.
                    addSubscribe(FaceCheckUtils.verifyFaceCheckStudy(SharedPrefHelper.getInstance().getAccountId())
                            .subscribe(data -> {
                                FaceCheckBean faceCheckBean = data;
                                int checkFace = faceCheckBean.getFaceCheckState();
                                String faceCheckMsg = faceCheckBean.getFaceMsg();
                                // State 1 defers to the user's face-auth flag: -1 or 1 opens the
                                // course, 3 shows a rejection page (with the reason when one is
                                // given), 2 an in-review page and 0 the authentication page; any
                                // other flag does nothing.
                                if (checkFace == 1) {
                                    //学习校验
                                    //获取人脸认证标识
                                    int ste = faceCheckBean.getFaceFlag();
                                    if (ste == -1 || ste == 1) {
                                        faceSuccess(position);
                                    } else if (ste == 3) {
                                        String rejectReason = faceCheckBean.getFaceMsg();
                                        if (TextUtils.isEmpty(rejectReason)) {
                                            RouterUtils.goAuthFail("1", "");
                                        } else {
                                            RouterUtils.goAuditFailure(rejectReason, "1");
                                        }
                                    } else if (ste == 2) {
                                        RouterUtils.goAudit("1");
                                    } else if (ste == 0) {
                                        RouterUtils.goApprove("2");
                                    }

                                } else if (checkFace == 2) {
                                    // States 2, 3 and 4 share one flow: show the message, and once
                                    // the user acknowledges it run face matching with the stored
                                    // interval settings, passing checkFace through; a failed match
                                    // goes to face login, a match opens the course.
                                    showTipsDialog(faceCheckMsg, (CourseFaceDialog.OnclickIKonwListener)
                                            view -> {
                                                // 间隔次数 和 间隔时间
                                                String intervalTime = SharedPrefHelper.getInstance().getStudychecknum();
                                                String intervalCount = SharedPrefHelper.getInstance().getStudyvalidatenum();
                                                FragmentActivity activity = getActivity();
                                                // Stops when the fragment is no longer attached by
                                                // the time the dialog is acknowledged, since the
                                                // fragment manager comes from the activity.
                                                if (activity == null) return;
                                                Disposable checkFaceDis = ((BaseApplication) BaseApplication.getContext()).getFaceProvider()
                                                        .mathFace(getActivity().getSupportFragmentManager(),
                                                                Integer.parseInt(intervalTime), Integer.parseInt(intervalCount),
                                                                "2", checkFace, BaseSp.getInstance().getAccountId(), "", "", "")
                                                        .subscribe(aBoolean -> {
                                                            if (!aBoolean) {
                                                                ((BaseApplication) BaseApplication.getContext()).getAppProvider()
                                                                        .toLoginFace(getActivity(), "1");
                                                            } else {
                                                                faceSuccess(position);
                                                            }
                                                        });
                                                // Tracked with the fragment's other subscriptions so
                                                // it is handled together with them.
                                                addSubscribe(checkFaceDis);
                                            });
                                } else if (checkFace == 3) {
                                    showTipsDialog(faceCheckMsg, (CourseFaceDialog.OnclickIKonwListener) view -> {
                                        // 间隔次数 和 间隔时间
                                        String intervalTime = SharedPrefHelper.getInstance().getStudychecknum();
                                        String intervalCount = SharedPrefHelper.getInstance().getStudyvalidatenum();
                                        FragmentActivity activity = getActivity();
                                        if (activity == null) return;
                                        Disposable checkFaceDis = ((BaseApplication) BaseApplication.getContext()).getFaceProvider()
                                                .mathFace(getActivity().getSupportFragmentManager(),
                                                        Integer.parseInt(intervalTime), Integer.parseInt(intervalCount),
                                                        "2", checkFace, BaseSp.getInstance().getAccountId(), "", "", "")
                                                .subscribe(aBoolean -> {
                                                    if (!aBoolean) {
                                                        ((BaseApplication) BaseApplication.getContext()).getAppProvider()
                                                                .toLoginFace(getActivity(), "1");
                                                    } else {
                                                        faceSuccess(position);
                                                    }
                                                });
                                        addSubscribe(checkFaceDis);
                                    });
                                } else if (checkFace == 4) {
                                    showTipsDialog(faceCheckMsg, (CourseFaceDialog.OnclickIKonwListener) view -> {
                                        // 间隔次数 和 间隔时间
                                        String intervalTime = SharedPrefHelper.getInstance().getStudychecknum();
                                        String intervalCount = SharedPrefHelper.getInstance().getStudyvalidatenum();
                                        FragmentActivity activity = getActivity();
                                        if (activity == null) return;
                                        Disposable checkFaceDis = ((BaseApplication) BaseApplication.getContext()).getFaceProvider()
                                                .mathFace(getActivity().getSupportFragmentManager(),
                                                        Integer.parseInt(intervalTime),
                                                        Integer.parseInt(intervalCount),
                                                        "2", checkFace,
                                                        BaseSp.getInstance().getAccountId(), "", "", "")
                                                .subscribe(aBoolean -> {
                                                    if (!aBoolean) {
                                                        ((BaseApplication) BaseApplication.getContext()).getAppProvider()
                                                                .toLoginFace(getActivity(), "1");
                                                    } else {
                                                        faceSuccess(position);
                                                    }
                                                });
                                        addSubscribe(checkFaceDis);
                                    });
                                } else {
                                    // Any other face-check state needs no verification and opens
                                    // the course.
                                    faceSuccess(position);
                                }
                            }, new RxUtils.SimpleToastThrowable(StudyCourseFragment.this)));
                } else {
                    faceSuccess(position);
                }

            }

            // A passed or skipped check always plays, so the tag is fixed at 0.
            private void faceSuccess(int position) {
                goToPlayActivity(position, 0);
            }

            @Override
            public void OnDownloadListener(int position, int tag) {
                // The adapter's download button calls this with tag 1, reusing the play path with
                // the download flag.
                goToPlayActivity(position, tag);
            }

            @Override
            public void OnEvaluateListener(String courseID, String studentElectiveId) {
                // When evaluation goes through the partner platform, the presenter fetches the
                // questionnaire and getQuestionnaireSuccess handles the reply; otherwise the URL
                // is built locally.
                String isPartform = SharedPrefHelper.getInstance().getIspartformevaluate();
                if ("1".equals(isPartform)) {
                    mPresenter.getQuestionnaire("1", studentElectiveId);
                } else {
                    goToQuestionnaire(courseID, studentElectiveId);
                }
            }
        });

    }

    //  校验失败 Dialog
    private void showTipsDialog(String value, CourseFaceDialog.OnclickIKonwListener onclickIKonwListener) {
        // Wraps CourseFaceDialog inside CenterDialog; the given listener is set on the inner
        // dialog and runs the face matching in the callers above. getActivity() must be non-null
        // here.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        CenterDialog centerDialog = new CenterDialog();
        CourseFaceDialog courseFaceDialog = CourseFaceDialog.getInstance();
        courseFaceDialog.setTips(value);
        courseFaceDialog.setOnclickIKonwListener(onclickIKonwListener);
        centerDialog.setFragment(courseFaceDialog);
        centerDialog.show(fragmentManager, "CenterDialog");
    }

    /**
     * go to questionnaire
     */
    private void goToQuestionnaire(String courseID, String studentElectiveId) {
        // The URL starts with type=2 and each parameter is appended only when its value is
        // non-empty, so blank fields are left out rather than sent empty; e.g. with an empty
        // partner id the URL goes straight from type=2 to &userId=.
        String partnerId = SharedPrefHelper.getInstance().getPartnerId();
        String questionnaire = SharedPrefHelper.getInstance().getCourseQuestionnaireId();
        String url = "https://questionnaire.example/qu/questionnaire/questionnaire/goToQuestionnaire?type=2";
        if (!partnerId.isEmpty())
            url = url + "&partnerId=" + partnerId;
        if (!userId.isEmpty())
            url = url + "&userId=" + userId;
        if (!questionnaire.isEmpty())
            url = url + "&questionnaireId=" + questionnaire;
        if (!currYear.getYearName().isEmpty())
            url = url + "&year=" + currYear.getYearName();
        if (!courseID.isEmpty())
            url = url + "&courseId=" + courseID;
        if (!studentElectiveId.isEmpty())
            url = url + "&studentElectiveId=" + studentElectiveId;
        if (!currYear.getAccountId().isEmpty())
            url = url + "&accountId=" + currYear.getAccountId();
        // The sign is the MD5 of a fixed prefix followed by the user id, so it depends only on
        // userId.
        String sign = "YOUR_QUESTIONNAIRE_SIGN_SALT" + userId;

        url = url + "&sign=" + MD5(sign);

        // The finished URL and the page title go to CEQuestionnaireActivity as intent extras.
        Intent intent = new Intent(getActivity(), CEQuestionnaireActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "课程评价");
        startActivity(intent);
    }

    /**
     * 32位MD5加密
     *
     * @param content -- 要加密的字符串
     * @return 加密后的字符串
     */
    public static String MD5(String content) {
        try {
            // MessageDigest yields 16 bytes; content.getBytes() encodes with the platform default
            // charset.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(content.getBytes());
            byte[] digest = md5.digest();
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                //把整数转换成十六进制
                int i = b;
                // Java bytes are signed, so negative values are shifted into 0–255: byte -1
                // becomes 255, written "ff".
                if (i < 0) {
                    i += 256;
                }
                // Values below 16 get a leading zero, e.g. 10 gives "0a", so every byte takes two
                // hex digits and the result has 32 characters.
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the digest throws; the caller then receives null.
        return null;
    }

    private void goToPlayActivity(int position, int tag) {

        SharedPrefHelper preferences = SharedPrefHelper.getInstance();
        // Both dates are expected as strings in yyyy-MM-dd HH:mm:ss form.
        String courseDate = preferences.getCourseEndDate();
        String studyDate = preferences.getStudyEndDate();
        Boolean aBoolean = compareData(studyDate);
        Boolean bBoolean = compareData(courseDate);
        // Proceeds when either date is still in the future; e.g. an empty study end date (false)
        // with a future course end date (true) still allows play or download.
        if (bBoolean || aBoolean) {
            // this.position selects the tab and the parameter selects the course within it.
            Course course = bean.getCourseTypeList().get(this.position).getCourseList().get(position);
            // Course and tag are saved before the request because getCourseRuleSuccess and
            // getIsCanListenSuccess read them back.
            currentCourseStr = JSON.toJSONString(course);
            currentCourseTag = tag;
            //把课程信息发给服务器，获取规则
            mPresenter.getCourseRule(SharedPrefHelper.getInstance().getAccountId(), course);
        } else {
            showToast("当前课程已超过有效期");
        }
    }

    // 字符串时间比较
    public boolean compareData(String endDate) {
        // An empty or missing end date counts as expired.
        if (StringUtil.isEmpty(endDate)) {
            return false;
        }
        boolean istrue;
        // 现在时间
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current time is formatted and parsed back with the same pattern, which drops
        // milliseconds so both sides compare at whole seconds.
        Date curDate = new Date(System.currentTimeMillis());
        String currentDate = simpleDateFormat.format(curDate);
        try {
            // Strict comparison: an end time equal to the current second already counts as
            // expired.
            long current = converDate(currentDate, "yyyy-MM-dd HH:mm:ss");
            long expire = converDate(endDate, "yyyy-MM-dd HH:mm:ss");
            // 未过期
            istrue = current < expire;
        } catch (ParseException e) {
            e.printStackTrace();
            // An end date that does not match the pattern is treated as expired.
            istrue = false;
        }
        return istrue;
    }

    long converDate(String source, String patterns) throws ParseException {
        // A new SimpleDateFormat is made on each call and uses the default time zone; parse throws
        // ParseException when the text does not start with the pattern.
        DateFormat df = new SimpleDateFormat(patterns);
        return df.parse(source).getTime();

    }

    @Override
    public void getCourseRuleSuccess(CourseBean bean, Course course) {
        // The bean parameter here is the rule response, while the fragment's course data is
        // this.bean. Code 1 allows play, code 2 asks for confirmation first, and anything else
        // shows the server message.
        if (bean.getCode().equals("1")) {
            // Pop-up type 5 adds a can-listen check with the returned mobile phone; playback then
            // happens in getIsCanListenSuccess instead of here.
            if ("5".equals(currYear.getPopUpType())) {
                SharedPrefHelper.getInstance().setMobilephone(bean.getMobilephone());
                isPhonePopUP = bean.getIsPhonePopUP();
                mPresenter.getIsCanListen(BaseSp.getInstance().getUserCode(), bean.getMobilephone());

            } else {
                // Opens the player with the saved course JSON and tag plus the area code, course
                // code, outer order id, supervision type and school code.
                RouterUtils.goExoPlayer(currentCourseStr, "", currentCourseTag, "", this.bean.getAreaCode(),
                        course.getCourseCode(), this.bean.getOuterOrderId(), this.bean.getSupervisonType(), this.bean.getSchoolCode());
            }

        } else if (bean.getCode().equals("2")) {
            DialogManager.showNormalDialog(getActivity(), bean.getMsg(), "提示", "取消", "确定", new DialogManager.CustomDialogCloseListener() {
                @Override
                public void yesClick() {
                    // Same player call as code 1, run only after the user confirms; the outer
                    // class is named because this runs in an anonymous listener.
                    RouterUtils.goExoPlayer(currentCourseStr, "", currentCourseTag, "", StudyCourseFragment.this.bean.getAreaCode(),
                            course.getCourseCode(), StudyCourseFragment.this.bean.getOuterOrderId(), StudyCourseFragment.this.bean.getSupervisonType(), StudyCourseFragment.this.bean.getSchoolCode());
                }

                // Cancelling just closes the dialog without playing.
                @Override
                public void noClick() {

                }
            });
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void getQuestionnaireSuccess(QuestionnaireBean questionnaireBean) {
        // Code 1 opens the questionnaire URL in an external browser via ACTION_VIEW; code 2 posts
        // "refreshCourseList" on the event bus; anything else shows the message as a centred
        // toast.
        if (questionnaireBean.getCode().equals("1")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(questionnaireBean.getWjurl()));//Url 就是你要打开的网址
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent); //启动浏览器
        } else if (questionnaireBean.getCode().equals("2")) {
            BaseEventBus.sub.onNext("refreshCourseList");
        } else {
            ToastUtils.showCenterToast(getContext(),questionnaireBean.getMsg());
        }

    }

    @Override
    public void getIsCanListenSuccess() {
        // Uses the four-argument player route, putting the phone pop-up flag from the rule
        // response where the course-rule path passes an empty string.
        RouterUtils.goExoPlayer(currentCourseStr, "", currentCourseTag, isPhonePopUP);
    }

    @Override
    protected StudyCoursePresenter initPresenter() {
        // The presenter receives a Retrofit implementation of StudyFragmentApiService built from
        // the shared client.
        return new StudyCoursePresenter(OkHttpUtils.getRetrofit().create(StudyFragmentApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_fragment_studycourse;
    }

    /**
     * Binds each Course to a card and forwards taps to OnCourseItemClickListener; most visibility
     * rules read SharedPrefHelper again on every bind.
     */
    static class StudyCourseAdapter extends RecyclerView.Adapter<StudyCourseAdapter.MyHolder> {

        private Context context;
        private List<Course> courseList;
        private LayoutInflater inflater;
        /**
         * Must be set before any tap: the evaluate, download and card handlers call it without a
         * null check.
         */
        private OnCourseItemClickListener onCourseItemClickListener;
        private float studyRatio;

        public StudyCourseAdapter(Context context, List<Course> courseList, String studyRatio) {
            this.context = context;
            this.courseList = courseList;
            // studyRatio must be numeric text; Float.parseFloat throws on null or anything else.
            this.studyRatio = Float.parseFloat(studyRatio);
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MyHolder(inflater.inflate(R.layout.ce_app_adapter_studycenter, viewGroup, false));
        }

        public void setOnCourseItemClickListener(OnCourseItemClickListener onCourseItemClickListener) {
            this.onCourseItemClickListener = onCourseItemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {

            // R.mipmap.pic is shown while the image loads and when loading fails.
            GlideUtils.loadImage(context, courseList.get(position).getCourseImg(), myHolder.head, R.mipmap.pic, R.mipmap.pic);

            //判断是否必修
            if ("1".equals(courseList.get(position).getRequiredReclass())) {
                myHolder.muststudy.setVisibility(View.VISIBLE);
            } else {
                myHolder.muststudy.setVisibility(View.GONE);
            }
           myHolder.name.setText(courseList.get(position).getCwName());
            myHolder.credit.setText(courseList.get(position).getCourseCredit());

            // Starts from the type 1 label, so an unmatched credit type reads like type 1; a
            // full-width colon is appended before display.
            String creditType = context.getResources().getString(R.string.credit_type_1);
            if (SharedPrefHelper.getInstance().getCreditType().equals("1")) {
                creditType = context.getResources().getString(R.string.credit_type_1);
            } else if (SharedPrefHelper.getInstance().getCreditType().equals("2")) {
                creditType = context.getResources().getString(R.string.credit_type_2);
            } else if (SharedPrefHelper.getInstance().getCreditType().equals("3")) {
                creditType = context.getResources().getString(R.string.credit_type_3);
            } else if (SharedPrefHelper.getInstance().getCreditType().equals("4")) {
                creditType = context.getResources().getString(R.string.credit_type_4);
            }
            creditType = creditType + "：";
            myHolder.credittype.setText(creditType);

            myHolder.teacher.setText(courseList.get(position).getCourseTeacher());
            // 课程状态
            if(courseList.get(position).getCourseState().equals("1")){
                // Course states 1, 2, 3 and -1 each get their own progress background; any other
                // state sets no background here.
                myHolder.rl_progress.setBackgroundResource(R.mipmap.app_coursestate1);

            }else if(courseList.get(position).getCourseState().equals("2")){
                myHolder.rl_progress.setBackgroundResource(R.mipmap.app_coursestate2);

            }else if(courseList.get(position).getCourseState().equals("3")){
                myHolder.rl_progress.setBackgroundResource(R.mipmap.app_coursestate3);

            }else if(courseList.get(position).getCourseState().equals("-1")){
                myHolder.rl_progress.setBackgroundResource(R.mipmap.app_coursestate_error);

            }


            //是否显示评价
            if ("0".equals(courseList.get(position).getIsShowCourseQuestionnaire())) {
                // A course with questionnaire flag "0" hides both evaluation buttons; otherwise
                // the required-course setting picks pingjia when it is "1" and evaluate in all
                // other cases.
                myHolder.evaluate.setVisibility(View.GONE);
                myHolder.pingjia.setVisibility(View.GONE);
            } else {
                if (SharedPrefHelper.getInstance().getIsRequiredCourse().equals("1")) {
                    myHolder.pingjia.setVisibility(View.VISIBLE);
                    myHolder.evaluate.setVisibility(View.GONE);
                } else {
                    myHolder.pingjia.setVisibility(View.GONE);
                    myHolder.evaluate.setVisibility(View.VISIBLE);
                }
            }

            // Both evaluation buttons send the same questionnaire course id and elective id.
            ButtonUtils.setClickListener(myHolder.evaluate, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCourseItemClickListener.OnEvaluateListener(courseList.get(position).getCourseIdForQuestionnaire(), courseList.get(position).getStudentElectiveId());
                }
            });

            ButtonUtils.setClickListener(myHolder.pingjia, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCourseItemClickListener.OnEvaluateListener(courseList.get(position).getCourseIdForQuestionnaire(), courseList.get(position).getStudentElectiveId());

                }
            });


            // Practice is shown only when both practice settings are "1" and the course state is
            // "4"; its label switches to the year's practice alias when one is set.
            String needPractice = SharedPrefHelper.getInstance().getNeedPractice();
            String apPractice = SharedPrefHelper.getInstance().getApPractice();
            YearInfo yearInfo = JSON.parseObject(SharedPrefHelper.getInstance().getCurYear(), YearInfo.class);
            if (needPractice.equals("1")&&"1".equals(apPractice)) {
                //需要实习
                if(courseList.get(position).getCourseState().equals("4")){
                    myHolder.practice.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(yearInfo.getPracticeAlias())) {
                        //实习别名
                        myHolder.practice.setText(yearInfo.getPracticeAlias());
                    }
                }else{
                    myHolder.practice.setVisibility(View.GONE);
                }

            } else {
                myHolder.practice.setVisibility(View.GONE);
            }

            ButtonUtils.setClickListener(myHolder.practice, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Practice is refused with a toast while the questionnaire setting, the
                    // required-course setting and the course's questionnaire flag are all "1".
                    if (SharedPrefHelper.getInstance().getIsCourseQuestionnaire().equals("1") && SharedPrefHelper.getInstance().getIsRequiredCourse().equals("1")
                            && courseList.get(position).getIsShowCourseQuestionnaire().equals("1")) {

                        Toast.makeText(context,"请完成课程评价后，进行随堂练习！",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Practice time is multiplied by 60 before routing, e.g. 30 becomes 1800.
                    RouterUtils.goExamActivity(SharedPrefHelper.getInstance().getPracticeTime() * 60, SharedPrefHelper.getInstance().getPracticeShowscore(),
                            SharedPrefHelper.getInstance().getPracticeShowanswer(), courseList.get(position).getCourseID(),
                            courseList.get(position).getCwCode());
                }
            });

            // 下载判断
            SharedPrefHelper preferences = SharedPrefHelper.getInstance();
            String isappstudyfacecheck = preferences.getIsappstudyfacecheck();
            String isappfacecheck = preferences.getIsappfacecheck();
            String isdowncourse = preferences.getIsdowncourse();
            // Download is hidden and made unclickable when either face check setting is "1" or the
            // download setting is "0".
            if ("1".equals(isappfacecheck) || "1".equals(isappstudyfacecheck) || "0".equals(isdowncourse)) {
                myHolder.download.setVisibility(View.GONE);
                myHolder.download.setClickable(false);
            }
            ButtonUtils.setClickListener(myHolder.download, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 1 marks a download for goToPlayActivity.
                    onCourseItemClickListener.OnDownloadListener(position, 1);
                }
            });
            ButtonUtils.setClickListener(myHolder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap elsewhere on the card starts the phone and face check flow in the
                    // fragment.
                    onCourseItemClickListener.OnItemClickListener(position);
                }
            });
            //是否显示进度
            if (myHolder.practice.getVisibility()==View.GONE&&myHolder.pingjia.getVisibility()==View.GONE) {
                // Progress is shown only when both practice and pingjia are hidden; the evaluate
                // button does not affect it.
                myHolder.rl_progress.setVisibility(View.VISIBLE);
            } else {
                myHolder.rl_progress.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // One card per course in this tab.
            return courseList.size();
        }

        /**
         * Implemented by the anonymous listener in initData.
         */
        public interface OnCourseItemClickListener {

            // 播放 tag=0 ，下载 tag=1
            void OnDownloadListener(int position, int tag);

            /**
             * Receives the questionnaire course id from getCourseIdForQuestionnaire, not
             * getCourseID.
             */
            void OnEvaluateListener(String CE_courseId, String studentElectiveId);

            /**
             * position indexes this tab's course list.
             */
            void OnItemClickListener(int position);
        }

        /**
         * Looks up the card's views once per holder so each bind can reuse them.
         */
        class MyHolder extends RecyclerView.ViewHolder {

            BaseImageView head, muststudy;
            BaseTextView name, teacher, credit, credittype, progress,practice,pingjia;
            RelativeLayout rl_progress;
            LinearLayout evaluate, download;


            public MyHolder(@NonNull View itemView) {
                super(itemView);
                head = itemView.findViewById(R.id.ce_app_iv_head_studyAdapter);
                name = itemView.findViewById(R.id.ce_app_tv_name_studyAdapter);
                teacher = itemView.findViewById(R.id.ce_app_tv_teacher_studyAdapter);
                credit = itemView.findViewById(R.id.ce_app_tv_credit_studyAdapter);
                credittype = itemView.findViewById(R.id.ce_app_tv_credittype_studyAdapter);
                rl_progress = itemView.findViewById(R.id.ce_app_rl_progress_studyAdapter);
                progress = itemView.findViewById(R.id.ce_app_tv_progress_studyAdapter);
                evaluate = itemView.findViewById(R.id.ce_app_ll_evaluate_studyAdapter);
                download = itemView.findViewById(R.id.ce_app_ll_download_studyAdapter);
                practice = itemView.findViewById(R.id.app_tv_practive_studyAdapter);
                pingjia = itemView.findViewById(R.id.app_tv_pingjia_studyAdapter);
                muststudy = itemView.findViewById(R.id.ce_app_iv_must);

            }
        }
    }
}
