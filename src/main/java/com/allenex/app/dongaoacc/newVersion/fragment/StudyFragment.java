/*
 * Drives the learner's study-centre screen for the current academic year: a tab per course type, a
 * resume-play banner for the last course, a tip line, and empty views for signed-out, unpaid,
 * not-yet-chosen and blocked states. onResume checks login and the stored year list, then
 * initCurYear loads the current year and wires the year picker. Unless the year's goods origin is
 * "1", it calls presenter applyInfo; getApplyInfo either shows the supplement dialog or calls
 * getData, which asks for the course list that getMyCourseSuccess renders. Tapping play runs phone
 * and face checks, then faceSuccess, goToPlayActivity, presenter getCourseRule and
 * getCourseRuleSuccess, which opens the player. currYear, myAllCourse, courseString and many
 * SharedPrefHelper/BaseSp keys are shared between these steps, and the event-bus Disposables are
 * released in onDestroy.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.common.Common;
import com.allenex.app.dongaoacc.newVersion.CEClassificationActivity;
import com.allenex.app.dongaoacc.newVersion.WarmPromptDetailActivity;
import com.allenex.app.dongaoacc.newVersion.bean.Course;
import com.allenex.app.dongaoacc.newVersion.bean.CourseBean;
import com.allenex.app.dongaoacc.newVersion.bean.MyAllCourse;
import com.allenex.app.dongaoacc.newVersion.bean.MyCourse;
import com.allenex.app.dongaoacc.newVersion.bean.QuestionnaireBean;
import com.allenex.app.dongaoacc.newVersion.bean.YearInfo;
import com.allenex.app.dongaoacc.newVersion.http.StudyFragmentApiService;
import com.allenex.app.dongaoacc.newVersion.utils.DateUtils;
import com.allenex.app.dongaoacc.newVersion.utils.ScreenUtil;
import com.allenex.app.dongaoacc.newVersion.view.DragView;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.app.dongaoacc.utils.ToastUtil;
import com.allenex.app.dongaoacc.widget.dialogUtil.DialogManager;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.PermissionUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.view.MarqueeTextView;
import com.allenex.lib.base_module.view.SelectYearLayout;
import com.allenex.lib.base_module.view.TopYearLayout;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.communication.utils.FaceCheckUtils;
import com.allenex.lib.order_module.bean.NeedWriteMessageBean;
import com.allenex.lib.order_module.fragment.SupplementMessageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * MVP view for StudyPresenter, which initPresenter creates. The presenter answers through the
 * contract callbacks getApplyInfo, getMyCourseSuccess, getCourseRuleSuccess, getIsCanListenSuccess
 * and getQuestionnaireSuccess, and those callbacks move the screen from one state to the next.
 */
public class StudyFragment extends BaseMvpFragment<StudyPresenter, StudyContract.StudyContractView> implements StudyContract.StudyContractView {

    private RelativeLayout ce_app_ll_top_studyFragment;
    private LinearLayout ce_app_ll_center_studyFragment;
    private ImageView ce_app_iv_questionnaire_studyFragment;
    private MarqueeTextView ce_app_tv_tip_studyFragment;
    private LinearLayout ce_app_ll_detailtip_studyFragment;
    private RelativeLayout ce_app_ll_play_studyFragment;
    private BaseImageView ce_app_iv_play_studyFragment;
    private BaseTextView ce_app_tv_playname_studyFragment;
    private RelativeLayout ce_app_rl_close_studyFragment;
    private XTabLayout ce_app_tabLayout_studyFragment;
    private ViewPager ce_app_vp_studyFragment;
    private TopYearLayout ce_app_top_studyFragment;
    private SelectYearLayout ce_app_selectYear_studyFragment;
    private LinearLayout ce_app_ll_empty_studyFragment;
    private ImageView ce_app_empty_studyFragment;
    private BaseTextView ce_app_tv_tips_studyFragment;
    private BaseTextView ce_app_tv_choice_studyFragment;
    private BaseTextView ce_app_tv_buy_studyFragment;
    private LinearLayout ce_app_ll_studyFragment;
    private BaseTextView ce_app_tv_login_studyFragment;
    private RelativeLayout ce_app_study_center;

    /**
     * Copied from the course-rule response only when the year's pop-up type is "5", and passed to
     * the player once getIsCanListenSuccess fires.
     */
    private String isPhonePopUP;
    /**
     * Parsed again from BaseSp on every initCurYear call; its indexes match the positions of the
     * year picker, so the picker click handler can index it directly.
     */
    private ArrayList<YearInfo> yearList;
    /**
     * Year whose courses are on screen; read by onResume, getData, the refresh subscription and
     * getCourseRuleSuccess, and replaced when the user picks another year.
     */
    private YearInfo currYear;
    /**
     * Null means no floating questionnaire icon exists. The hide paths set it back to null, so
     * isShowQuestionnaire builds a new icon next time.
     */
    private DragView dragView;
    private boolean sysnOk = false;
    private boolean isComeResume = false;
    /**
     * Body of the last successful course-list response. goToPlayActivity searches it and the pager
     * adapter reads it, so both depend on getMyCourseSuccess having run with code 1.
     */
    private MyAllCourse myAllCourse;
    /**
     * JSON of the Course built for the resume banner in getMyCourseSuccess; it is the course
     * payload handed to every player route in this class.
     */
    private String courseString;
    /**
     * Course id of the banner's course, set during the search in goToPlayActivity and sent with
     * the course-rule request.
     */
    private String lastCourseId;
    /**
     * Event-bus subscription for integer event 14, which re-runs the applyInfo chain after
     * returning from the player.
     */
    private Disposable subscribe;
    /**
     * Event-bus subscription for integer event 9, which shows the signed-in-elsewhere dialog.
     */
    private Disposable subscribe1;
    /**
     * Event-bus subscription for the "call" string event; getMyCourseSuccess replaces it on every
     * response.
     */
    private Disposable subscribe2;
    /**
     * Event-bus subscription for the "refreshCourseList" string event, which reloads the current
     * year's courses.
     */
    private Disposable subscribe3;
    /**
     * Holds the last face-match subscription. getMyCourseSuccess also treats it as a flag: toFace
     * only runs while it is still null.
     */
    private Disposable faceSubscribe;
    /**
     * Text for the supplement-information dialog, taken from the server when it sends any and
     * otherwise set to a built-in message.
     */
    String applyInfoTip;

    /**
     * Hides both the signed-out layout and the empty-course layout, so that only the base class's
     * network-error view is visible.
     */
    @Override
    public void showNetError(String message) {
        super.showNetError(message);
        ce_app_ll_empty_studyFragment.setVisibility(View.GONE);
        ce_app_ll_studyFragment.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // While Common.FROMPLAY is set, the page is being refreshed after the player, and the
        // waiting overlay is suppressed.
        if (!Common.FROMPLAY)
        {
            showWaiting();
        }
    }

    @Override
    public void errorButtonListener() {
        // The retry button restarts from the same applyInfo entry point that onResume uses, with
        // the partner id and channel "2".
        super.errorButtonListener();
        mPresenter.applyInfo(BaseSp.getInstance().getPartnerId(), "2");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_fragment_studycenter;
    }
    /**
     * Binds every view from mView. The only state decided here is the top year bar; onResume sets
     * the full layout each time the page becomes visible.
     */
    @Override
    public void initView() {
        initEmptyViewLayout(R.id.ce_app_study_center);
        ce_app_ll_top_studyFragment = (RelativeLayout) mView.findViewById(R.id.ce_app_ll_top_studyFragment);
        ce_app_ll_center_studyFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_center_studyFragment);
        ce_app_tv_tip_studyFragment = (MarqueeTextView) mView.findViewById(R.id.ce_app_tv_tip_studyFragment);
        ce_app_ll_detailtip_studyFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_detailtip_studyFragment);
        ce_app_ll_play_studyFragment = (RelativeLayout) mView.findViewById(R.id.ce_app_ll_play_studyFragment);
        ce_app_iv_play_studyFragment = (BaseImageView) mView.findViewById(R.id.ce_app_iv_play_studyFragment);
        ce_app_tv_playname_studyFragment = (BaseTextView) mView.findViewById(R.id.ce_app_tv_playname_studyFragment);
        ce_app_rl_close_studyFragment = (RelativeLayout) mView.findViewById(R.id.ce_app_rl_close_studyFragment);
        ce_app_tabLayout_studyFragment = (XTabLayout) mView.findViewById(R.id.ce_app_tabLayout_studyFragment);
        ce_app_vp_studyFragment = (ViewPager) mView.findViewById(R.id.ce_app_vp_studyFragment);
        ce_app_top_studyFragment = (TopYearLayout) mView.findViewById(R.id.ce_app_top_studyFragment);
        ce_app_selectYear_studyFragment = (SelectYearLayout) mView.findViewById(R.id.ce_app_selectYear_studyFragment);
        ce_app_ll_empty_studyFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_empty_studyFragment);
        ce_app_empty_studyFragment = (ImageView) mView.findViewById(R.id.ce_app_empty_studyFragment);
        ce_app_tv_tips_studyFragment = (BaseTextView) mView.findViewById(R.id.ce_app_tv_tips_studyFragment);
        ce_app_tv_choice_studyFragment = (BaseTextView) mView.findViewById(R.id.ce_app_tv_choice_studyFragment);
        ce_app_tv_buy_studyFragment = (BaseTextView) mView.findViewById(R.id.ce_app_tv_buy_studyFragment);
        ce_app_ll_studyFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_studyFragment);
        ce_app_tv_login_studyFragment = (BaseTextView) mView.findViewById(R.id.ce_app_tv_login_studyFragment);
        ce_app_study_center = (RelativeLayout) mView.findViewById(R.id.ce_app_study_center);




        // Shows the year bar early for logged-in users; onResume hides it again if the stored year
        // list is empty.
        if (BaseSp.getInstance().isLogin())//登录
        {
            ce_app_top_studyFragment.setVisibility(View.VISIBLE);
        }
        // The sign-in prompt opens the classification screen.
        ButtonUtils.setClickListener(ce_app_tv_login_studyFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CEClassificationActivity.class);
                startActivity(intent);
            }
        });
        // The tip row opens the full warm-prompt detail page, since the marquee only shows one
        // line.
        ButtonUtils.setClickListener(ce_app_ll_detailtip_studyFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WarmPromptDetailActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Re-decides the whole layout on each resume, because login state and the current year can
     * change while another screen is open.
     */
    @Override
    public void onResume() {
        Log.e("TAG","study--onResume");
        super.onResume();
        // A hidden tab, or a fragment not yet added, skips the refresh; onHiddenChanged does not
        // trigger it either.
        if (!isVisible()){
            return;
        }
        // Being logged out and having no stored year list both lead to the same signed-in prompt,
        // with the year bar and course area hidden.
        if (!BaseSp.getInstance().isLogin() || StringUtil.isEmpty(SharedPrefHelper.getInstance().getYearList())){
            ce_app_top_studyFragment.setVisibility(View.GONE);
            //未登录--->空页面
            ce_app_ll_studyFragment.setVisibility(View.VISIBLE);
            ce_app_ll_empty_studyFragment.setVisibility(View.GONE);
            ce_app_study_center.setVisibility(View.GONE);
        }else {
            ce_app_top_studyFragment.setVisibility(View.VISIBLE);
            //登录
            ce_app_ll_studyFragment.setVisibility(View.GONE);
            // initCurYear must run before currYear is read below, because it parses currYear from
            // BaseSp.
            initCurYear();
            Log.e("TAG","fromplay" + Common.FROMPLAY);
            // Goods origin "1" only shows a fixed message chosen by study state, and makes no
            // course request.
            if("1".equals(currYear.getGoodsOrigin())){
                ce_app_ll_empty_studyFragment.setVisibility(View.VISIBLE);
                ce_app_study_center.setVisibility(View.GONE);
                ce_app_tv_buy_studyFragment.setVisibility(View.GONE);
                ce_app_tv_choice_studyFragment.setVisibility(View.GONE);
                ce_app_empty_studyFragment.setBackgroundResource(R.mipmap.ce_app_outstudy);
                //定制提示
                //已完善学习
                if ("1".equals(currYear.getStudyState()) ){
                    ce_app_tv_tips_studyFragment.setText(SharedPrefHelper.getInstance().getAppFinishMsg());
                }
                //已选课未完善
                else if ("0".equals(currYear.getStudyState())){

                }else {//已开通
                    ce_app_tv_tips_studyFragment.setText(SharedPrefHelper.getInstance().getAppLearningMsg());
                }
            }else {
                // Any other goods origin goes through applyInfo first; the course list is only
                // requested after getApplyInfo sees the supplement step finished.
                mPresenter.applyInfo(BaseSp.getInstance().getPartnerId(),"2");
            }


        }
    }

    /**
     * Only reacts when the fragment becomes hidden; becoming visible again does not trigger a
     * refresh here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("TAG","study--onHiddenChanged");
        if (hidden){
            // Clearing the flag stops a later event 14 from re-running applyInfo while this tab is
            // not showing.
            Common.FROMPLAY = false;
            // Hiding the icon and dropping dragView makes isShowQuestionnaire build a new icon the
            // next time the list loads.
            if (ce_app_iv_questionnaire_studyFragment != null && dragView != null) {
                ce_app_iv_questionnaire_studyFragment.setVisibility(View.GONE);
                dragView = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same reset as onHiddenChanged, so the came-from-player state only lasts until the page
        // is paused.
        Common.FROMPLAY = false;
    }

    /**
     * Chooses what to request for the current year: a fixed message when goods origin is "1", or
     * the course list when the year has a pay flag. If neither holds, nothing is requested and the
     * views stay as they were.
     */
    public void getData() {
        // Reads the current year from SharedPrefHelper, which is a separate store from the BaseSp
        // value that initCurYear and the year picker write.
        String yearString = SharedPrefHelper.getInstance().getCurYear();
        // An empty stored value keeps the currYear that initCurYear already parsed.
        if (!yearString.isEmpty()){
            currYear = JSON.parseObject(yearString,YearInfo.class);
        }
        if("1".equals(currYear.getGoodsOrigin())){
            ce_app_ll_empty_studyFragment.setVisibility(View.VISIBLE);
            ce_app_study_center.setVisibility(View.GONE);
            ce_app_tv_buy_studyFragment.setVisibility(View.GONE);
            ce_app_tv_choice_studyFragment.setVisibility(View.GONE);
            ce_app_empty_studyFragment.setBackgroundResource(R.mipmap.ce_app_outstudy);
            //已完善学习
            if ("1".equals(currYear.getStudyState()) ){
                ce_app_tv_tips_studyFragment.setText(SharedPrefHelper.getInstance().getAppFinishMsg());
            }
            //已选课未完善
            else if ("0".equals(currYear.getStudyState())){

            }else {//已开通
                ce_app_tv_tips_studyFragment.setText(SharedPrefHelper.getInstance().getAppLearningMsg());
            }
        }else if (currYear.getIsPay() != null){
            String accountId = SharedPrefHelper.getInstance().getAccountId();
            // With no saved account id, the year's own account id is used and saved along with its
            // account date and questionnaire flag, so later refreshes and face checks find it.
            if (accountId.isEmpty()){
                accountId = currYear.getAccountId();
                SharedPrefHelper.getInstance().setAccountId(currYear.getAccountId());
                SharedPrefHelper.getInstance().setAccountDate(currYear.getAccountDate());
                SharedPrefHelper.getInstance().setIsyearquestionnaire(currYear.getIsYearQuestionnaire());
            }
            // Clears the base loading overlay before the request, so the course-list call does not
            // leave the waiting view on screen.
            hideOtherLoading();
            mPresenter.getMyCourse(accountId, currYear.getYearName());
        }

        // Both listeners save the selected tab index, so getMyCourseSuccess can reopen the same
        // tab after rebuilding the adapter.
        ce_app_tabLayout_studyFragment.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                SharedPrefHelper.getInstance().setStudyselected(tab.getPosition());
            }
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        ce_app_vp_studyFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                SharedPrefHelper.getInstance().setStudyselected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Runs once when data is first set up. It only wires event-bus subscriptions and play buttons
     * for a logged-in user; a user who logs in later gets none of them from this method.
     */
    @Override
    public void initData() {
        if (BaseSp.getInstance().isLogin()) {//登录
            initCurYear();
            subscribe = BaseEventBus.sub
                    .ofType(Integer.class)//你需要的对象事件（消息类型）
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // Event 14 only counts when the page was reached from the player;
                            // other times the flag is false and the event is ignored.
                            if (integer == 14 && Common.FROMPLAY) {
                                //从播放器的提示继续播放回到studyfragment页面执行以下操作
                                mPresenter.applyInfo(BaseSp.getInstance().getPartnerId(), "2");

                            }
                        }
                    });

            //被其他设备登录顶掉后执行都操作

            subscribe1 = BaseEventBus.sub
                    .ofType(Integer.class)//你需要的对象事件（消息类型）
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            if (integer == 9) {
                                // Event 9 uses a fixed multi-device message, while course-list
                                // code 9 shows the server's message.
                                userLoginOtherPlace("应管理部门要求，不能多设备同时学习，请将其他设备退出后再登录");
                            }
                        }
                    });

            //刷新课程列表
            subscribe3 = BaseEventBus.sub
                    .ofType(String.class)//你需要的对象事件（消息类型）
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String state) throws Exception {
                            // Reuses the saved account id and the current year name, so it needs
                            // initCurYear or the year picker to have set currYear.
                            if ("refreshCourseList".equals(state)){
                                mPresenter.getMyCourse(SharedPrefHelper.getInstance().getAccountId(), currYear.getYearName());
                            }
                        }
                    });
            // Checks run in a fixed order: phone binding first, then face verification, then the
            // course-validity gate in faceSuccess. A user needing both checks is sent to phone
            // binding, and the face-check flags are passed along with the request.
            ButtonUtils.setClickListener(ce_app_ll_play_studyFragment, view -> {
                //需要手机验证且未验证
                if ("1".equals(SharedPrefHelper.getInstance().getIsappstudyphonecheck()) && "0".equals(SharedPrefHelper.getInstance().getPhoneflag())){
                    //启动手机验证
                    RouterUtils.goBindPhone(SharedPrefHelper.getInstance().getIsappstudyfacecheck(), SharedPrefHelper.getInstance().getFaceflag(), "2");
                }else {
                    //需要人脸验证且未验证
                    if ("1".equals(SharedPrefHelper.getInstance().getIsappstudyfacecheck()) && BaseSp.getInstance().getIsAppLearningFaceCheck().equals("0")){
                        //启动人脸验证
                        addSubscribe(FaceCheckUtils.verifyFaceCheckStudy(SharedPrefHelper.getInstance().getAccountId())
                                .subscribe(bean -> {
                                    int faceCheckState = bean.getFaceCheckState();
                                    String faceMsg = bean.getFaceMsg();
                                    // For state 1, the sub-flag decides the route. Only flags 1
                                    // and -1 start playback; 0, 2 and 3 open approval, audit or
                                    // failure pages.
                                    if (faceCheckState == 1) { //可以学习，跳转到播放器
                                        //判断子状态 0:审核通过; 1:免审核; 2:审核中; 3:审核不通过; -1:无记录
                                        int faceFlag = bean.getFaceFlag();
                                        switch (faceFlag) {
                                            case 0:  //0:审核通过
                                                //去审核通过页
                                                RouterUtils.goApprove("2");
                                                break;
                                            case 1: //非强制验证，直接去学习
                                            case -1:
                                                //人脸验证通过
                                                faceSuccess();
                                                break;
                                            case 2:  //2:审核中
                                                //去审核页
                                                RouterUtils.goAudit("1");
                                                break;
                                            case 3:  //审核不通过
                                                //判断是否有人工审核不通过的原因
                                                String faceMsg1 = bean.getFaceMsg();
                                                // An empty reviewer message means automatic
                                                // verification failed; a non-empty one is shown on
                                                // the manual-rejection page.
                                                if (TextUtils.isEmpty(faceMsg1)) {
                                                    //没有人工审核原因，走人脸验证失败页面
                                                    RouterUtils.goAuthFail("1", "");
                                                } else {
                                                    //有人工审核原因，走人工审核不通过页面
                                                    RouterUtils.goAuditFailure(faceMsg1, "1");
                                                }
                                                break;
                                        }
                                    } else if (faceCheckState == 2) { //提示已超出可观看次数
                                        showFaceTipsDialog(faceMsg, faceCheckState);
                                    } else if (faceCheckState == 3) { //需要人脸验证
                                        //判断子状态 0:审核通过; 1:免审核; 2:审核中; 3:审核不通过; -1:无记录
                                        int faceFlag = bean.getFaceFlag();
                                        // For state 3, sub-flags 1 and -1 skip the dialog and play
                                        // at once; any other flag needs a face match first.
                                        switch (faceFlag) {
                                            case 1:
                                            case -1:
                                                //人脸验证通过
                                                faceSuccess();
                                                break;
                                            default:
                                                showFaceTipsDialog(faceMsg, faceCheckState);
                                                break;
                                        }
                                    } else if (faceCheckState == 4) { //中途切换
                                        showFaceTipsDialog(faceMsg, faceCheckState);
                                    } else {
                                        // Any state other than 1 to 4 is treated as no check
                                        // needed.
                                        faceSuccess();
                                    }
                                }, new RxUtils.SimpleToastThrowable(this)));
                    }else {
                        faceSuccess();
                    }
                }
            });
            // Tapping the cover image skips the phone and face checks and applies only the
            // validity-date gate.
            ButtonUtils.setClickListener(ce_app_iv_play_studyFragment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPrefHelper instance = SharedPrefHelper.getInstance();
                    String courseEndDate = instance.getCourseEndDate();
                    Boolean StudyEndDate = compareData(instance.getStudyEndDate());
                    // Playback is only blocked when neither end date is still in the future. For
                    // example, a course end date already past with a study end date tomorrow still
                    // plays.
                    if (!compareData(courseEndDate) && !StudyEndDate) {
                        showToast("当前课程已超过有效期");
                    } else {
                        //播放课程
                        goToPlayActivity();
                    }
                }
            });
            ButtonUtils.setClickListener(ce_app_rl_close_studyFragment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner comes back the next time getMyCourseSuccess receives a course
                    // with a name.
                    ce_app_ll_play_studyFragment.setVisibility(View.GONE);
                }
            });
        }
    }

    /* 人脸提醒弹窗
    */
    private void showFaceTipsDialog(String faceMsg, int faceCheckState) {
        showTipsDialog(faceMsg, view -> {
            String studychecknum = SharedPrefHelper.getInstance().getStudychecknum();
            String studyvalidatenum = SharedPrefHelper.getInstance().getStudyvalidatenum();
            // The dialog can be confirmed after the fragment has left its activity; in that case
            // no match is started.
            if (getActivity()==null){
                return;
            }
            faceSubscribe = ((BaseApplication) BaseApplication.getContext()).getFaceProvider().mathFace(
                    getActivity().getSupportFragmentManager(), Integer.parseInt(studychecknum), Integer.parseInt(studyvalidatenum), "2", faceCheckState,
                    BaseSp.getInstance().getAccountId(),"","","")
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean matchResult) throws Exception {
                            // Disposes its own subscription on the first result, so any later
                            // emission is ignored. The field stays non-null, so getMyCourseSuccess
                            // will not call toFace again.
                            if (faceSubscribe != null) {
                                faceSubscribe.dispose();
                            }

                            // A failed match sends the user to the face login flow with mode "1";
                            // a successful one goes on to playback.
                            if (!matchResult) {
                                //人脸验证失败，返回首页
                                ((BaseApplication) BaseApplication.getContext()).getAppProvider().toLoginFace(getActivity(), "1");
                            } else {
                                //人脸验证通过
                                faceSuccess();
                            }
                        }
                    });

        });
    }
    /**
     * Final gate before playback, shared by every face-check path here: both dates saved by
     * getMyCourseSuccess are compared with now by compareData.
     */
    private void faceSuccess() {
        //跳转播放页
        SharedPrefHelper instance = SharedPrefHelper.getInstance();
        String courseEndDate = instance.getCourseEndDate();
        Boolean StudyEndDate = compareData(instance.getStudyEndDate());
        if (!compareData(courseEndDate) && !StudyEndDate){
            showToast("当前课程已超过有效期");
        }else {
            //播放课程
            goToPlayActivity();
        }
    }

    /**
     * Finds the list entry for the banner's cwCode and asks the presenter for its playing rule. It
     * relies on myAllCourse from a successful getMyCourseSuccess.
     */
    private void goToPlayActivity() {//播放课程
        Course courseData = null;
        // First pass only looks in the tab whose type name equals the literal; it has no break, so
        // the last matching entry in that tab wins.
        for (int i = 0; i<myAllCourse.getCourseTypeList().size();i++){
            if ("全部课程".equals(myAllCourse.getCourseTypeList().get(i).getCourseTypeName())){
                for (int j = 0; j<myAllCourse.getCourseTypeList().get(i).getCourseList().size();j++){
                    if (myAllCourse.getCwCode().equals(myAllCourse.getCourseTypeList().get(i).getCourseList().get(j).getCwCode())){
                        lastCourseId = myAllCourse.getCourseTypeList().get(i).getCourseList().get(j).getCourseID();
                        courseData = myAllCourse.getCourseTypeList().get(i).getCourseList().get(j);
                    }
                }
            }
        }
        // Fallback pass over all tabs in order, where the first match wins. For example, if the
        // code is in tabs 0 and 2 and neither has that name, the entry in tab 0 is used.
        if (courseData == null) {
            for (int i = 0; i < myAllCourse.getCourseTypeList().size() && courseData == null; i++) {
                for (int j = 0; j < myAllCourse.getCourseTypeList().get(i).getCourseList().size(); j++) {
                    if (myAllCourse.getCwCode().equals(myAllCourse.getCourseTypeList().get(i).getCourseList().get(j).getCwCode())) {
                        lastCourseId = myAllCourse.getCourseTypeList().get(i).getCourseList().get(j).getCourseID();
                        courseData = myAllCourse.getCourseTypeList().get(i).getCourseList().get(j);
                        break;
                    }
                }
            }
        }
        // A cwCode found in no list leaves the tap with no effect and no message.
        if (courseData == null) {
            return;
        }
        // The reply comes back in getCourseRuleSuccess with the same course and myAllCourse.
        mPresenter.getCourseRule(courseData,SharedPrefHelper.getInstance().getAccountId(),lastCourseId,myAllCourse);
    }

    @Override
    public void getCourseRuleSuccess(Course courseData,CourseBean bean, MyAllCourse myAllCourse) {
        if (bean.getCode().equals("1")) {
            // Pop-up type "5" adds a listen check on the user's mobile number; playback then
            // continues in getIsCanListenSuccess through the shorter player route.
            if ("5".equals(currYear.getPopUpType())) {
                SharedPrefHelper.getInstance().setMobilephone(bean.getMobilephone());
                isPhonePopUP = bean.getIsPhonePopUP();
                mPresenter.getIsCanListen(BaseSp.getInstance().getUserCode(), bean.getMobilephone());
            } else {
                RouterUtils.goExoPlayer(courseString, "", 0, "", myAllCourse.getAreaCode(), courseData.getCourseCode(), myAllCourse.getOuterOrderId(),myAllCourse.getSupervisonType(),myAllCourse.getSchoolCode());
            }
        } else if (bean.getCode().equals("2")) {
            DialogManager.showNormalDialog(getActivity(), bean.getMsg(), "提示", "取消", "确定", new DialogManager.CustomDialogCloseListener() {
                @Override
                public void yesClick() {
                    RouterUtils.goExoPlayer(courseString, "", 0, "", myAllCourse.getAreaCode(), courseData.getCourseCode(), myAllCourse.getOuterOrderId(),myAllCourse.getSupervisonType(),myAllCourse.getSchoolCode());
                }

                @Override
                public void noClick() {
                }
            });
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void getIsCanListenSuccess() {
        // Uses the short player route with the phone pop-up flag saved by getCourseRuleSuccess.
        RouterUtils.goExoPlayer(courseString, "", 0, isPhonePopUP);
    }

    /**
     * Parses the current year from BaseSp, copies its practice and credit settings into
     * SharedPrefHelper, fills the year picker, and wires the picker and the top bar. Callers read
     * currYear right after this, so the stored current-year JSON must be present.
     */
    public void initCurYear() {
        currYear = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);
        ce_app_top_studyFragment.setCruYear(BaseSp.getInstance().getCurYear());
        SharedPrefHelper.getInstance().setApPractice(currYear.getApPractice());
        SharedPrefHelper.getInstance().setNeedPractice(currYear.getNeedPractice());
        SharedPrefHelper.getInstance().setCreditType(currYear.getCreditType());
        // Practice minutes are only saved when present, and must be numeric for Integer.parseInt.
        if (!StringUtil.isEmpty(currYear.getPracticeExamMinutes())) {
            SharedPrefHelper.getInstance().setPracticeTime(Integer.parseInt(currYear.getPracticeExamMinutes()));
        }
        SharedPrefHelper.getInstance().setPracticeShowanswer(currYear.getPracticeShowAnswer());
        SharedPrefHelper.getInstance().setPracticeShowscore(currYear.getIsShowPracticeScore());

        // The picker shows each year's rule text, in the same order as yearList.
        yearList = (ArrayList<YearInfo>) JSON.parseArray(BaseSp.getInstance().getYearList(), YearInfo.class);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < yearList.size(); i++) {
            list.add(yearList.get(i).getYearRule());
        }
        ce_app_selectYear_studyFragment.setAdapterList(list);
        //按学年规则和账号定位当前学年
        for (int i = 0; i < yearList.size(); i++) {
            try {
                if (list.get(i).equals(JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class).getYearRule()) &&
                        SharedPrefHelper.getInstance().getAccountId().equals(yearList.get(i).getAccountId())) {
                    ce_app_selectYear_studyFragment.setFocusPosition(i);
                    break;
                }
            } catch (Exception e) {

            }

        }


        ce_app_selectYear_studyFragment.setOnClickListItemListener(new SelectYearLayout.OnClickListItemListener() {
            @Override
            public void onClickListItemListener(int position) {
                // A new year starts on the first tab, because the old tab index may not exist in
                // the new list.
                SharedPrefHelper.getInstance().setStudyselected(0);
                currYear = yearList.get(position);
                // The chosen year is written to BaseSp first, because the top bar and the account
                // id below read it back from there.
                BaseSp.getInstance().setCurYear(JSON.toJSONString(yearList.get(position)));
                SharedPrefHelper.getInstance().setApPractice(currYear.getApPractice());
                SharedPrefHelper.getInstance().setNeedPractice(currYear.getNeedPractice());
                if (!StringUtil.isEmpty(currYear.getPracticeExamMinutes())) {
                    SharedPrefHelper.getInstance().setPracticeTime(Integer.parseInt(currYear.getPracticeExamMinutes()));
                }
                SharedPrefHelper.getInstance().setPracticeShowanswer(currYear.getPracticeShowAnswer());
                SharedPrefHelper.getInstance().setPracticeShowscore(currYear.getIsShowPracticeScore());
                ce_app_top_studyFragment.setCruYear(BaseSp.getInstance().getCurYear());
                BaseSp.getInstance().setAccountId(JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class).getAccountId());
                ce_app_selectYear_studyFragment.setFocusPosition(position);
                // The account id is saved to both stores because the face checks read BaseSp while
                // the course requests read SharedPrefHelper.
                SharedPrefHelper.getInstance().setAccountId(currYear.getAccountId());
                SharedPrefHelper.getInstance().setAccountDate(currYear.getAccountDate());
                SharedPrefHelper.getInstance().setCreditType(currYear.getCreditType());
                SharedPrefHelper.getInstance().setCallbackflag(currYear.getListenCallbackFlag());
                SharedPrefHelper.getInstance().setCallbacktime(currYear.getListenCallbackTime());
                SharedPrefHelper.getInstance().setCallbackurl(currYear.getListenCallbackUrl());
                SharedPrefHelper.getInstance().setIsyearquestionnaire(currYear.getIsYearQuestionnaire());
                // getData then decides whether the new year gets a fixed message or a course
                // request.
                getData();
                ce_app_selectYear_studyFragment.setVisibility(View.GONE);
                ce_app_top_studyFragment.down();
            }

            @Override
            public void onViewDismiss() {
                ce_app_selectYear_studyFragment.setVisibility(View.GONE);
                ce_app_top_studyFragment.down();
            }
        });
        // Tapping the bar opens or closes the picker, with up and down turning the bar's arrow to
        // match.
        ce_app_top_studyFragment.setOnClickTopYearListener(new TopYearLayout.OnClickTopYearListener() {
            @Override
            public void onClickTopYearListener() {
                if (ce_app_selectYear_studyFragment.getVisibility() == View.VISIBLE) {
                    ce_app_selectYear_studyFragment.setVisibility(View.GONE);
                    ce_app_top_studyFragment.down();
                } else {
                    ce_app_selectYear_studyFragment.setVisibility(View.VISIBLE);
                    ce_app_top_studyFragment.up();
                }
            }
        });
    }


    //判断是否显示问卷
    private void isShowQuestionnaire() {
        if (("1".equals(BaseSp.getInstance().getIsquestionnaire()) && "1".equals(BaseSp.getInstance().getQuestionnairepos()) && "1".equals(BaseSp.getInstance().getIsyearquestionnaire()))
                || ("1".equals(BaseSp.getInstance().getIsquestionnaire()) && "10".equals(BaseSp.getInstance().getQuestionnairepos())))
         {
            if (dragView == null) {
                ce_app_iv_questionnaire_studyFragment = new ImageView(getActivity());
                ce_app_iv_questionnaire_studyFragment.setImageResource(R.drawable.ce_app_selector_questionnaire);
                dragView = new DragView.Builder()
                        .setActivity(getActivity())
                        .setDefaultLeft(StringUtil.isEmpty(SharedPrefHelper.getInstance().getDragLeft()) ? ScreenUtil.getScreenWidth(getActivity()) - (int) getResources().getDimension(R.dimen.x130) : Integer.parseInt(SharedPrefHelper.getInstance().getDragLeft()))
                        .setDefaultTop(StringUtil.isEmpty(SharedPrefHelper.getInstance().getDragTop()) ? ScreenUtil.getScreenHeight(getActivity()) - (int) getResources().getDimension(R.dimen.y350) : Integer.parseInt(SharedPrefHelper.getInstance().getDragTop()))
                        .setSize((int) getResources().getDimension(R.dimen.x130))
                        .setNeedNearEdge(true)
                        .setView(ce_app_iv_questionnaire_studyFragment)
                        .build();
            }
            dragView.setVisibility(View.VISIBLE);
            ButtonUtils.setClickListener(ce_app_iv_questionnaire_studyFragment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = BaseSp.getInstance().getQuestionnairepos();
                    // Position "10" fetches the questionnaire address first and opens it in
                    // getQuestionnaireSuccess; other positions use the in-app questionnaire page.
                    if ("10".equals(s)) {//请求问卷地址，跳转到问卷页
                        mPresenter.getQuestionnaire("2", BaseSp.getInstance().getAccountId());
                    } else {//跳转到问卷页
                        RouterUtils.goQuestionnaire();
                    }
                }
            });
        } else {
            //隐藏问卷入口
            if (ce_app_iv_questionnaire_studyFragment != null && dragView != null) {
                ce_app_iv_questionnaire_studyFragment.setVisibility(View.GONE);
                dragView = null;
            }
        }
    }

    /**
     * Removes the floating icon when detached, since it is attached through the activity and not
     * this fragment's layout.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        //清除问卷图标
        if (ce_app_iv_questionnaire_studyFragment != null && dragView != null) {
            ce_app_iv_questionnaire_studyFragment.setVisibility(View.GONE);
            dragView = null;
        }
    }

    /**
     * A code of "1" opens the returned address with ACTION_VIEW in whatever app handles it; any
     * other code only shows the message.
     */
    @Override
    public void getQuestionnaireSuccess(QuestionnaireBean bean) {
        if (bean.getCode().equals("1")) {//跳转外部浏览器跳转问卷
            Intent it = new Intent();
            it.setData(Uri.parse(bean.getWjurl()));
            it.setAction(Intent.ACTION_VIEW);
            startActivity(it);
        } else {
            showToast(bean.getMsg());
        }
    }

    //是否完成补全个人信息(0--未完成，1--完成)
    @Override
    public void getApplyInfo(NeedWriteMessageBean message) {
        // While the supplement step is unfinished, the dialog opens and getData is not called, so
        // no course list loads from this path.
        if (message.getIsUpdateFinish() == 0) {
            CenterDialog centerDialog = new CenterDialog();
            if (!StringUtil.isEmpty(message.getUserExtendConent())) {
                applyInfoTip = message.getUserExtendConent();
            } else {
                applyInfoTip = "为了保障您的学习顺利进行\n请补充相关信息内容";
            }
            // Shown under the "CenterDialog" tag with the child fragment manager, while
            // userLoginOtherPlace looks for that tag in the activity's manager.
            centerDialog.setFragment(SupplementMessageDialog.getInstance("确定", applyInfoTip, "2", message));
            centerDialog.show(getChildFragmentManager(), "CenterDialog");
        } else {
            getData();
        }
    }

    /**
     * Renders the course-list reply by result code: 1 fills the course area, 2 asks to pay, 3 asks
     * to choose courses, 4 shows a blocked message, 9 signs out, and 0 shows a toast. Whatever the
     * code, the "call" subscription is renewed at the end.
     */
    @Override
    public void getMyCourseSuccess(BaseBean<MyAllCourse> bean) {
        hideOtherLoading();
        // The came-from-player state ends once the refreshed list arrives, so later loads show the
        // waiting view again.
        if (Common.FROMPLAY){//播放器返回此页
            Common.FROMPLAY = false;
        }
        if (bean.getResult().getCode() == 1) {//获取数据成功

            // Set to true only for a successful load; the empty-state branches below set it to
            // false.
            mEmptyViewLayout.flag = true;
            ce_app_ll_studyFragment.setVisibility(View.GONE);
            ce_app_ll_empty_studyFragment.setVisibility(View.GONE);
            ce_app_ll_top_studyFragment.setVisibility(View.VISIBLE);
            ce_app_study_center.setVisibility(View.VISIBLE);
            myAllCourse = bean.getBody();
            // These dates are what compareData checks before each play, so they must be saved
            // before the banner can be tapped.
            SharedPrefHelper.getInstance().setCreditType(myAllCourse.getCreditType());
            SharedPrefHelper.getInstance().setCourseEndDate(myAllCourse.getCourseEndDate());
            SharedPrefHelper.getInstance().setStudyEndDate(myAllCourse.getStudyEndDate());
            // The banner needs a course name. Its Course is built from the reply's top-level
            // fields, plus the questionnaire id, state and code of any list entry with the same
            // cwCode; the last match across all tabs wins.
            if (!StringUtil.isEmpty(myAllCourse.getCwName())) {
                ce_app_ll_play_studyFragment.setVisibility(View.VISIBLE);
                ce_app_tv_playname_studyFragment.setText(myAllCourse.getCwName());
                Course course = new Course();
                course.setCwName(myAllCourse.getCwName());
                course.setCwCode(myAllCourse.getCwCode());
                course.setCourseCredit(myAllCourse.getCourseCredit());
                course.setCourseImg(myAllCourse.getCourseImg());
                course.setCourseTeacher(myAllCourse.getCourseTeacher());
                course.setRequiredReclass(myAllCourse.getRequiredReclass());
                for (int i=0;i<myAllCourse.getCourseTypeList().size();i++){
                    for (int j = 0;j<myAllCourse.getCourseTypeList().get(i).getCourseList().size();j++){
                        if (myAllCourse.getCwCode().equals(myAllCourse.getCourseTypeList().get(i).getCourseList().get(j).getCwCode())) {
                            course.setCourseIdForQuestionnaire(myAllCourse.getCourseTypeList().get(i).getCourseList().get(j).getCourseIdForQuestionnaire());
                            course.setCourseState(myAllCourse.getCourseTypeList().get(i).getCourseList().get(j).getCourseState());
                            course.setCourseCode(myAllCourse.getCourseTypeList().get(i).getCourseList().get(j).getCourseCode());
                        }
                    }
                }
                courseString = JSON.toJSONString(course);
            } else {
                ce_app_ll_play_studyFragment.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(myAllCourse.getWarmPrompt())) {//存在温馨提示
                ce_app_tv_tip_studyFragment.setText(myAllCourse.getWarmPrompt());
            } else {//不存在温馨提示
                // Shows the course end date while at least one whole day is left, and the study
                // end date otherwise.
                if (!StringUtil.isEmpty(myAllCourse.getCourseEndDate())) {//存在课程有效期
                    SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
                    Date endType = new Date();
                    // If parsing fails, endType stays at now, so the remaining days come to 0 and
                    // the study end date is shown.
                    try {
                        endType = sdf.parse(myAllCourse.getCourseEndDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Whole days, rounded toward zero. For example, 36 hours left gives 1 and
                    // shows the course date, while 20 hours left gives 0 and falls to the study
                    // date.
                    int remainder = (int) ((endType.getTime() - System.currentTimeMillis()) / (1000 * 3600 * 24));
                    if (remainder > 0) {
                        // The first 11 characters of a "yyyy-MM-dd HH:mm:ss" value are the date
                        // plus a space; the date strings must be at least that long.
                        ce_app_tv_tip_studyFragment.setText("学习截止日期为" + myAllCourse.getCourseEndDate().substring(0, 11));
                    } else {
                        try {
                            endType = sdf.parse(myAllCourse.getStudyEndDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        long remainder2 = (endType.getTime() - System.currentTimeMillis()) / (1000 * 3600 * 24);
                        ce_app_tv_tip_studyFragment.setText("学习截止日期为" + myAllCourse.getStudyEndDate().substring(0, 11));
                    }
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
                    Date endType = new Date();
                    try {
                        endType = sdf.parse(myAllCourse.getStudyEndDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long remainder = (endType.getTime() - System.currentTimeMillis()) / (1000 * 3600 * 24);
                    ce_app_tv_tip_studyFragment.setText("学习截止日期为" + myAllCourse.getStudyEndDate().substring(0, 11));
                }
            }
            // Keeps every tab's fragment alive, so switching tabs does not reload them.
            ce_app_vp_studyFragment.setOffscreenPageLimit(myAllCourse.getCourseTypeList().size());
            TitlesViewPagerAdapter titlesViewPagerAdapter = new TitlesViewPagerAdapter(getChildFragmentManager(), myAllCourse);
            ce_app_vp_studyFragment.setAdapter(titlesViewPagerAdapter);
            // The saved tab is selected before the tab layout is linked, so the tabs open on it.
            ce_app_vp_studyFragment.setCurrentItem(SharedPrefHelper.getInstance().getStudyselected());
            ce_app_tabLayout_studyFragment.setupWithViewPager(ce_app_vp_studyFragment);
            // The automatic face prompt runs only until a face match has been started once in this
            // fragment's life.
            if (faceSubscribe == null){
                toFace();
            }
            //显示问卷入口
            isShowQuestionnaire();

            //清除推送通知
            String accountId = SharedPrefHelper.getInstance().getAccountId();
            // Pending notifications are cleared only when this account's saved study end date
            // changed. The new date is then saved, so the next load does not clear them again.
            if (!StringUtil.isEmpty(SharedPrefHelper.getInstance().getPushStudyEndDate(accountId))
                    && !SharedPrefHelper.getInstance().getPushStudyEndDate(accountId).equals(myAllCourse.getStudyEndDate())) {
                NotificationUtil.clearAllNotifyMsg(getActivity());
            }
            SharedPrefHelper.getInstance().setPushStudyEndDate(accountId, myAllCourse.getStudyEndDate());
        } else if (bean.getResult().getCode() == 3) {//全部待选课
            mEmptyViewLayout.flag = false;
            ce_app_ll_studyFragment.setVisibility(View.GONE);
            ce_app_ll_empty_studyFragment.setVisibility(View.VISIBLE);
            ce_app_study_center.setVisibility(View.GONE);
            ce_app_tv_choice_studyFragment.setVisibility(View.VISIBLE);
            ce_app_tv_buy_studyFragment.setVisibility(View.GONE);
            if (dragView != null) {
                dragView.setVisibility(View.GONE);
            }
            ce_app_empty_studyFragment.setBackgroundResource(R.mipmap.pic_content);
            ce_app_tv_tips_studyFragment.setText(bean.getResult().getMsg());
            ButtonUtils.setClickListener(ce_app_tv_choice_studyFragment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtils.goSelect("2");
                }
            });
        } else if (bean.getResult().getCode() == 2) {//未缴费
            mEmptyViewLayout.flag = false;
            ce_app_ll_studyFragment.setVisibility(View.GONE);
            ce_app_ll_empty_studyFragment.setVisibility(View.VISIBLE);
            ce_app_study_center.setVisibility(View.GONE);
            ce_app_tv_tips_studyFragment.setText(bean.getResult().getMsg());
            ce_app_tv_choice_studyFragment.setVisibility(View.GONE);
            ce_app_tv_buy_studyFragment.setVisibility(View.VISIBLE);
            ce_app_empty_studyFragment.setBackgroundResource(R.mipmap.pic_content);
            if (dragView != null) {
                dragView.setVisibility(View.GONE);
            }
            ButtonUtils.setClickListener(ce_app_tv_buy_studyFragment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefHelper.getInstance().getIsAppPay().equals("1")) {
                        long current = System.currentTimeMillis();
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(current);
                        if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getBuyEndDate())) {
                            // The check compares today as "yyyy-MM-dd" against the saved buy end
                            // date; when isDateOneBigger reports today as later, buying is
                            // refused.
                            if (DateUtils.isDateOneBigger(date, SharedPrefHelper.getInstance().getBuyEndDate())) {
                                showToast("当前日期不在购课时间");
                            } else {
                                RouterUtils.goBuyCourse("2");
                            }
                        } else {
                            RouterUtils.goBuyCourse("2");
                        }
                    } else {
                        ToastUtil.toast(getActivity(), "该地区暂未开通移动端购买课程，请您在电脑端完成购买，选择移动端听课学习");
                    }
                }
            });
        } else if (bean.getResult().getCode() == 4) {//未开通
            mEmptyViewLayout.flag = false;
            ce_app_ll_empty_studyFragment.setVisibility(View.VISIBLE);
            ce_app_study_center.setVisibility(View.GONE);
            ce_app_tv_buy_studyFragment.setVisibility(View.GONE);
            ce_app_tv_choice_studyFragment.setVisibility(View.GONE);
            ce_app_empty_studyFragment.setBackgroundResource(R.mipmap.ce_app_outstudy);
            ce_app_tv_tips_studyFragment.setText(bean.getResult().getMsg());
            if (dragView != null) {
                dragView.setVisibility(View.GONE);
            }
        } else if (bean.getResult().getCode() == 9) {//重复登录--其他设备
            userLoginOtherPlace(bean.getResult().getMsg());
        } else if (bean.getResult().getCode() == 0) {
            showToast(bean.getResult().getMsg());
        }

        // Disposing first keeps a single "call" listener, since this method runs on every
        // course-list reply.
        if (subscribe2 != null) {
            subscribe2.dispose();
        }
        subscribe2 = BaseEventBus.sub
                .ofType(String.class)//你需要的对象事件（消息类型）
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if ("call".equals(s)) {
                            // From API 23 the call goes through the runtime permission flow; older
                            // versions open the dialer directly.
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestPermission();
                            } else {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * The same permission is used for the check, the request and the result callback.
     */
    private final String PERMISSION_CALL = Manifest.permission.CALL_PHONE;
    /**
     * Request code matched in onRequestPermissionsResult to pick out this fragment's call request.
     */
    private final static int MY_PERMISSIONS_REQUEST = 101;

    /**
     * 申请拨打电话权限
     */
    private void requestPermission() {
        PermissionUtils.checkPermission(getContext(), PERMISSION_CALL, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                startActivity(intent);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                requestPermissions(new String[]{PERMISSION_CALL}, MY_PERMISSIONS_REQUEST);
                PermissionUtils.showPop(getContext(),ce_app_study_center,"用于拨打客服电话");

            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                requestPermissions(new String[]{PERMISSION_CALL}, MY_PERMISSIONS_REQUEST);
                PermissionUtils.showPop(getContext(),ce_app_study_center,"用于拨打客服电话");

            }
        });
    }

    /**
     * Only handles the call request code. It removes the explanation pop-up first, then dials,
     * shows a toast, or sends the user to app settings depending on the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST){
            PermissionUtils.popDismiss();
            PermissionUtils.onRequestPermissionResult(getContext(), PERMISSION_CALL, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                    startActivity(intent);
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    Toast.makeText(getContext(), "请开启相关权限，保证功能正常使用", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.showToAppSettingDialog(getContext());
                    PermissionUtils.showPop(getContext(),ce_app_study_center,"用于拨打客服电话");
                }
            });
        }
    }

    /**
     * Automatic face check run after the course list loads. Unlike the play-button path, a pass
     * never starts playback: sub-flags 1 and -1 do nothing, and a successful match only ends the
     * subscription. Only a failed match moves the user on, to the face login flow.
     */
    private void toFace() {
        //需要人脸验证且未验证
        String isappstudyfacecheck = SharedPrefHelper.getInstance().getIsappstudyfacecheck();
        String studyvalidatenum = SharedPrefHelper.getInstance().getStudyvalidatenum();
        String studychecknum = SharedPrefHelper.getInstance().getStudychecknum();
        String faceflag = SharedPrefHelper.getInstance().getFaceflag();
        // Uses the same conditions as the play-button check, so users who don't need face checks
        // never reach the request.
        if ("1".equals(isappstudyfacecheck) && BaseSp.getInstance().getIsAppLearningFaceCheck().equals("0")) {
            //启动人脸验证
            addSubscribe(FaceCheckUtils.verifyFaceCheckStudy(SharedPrefHelper.getInstance().getAccountId())
                    .subscribe(bean -> {
                        int faceCheckState = bean.getFaceCheckState();
                        String faceMsg = bean.getFaceMsg();
                        if (faceCheckState == 1) { //可以学习
                            //判断子状态 0:审核通过; 1:免审核; 2:审核中; 3:审核不通过; -1:无记录
                            int faceFlag = bean.getFaceFlag();
                            switch (faceFlag) {
                                case 0:  //0:审核通过
                                    //去审核通过页
                                    RouterUtils.goApprove("2");
                                    break;
                                case 1: //非强制验证，直接去学习
                                case -1:
                                    break;
                                case 2:  //2:审核中
                                    //去审核页
                                    RouterUtils.goAudit("1");
                                    break;
                                case 3:  //审核不通过
                                    //判断是否有人工审核不通过的原因
                                    String faceMsg1 = bean.getFaceMsg();
                                    if (TextUtils.isEmpty(faceMsg1)) {
                                        //没有人工审核原因，走人脸验证失败页面
                                        RouterUtils.goAuthFail("1", "");
                                    } else {
                                        //有人工审核原因，走人工审核不通过页面
                                        RouterUtils.goAuditFailure(faceMsg1, "1");
                                    }
                                    break;
                            }
                        } else if (faceCheckState == 2) { //提示已超出可观看次数
                            showTipsDialog(faceMsg, view -> {
                                String studychecknum1 = SharedPrefHelper.getInstance().getStudychecknum();
                                String studyvalidatenum1 = SharedPrefHelper.getInstance().getStudyvalidatenum();
                                if (getActivity() == null) {
                                    return;
                                }
                                faceSubscribe = ((BaseApplication) BaseApplication.getContext()).getFaceProvider().mathFace(
                                        getActivity().getSupportFragmentManager(), Integer.parseInt(studychecknum1), Integer.parseInt(studyvalidatenum1), "2", faceCheckState,
                                        BaseSp.getInstance().getAccountId(),"","","")
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean matchResult) throws Exception {
                                                if (faceSubscribe != null) {
                                                    faceSubscribe.dispose();
                                                }

                                                if (!matchResult) {
                                                    //人脸验证失败，返回首页
                                                    ((BaseApplication) BaseApplication.getContext()).getAppProvider().toLoginFace(getActivity(), "1");
                                                }
                                            }
                                        });

                            });
                        } else if (faceCheckState == 3) { //需要人脸验证
                            //本地保存的子状态为免审核或无记录时不弹窗
                            if ("1".equals(faceflag) || "-1".equals(faceflag)) {
                                return;
                            }
                            showTipsDialog(faceMsg, view -> {
                                String studychecknum1 = SharedPrefHelper.getInstance().getStudychecknum();
                                String studyvalidatenum1 = SharedPrefHelper.getInstance().getStudyvalidatenum();
                                if (getActivity() == null) {
                                    return;
                                }
                                faceSubscribe = ((BaseApplication) BaseApplication.getContext()).getFaceProvider().mathFace(
                                        getActivity().getSupportFragmentManager(), Integer.parseInt(studychecknum1), Integer.parseInt(studyvalidatenum1), "2", faceCheckState,
                                        BaseSp.getInstance().getAccountId(),"","","")
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean matchResult) throws Exception {
                                                if (faceSubscribe != null) {
                                                    faceSubscribe.dispose();
                                                }

                                                if (!matchResult) {
                                                    //人脸验证失败，返回首页
                                                    ((BaseApplication) BaseApplication.getContext()).getAppProvider().toLoginFace(getActivity(), "1");
                                                }
                                            }
                                        });

                            });
                        } else if (faceCheckState == 4) { //中途切换
                            showTipsDialog(faceMsg, view -> {
                                String studychecknum1 = SharedPrefHelper.getInstance().getStudychecknum();
                                String studyvalidatenum1 = SharedPrefHelper.getInstance().getStudyvalidatenum();
                                if (getActivity() == null) {
                                    return;
                                }
                                faceSubscribe = ((BaseApplication) BaseApplication.getContext()).getFaceProvider().mathFace(
                                        getActivity().getSupportFragmentManager(), Integer.parseInt(studychecknum1), Integer.parseInt(studyvalidatenum1), "2", faceCheckState,
                                        BaseSp.getInstance().getAccountId(),"","","")
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean matchResult) throws Exception {
                                                if (faceSubscribe != null) {
                                                    faceSubscribe.dispose();
                                                }

                                                if (!matchResult) {
                                                    //人脸验证失败，返回首页
                                                    ((BaseApplication) BaseApplication.getContext()).getAppProvider().toLoginFace(getActivity(), "1");
                                                }
                                            }
                                        });

                            });
                        }
                    }, new RxUtils.SimpleToastThrowable(this)));
        }
    }
    /**
     * Wraps the face tip in a CenterDialog on the activity's fragment manager under the
     * "CenterDialog" tag, so userLoginOtherPlace can find and close it. It does nothing once the
     * fragment has no activity.
     */
    private void showTipsDialog(String tips, CourseFaceDialog.OnclickIKonwListener onclickIKonwListener) {
        if (getActivity()==null){
            return;
        }
        androidx.fragment.app.FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        CenterDialog centerDialog = new CenterDialog();
        CourseFaceDialog courseFaceDialog = CourseFaceDialog.getInstance();
        courseFaceDialog.setTips(tips);
        courseFaceDialog.setOnclickIKonwListener(onclickIKonwListener);
        centerDialog.setFragment(courseFaceDialog);
        centerDialog.show(supportFragmentManager, "CenterDialog");
    }

    /**
     * One StudyCourseFragment per course type in the reply, titled with the type name; the page
     * count follows the size of the type list.
     */
    public static class TitlesViewPagerAdapter extends FragmentStatePagerAdapter {

        MyAllCourse myAllCourse;

        public TitlesViewPagerAdapter(FragmentManager fm, MyAllCourse myAllCourse) {
            super(fm);
            this.myAllCourse = myAllCourse;
        }

        @Override
        public Fragment getItem(int position) {
            return StudyCourseFragment.getInstance(myAllCourse, position);
        }


        @Override
        public int getCount() {
            return myAllCourse.getCourseTypeList().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return myAllCourse.getCourseTypeList().get(position).getCourseTypeName();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE marks every page as changed, so a data change rebuilds the
            // tab fragments instead of reusing the old ones.
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // Returning null saves no page fragment state, so a restored pager builds its pages
            // again from the current myAllCourse.
            return null;
        }
    }

    @Override
    protected StudyPresenter initPresenter() {
        // The presenter gets its API service from the shared Retrofit instance.
        return new StudyPresenter(OkHttpUtils.getRetrofit().create(StudyFragmentApiService.class));
    }


    /**
     * Returns true only when the given "yyyy-MM-dd HH:mm:ss" time is strictly later than now, both
     * at whole-second precision. A value one second ahead gives true, the current second gives
     * false, and text that fails to parse gives false.
     */
    public boolean compareData(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting now and parsing it back drops the milliseconds, so both sides are compared at
        // the same precision.
        String date = format.format(new Date());
        try {
            long answer = converDate(date, "yyyy-MM-dd HH:mm:ss");
            long convertTime = converDate(dateString, "yyyy-MM-dd HH:mm:ss");
            return answer < convertTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses with a new formatter each call and returns epoch milliseconds. A ParseException goes
     * back to the caller, which treats it as an expired date.
     */
    long converDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(date).getTime();
    }

    @Override
    public void onDestroy() {
        // Releases the four event-bus subscriptions and any face match, so no callback touches the
        // destroyed views.
        super.onDestroy();
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (subscribe1 != null) {
            subscribe1.dispose();
        }
        if (subscribe2 != null) {
            subscribe2.dispose();
        }
        if (subscribe3 != null) {
            subscribe3.dispose();
        }
        if (faceSubscribe != null){
            faceSubscribe.dispose();
        }
    }

    /**
     * Closes any "CenterDialog" on the activity first, so the multi-device dialog is not stacked
     * on a face tip. It needs the fragment to still be attached.
     */
    @Override
    public void userLoginOtherPlace(String msg) {
        hideOtherLoading();
        //有弹窗先取消
        Fragment cancelDiaLog = getActivity().getSupportFragmentManager().findFragmentByTag("CenterDialog");
        if (cancelDiaLog != null) {
            ((DialogFragment)cancelDiaLog).dismiss();
        }
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(getActivity(), msg);
    }
}
