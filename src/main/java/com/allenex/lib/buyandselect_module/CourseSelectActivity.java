/*
 * Runs a course-selection screen. The user picks an academic year, a schedule type and course
 * topics, then chooses or drops courses through presenter requests whose replies come back through
 * the TestView callbacks. Loading is a chain: initData calls initCurYear, which filters the stored
 * years and requests schedule types. getScheduleType fills the type titles and topics and requests
 * the first type's courses. getChooseList then builds the bottom credit strip and one ViewPager
 * page per course type, after a leading "全部" page. Click handlers and callbacks share the topic
 * list, the received course lists, the open popup and the last dropped code, so getChooseList must
 * have run before any callback that updates the credit strip.
 */
package com.allenex.lib.buyandselect_module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.view.SelectYearLayout;
import com.allenex.lib.base_module.view.TopYearLayout;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.buyandselect_module.R;
import com.allenex.lib.buyandselect_module.adapter.CourseFirstAdapter;
import com.allenex.lib.buyandselect_module.adapter.CourseSpecialAdapter;
import com.allenex.lib.buyandselect_module.adapter.LookSpecialAdapter;
import com.allenex.lib.buyandselect_module.adapter.SelectedCourseAdapter;
import com.allenex.lib.buyandselect_module.bean.AutoChoseCourseBean;
import com.allenex.lib.buyandselect_module.bean.ChosenCourseSpecialBean;
import com.allenex.lib.buyandselect_module.bean.CourseScheduleTypeBean;
import com.allenex.lib.buyandselect_module.bean.EventBusBean;
import com.allenex.lib.buyandselect_module.bean.ListChosenBean;
import com.allenex.lib.buyandselect_module.bean.SelectOrNorBean;
import com.allenex.lib.buyandselect_module.bean.SelectedCourseBean;
import com.allenex.lib.buyandselect_module.bean.YearInfo;
import com.allenex.lib.buyandselect_module.fragment.AllElectiveDialog;
import com.allenex.lib.buyandselect_module.fragment.CourseSelectFragment;
import com.allenex.lib.buyandselect_module.fragment.CreditsFulfilDialog;
import com.allenex.lib.buyandselect_module.http.TestApiService;
import com.allenex.lib.buyandselect_module.util.ClickUtil;
import com.allenex.lib.buyandselect_module.util.HeightRecyclerView;
import com.allenex.lib.buyandselect_module.util.SpaceItemDecoration;
import com.allenex.lib.view.emptyview.EmptyViewLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view callbacks, the schedule-title and topic adapters' click
 * listeners, and CourseSelectFragment.CallBackValue, so every user action and every server reply
 * for this screen arrives at this one object.
 */
public class CourseSelectActivity extends BaseMvpActivity<SelectCoursePresenter, SelectCourseContract.TestView> implements SelectCourseContract.TestView, CourseFirstAdapter.OnItemClickListener,
        CourseSelectFragment.CallBackValue, CourseSpecialAdapter.OnItemClickListener, CourseSpecialAdapter.OnItemLookClickListener {

    private BaseImageView back;
    private BaseTextView buyandselect_tv_allelective;

    /*获取选课类型并展示*/
    private TopYearLayout buyandselect_tyl_CourseSelectActivity;

    /*获取大学年信息列表供选则*/
    private SelectYearLayout buyandselect_selectYear_Test;

    /*课程类型标题栏*/
    private RecyclerView buyandselect_rv_title_CourseSelectActivity;
    private CourseFirstAdapter ceCourseFirstAdapter;                    //课程类型adapter
    /**
     * Set from each scheduleType reply; onItemClick indexes it with the tapped title position, and
     * it comes from the same reply as the list given to ceCourseFirstAdapter, so positions line
     * up.
     */
    private List<CourseScheduleTypeBean.CourseScheduleListBean> courseScheduleListBeanList;

    /*专题*/
    private RecyclerView buyandselect_rv_special_CourseSelectActivity;
    /**
     * Built once in initView on the then-empty topic list; later topic lists reach it only through
     * updateList.
     */
    private CourseSpecialAdapter courseSpecialAdapter;
    private LinearLayout buyandselect_ll_special_CourseSelectActivity;
    private LinearLayout buyandselect_ll_special_content_CourseSelectActivity;
    private BaseImageView buyandselect_biv_special_CourseSelectActivity;
    private BaseTextView buyandselect_btv_special_CourseSelectActivity;

    /*课程列表*/
    private RelativeLayout bottom_rl;
    private XTabLayout buyandselect_tl_CourseSelectActivity;
    private ViewPager buyandselect_vp_CourseSelectActivity;
    private SelectViewPagerAdapter selectViewPagerAdapter;
    /**
     * After getChooseList, index 0 is the synthetic "全部" entry and the server's course types
     * follow in order, matching the ViewPager pages and tabs one to one.
     */
    private List<ListChosenBean.CourseTypeListBean> courseTypeListBeans = new ArrayList<>();       //课程类型集合，用于课程列表集合
    /**
     * Years kept by the filter in initCurYear, in the same order as the labels handed to the year
     * picker, so a picker position indexes this list directly; entries are only ever appended.
     */
    private List<YearInfo> selectYearList = new ArrayList<>();
    /**
     * Index into selectYearList of the active year; getScheduleType and onItemClick read the year
     * name and accountId at this index for every course-list request.
     */
    private int selectYearPosition = 0;
    /**
     * Each chooseList reply is appended here and none is removed, so the drop and auto-choose
     * loops walk every reply received so far, not just the latest.
     */
    private List<ListChosenBean> beanList = new ArrayList<>();          //大课集合，对item进行选中和取消选中操作

    /*选课列表*/
    private BaseTextView buyandselect_tv_select_yx;
    private BaseTextView buyandselect_tv_start_study;

    /*选课后底部展示*/
    private RecyclerView buyandselect_rl_selectbottom;
    /**
     * Created only in getChooseList; SendMessageValue, the choose, drop and auto-choose callbacks
     * and showSelectedDialog all use it, so a chooseList reply must have arrived before any of
     * them runs.
     */
    private SelectBottomAdapter selectBottomAdapter;

    /*查看点击已选课程弹窗*/
    private Disposable subscribe;
    /**
     * Together with subscribe, holds the event-bus subscriptions opened in initData; onDestroy
     * disposes both, so initData must have run before the activity is destroyed.
     */
    private Disposable subscribe1;
    /**
     * The list object taken from the last selectedCourse reply; getChosenCourse removes the
     * dropped course from it and closes the popup when it becomes empty.
     */
    private List<SelectedCourseBean.CourseListBean> courseList;
    private HeightRecyclerView selectedlv;
    private HeightRecyclerView look_selected_lv;
    /**
     * Shared by the topic-detail popup and the selected-courses popup; each show overwrites it, so
     * dismiss calls in the reply callbacks act on whichever popup was opened last.
     */
    private PopupWindow pop;
    private SelectedCourseAdapter selectedCourseAdapter;
    private RecyclerView dialog_rv;
    private LookSpecialAdapter lookSpecialAdapter;
    /**
     * Selection state of the topic shown in the detail popup; the popup's button reads it at tap
     * time and getChosenCourseSpecial rewrites it after a reply.
     */
    private boolean checkSelect;
    /*选课定义变量*/
    private String cwCode;
    /**
     * Intent extra that decides where leaving goes: the back paths send "2" to the study home and
     * anything else to home, while the refreshFinish event sends "1" to the study home and
     * otherwise just finishes.
     */
    private String type;
    /**
     * year and accountId start from the stored current year and follow the picker; the study
     * button in the selected-courses popup posts both in its refresh event.
     */
    private String year = "";
    private String accountId = "";
    private YearInfo yearInfo;
    private List<YearInfo> yearInfoList;
    private List<CourseScheduleTypeBean.CourseSpecialListBean> courseSpecialListBeans = new ArrayList<>();
    /**
     * True while the topic row is expanded; it starts true, so the first tap on the toggle
     * collapses the row.
     */
    private boolean unfold = true;
    private List<ListChosenBean.CreditLimitBean> creditLimit;
    /**
     * Refilled with the cwCode of every course in a topic each time that topic is chosen or
     * dropped, from the card or from the detail popup.
     */
    private List<String> cwCodeList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_courseselect;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected SelectCoursePresenter initPresenter() {
        // The presenter sends its requests through a Retrofit-created TestApiService built on the
        // shared OkHttpUtils Retrofit instance.
        return new SelectCoursePresenter(OkHttpUtils.getRetrofit().create(TestApiService.class));
    }

    @Override
    protected void setEmptyView(EmptyViewLayout emptyViewLayout) {
        super.setEmptyView(emptyViewLayout);
    }

    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void showDataError(String msg) {
        super.showDataError(msg);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    @Override
    public void showNetError(String msg) {
        super.showNetError(msg);
    }

    @Override
    public void userLoginOtherPlace(String msg) {
        // Clears the loading indicator first, then shows the app provider's dialog with the server
        // message on this activity.
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, msg);
    }

    @Override
    public void SendList(ListChosenBean bean) {

    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    public void errorButtonListener() {
        super.errorButtonListener();
        // After the base class handles the error button, reloading restarts the whole chain from
        // initData: the intent type, the stored year, then schedule types and course lists.
        initData();
    }

    @Override
    public void initView() {
        // Lets this window dim what lies behind it; while a popup is open, setBackgroundAlpha also
        // lowers the window's own alpha.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initEmptyViewLayout(R.id.empty);
        back = (BaseImageView) findViewById(R.id.buyandselect_iv_back_TestActivity);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type "2" returns to the study home and any other value, null included, returns
                // to home; the activity finishes either way.
                if ("2".equals(type)){
                    RouterUtils.goHome("study");
                }else {
                    RouterUtils.goHome("home");
                }
                finish();
            }
        });

        buyandselect_tv_allelective = (BaseTextView) findViewById(R.id.buyandselect_tv_allelective_CourseSelectActivity);
        buyandselect_tv_allelective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickUtil reports a fast repeat tap for this view id the tap does nothing;
                // otherwise the one-key elective confirmation dialog opens.
                if (ClickUtil.isFastDoubleClick(R.id.buyandselect_tv_allelective_CourseSelectActivity)) {

                } else {
                    showAllElectiveDialog();
                }
            }
        });

        buyandselect_tyl_CourseSelectActivity = (TopYearLayout) findViewById(R.id.buyandselect_tyl_CourseSelectActivity);
        buyandselect_selectYear_Test = (SelectYearLayout) findViewById(R.id.buyandselect_selectYear_Test);
        buyandselect_tyl_CourseSelectActivity.setOnClickTopYearListener(new TopYearLayout.OnClickTopYearListener() {
            @Override
            public void onClickTopYearListener() {
                // Toggles the year picker and keeps the header arrow in step: hiding the picker
                // calls down(), showing it calls up().
                if (buyandselect_selectYear_Test.getVisibility() == View.VISIBLE) {
                    buyandselect_selectYear_Test.setVisibility(View.GONE);
                    buyandselect_tyl_CourseSelectActivity.down();
                } else {
                    buyandselect_selectYear_Test.setVisibility(View.VISIBLE);
                    buyandselect_tyl_CourseSelectActivity.up();
                }
            }
        });

        buyandselect_selectYear_Test.setOnClickListItemListener(new SelectYearLayout.OnClickListItemListener() {
            @Override
            public void onClickListItemListener(int position) {
                // Picking a year copies its fields into BaseSp, so later requests that read BaseSp
                // use the new year: the accountId for selected-course and topic requests, and the
                // year JSON for dropping a course.
                year = selectYearList.get(position).getYearName();
                accountId = selectYearList.get(position).getAccountId();
                BaseSp.getInstance().setCurYear(JSON.toJSONString(selectYearList.get(position)));
                BaseSp.getInstance().setAccountId(selectYearList.get(position).getAccountId());
                BaseSp.getInstance().setAccountDate(selectYearList.get(position).getAccountDate());
                BaseSp.getInstance().setCreditType(selectYearList.get(position).getCreditType());
                BaseSp.getInstance().setCallbackflag(selectYearList.get(position).getListenCallbackFlag());
                BaseSp.getInstance().setCallbacktime(selectYearList.get(position).getListenCallbackTime());
                BaseSp.getInstance().setCallbackurl(selectYearList.get(position).getListenCallbackUrl());
                buyandselect_selectYear_Test.setFocusPosition(position);
                buyandselect_tyl_CourseSelectActivity.setCruYear(JSON.toJSONString(selectYearList.get(position)));
                buyandselect_selectYear_Test.setVisibility(View.GONE);
                // selectYearPosition is set before the reload because getScheduleType and
                // onItemClick read the year name and accountId from selectYearList at this index
                // when they build course-list requests.
                selectYearPosition = position;
                getFirstTitle(BaseSp.getInstance().getPartnerId(), BaseSp.getInstance().getPartnerperiodid(), selectYearList.get(position).getAccountId());
                buyandselect_tyl_CourseSelectActivity.down();
            }

            @Override
            public void onViewDismiss() {
                // Dismissing the picker without a choice only hides it and resets the arrow; year,
                // BaseSp and the loaded data stay as they were.
                buyandselect_selectYear_Test.setVisibility(View.GONE);
                buyandselect_tyl_CourseSelectActivity.down();
            }
        });

        /*课程类型标题栏*/
        buyandselect_rv_title_CourseSelectActivity = (RecyclerView) findViewById(R.id.buyandselect_rv_title_CourseSelectActivity);

        /*专题*/
        buyandselect_rv_special_CourseSelectActivity = (RecyclerView) findViewById(R.id.buyandselect_rv_special_CourseSelectActivity);
        // Topic cards scroll horizontally in their own RecyclerView.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        buyandselect_rv_special_CourseSelectActivity.setLayoutManager(linearLayoutManager2);

        buyandselect_rv_special_CourseSelectActivity.addItemDecoration(new SpaceItemDecoration(30));

        /*专题*/
        buyandselect_ll_special_CourseSelectActivity = (LinearLayout) findViewById(R.id.buyandselect_ll_special_CourseSelectActivity);
        buyandselect_ll_special_content_CourseSelectActivity = (LinearLayout) findViewById(R.id.buyandselect_ll_special_content_CourseSelectActivity);
        buyandselect_biv_special_CourseSelectActivity = (BaseImageView) findViewById(R.id.buyandselect_biv_special_CourseSelectActivity);
        buyandselect_btv_special_CourseSelectActivity = (BaseTextView) findViewById(R.id.buyandselect_btv_special_CourseSelectActivity);
        ButtonUtils.setClickListener(buyandselect_ll_special_CourseSelectActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // unfold true means the topic list is showing, so this tap hides it, swaps the
                // icon and relabels the toggle "展开专题"; the other branch reverses each of these
                // steps.
                if (unfold) {
                    buyandselect_biv_special_CourseSelectActivity.setImageResource(R.mipmap.ico_pickup);
                    buyandselect_btv_special_CourseSelectActivity.setText("展开专题");
                    buyandselect_rv_special_CourseSelectActivity.setVisibility(View.GONE);
                    unfold = false;
                } else {
                    buyandselect_biv_special_CourseSelectActivity.setImageResource(R.mipmap.ico_unfold);
                    buyandselect_btv_special_CourseSelectActivity.setText("收起专题");
                    buyandselect_rv_special_CourseSelectActivity.setVisibility(View.VISIBLE);
                    unfold = true;
                }
            }
        });

        /*课程列表*/
        buyandselect_tl_CourseSelectActivity = (XTabLayout) findViewById(R.id.buyandselect_tl_CourseSelectActivity);
        buyandselect_vp_CourseSelectActivity = (ViewPager) findViewById(R.id.buyandselect_vp_CourseSelectActivity);

        /*选课列表*/
        bottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);
        buyandselect_tv_select_yx = (BaseTextView) findViewById(R.id.buyandselect_tv_select_lookyx);
        ButtonUtils.setClickListener(buyandselect_tv_select_yx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelectCourse();
            }
        });
        buyandselect_tv_start_study = (BaseTextView) findViewById(R.id.buyandselect_tv_select_study);
        /*选课后底部展示*/
        buyandselect_rl_selectbottom = (RecyclerView) findViewById(R.id.buyandselect_rl_selectbottom);
        // The credit strip under the pages also scrolls horizontally; its adapter is attached
        // later, in getChooseList.
        LinearLayoutManager linearLayoutManager2_b = new LinearLayoutManager(this);
        linearLayoutManager2_b.setOrientation(LinearLayoutManager.HORIZONTAL);
        buyandselect_rl_selectbottom.setLayoutManager(linearLayoutManager2_b);

        // The adapter starts on the field's current, still empty, list; getScheduleType swaps in
        // the server list through updateList, and this activity answers both its select and its
        // look callbacks.
        courseSpecialAdapter = new CourseSpecialAdapter(this, courseSpecialListBeans);
        courseSpecialAdapter.setOnItemClickLitener(this);
        courseSpecialAdapter.setOnItemLookClickLitener(this);
        buyandselect_rv_special_CourseSelectActivity.setAdapter(courseSpecialAdapter);
    }

    @Override
    public void initData() {
        // type is read again on every initData run, before any handler that branches on it can
        // fire.
        type = getIntent().getStringExtra("type");
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().setFromPlay(false);
        // Starts the load chain; everything shown on screen follows from the schedule-type request
        // it sends.
        initCurYear();
        // A "refreshFinish" string on the bus ends this screen: type "1" routes to the study home
        // without finishing here, and every other type just finishes.
        subscribe = BaseEventBus.sub.ofType(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("refreshFinish")) {
                    if ("1".equals(type)) {
                        RouterUtils.goHome("study");
                    }else {
                        finish();
                    }
                }
            }
        });
        // Keeps the page beans in step with a choose or drop made elsewhere. Each course whose
        // cwCode equals the event's cwCodes takes its choose flag, and a CourseSelectFragment
        // broadcast follows each match. Because "全部" holds the same bean objects as the type
        // entries, a course that sits in one type matches twice and sends two broadcasts.
        subscribe1 = BaseEventBus.sub.ofType(EventBusBean.class).subscribe(new Consumer<EventBusBean>() {
            @Override
            public void accept(EventBusBean eventBusBean) throws Exception {
                for (int j = 0; j < courseTypeListBeans.size(); j++) {
                    for (int k = 0; k < courseTypeListBeans.get(j).getCourseList().size(); k++) {
                        if (courseTypeListBeans.get(j).getCourseList().get(k).getCwCode().equals(eventBusBean.cwCodes)) {
                            courseTypeListBeans.get(j).getCourseList().get(k).setChooseFlag(eventBusBean.choose);
                            Intent intent = new Intent();
                            intent.setAction("CourseSelectFragment");
                            BroadCastManager.getInstance().sendBroadCast(CourseSelectActivity.this, intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for the chosen courses of the account stored in BaseSp; the reply arrives in
     * getSelectedCourse.
     */
    private void getSelectCourse() {
        mPresenter.selectedCourse(BaseSp.getInstance().getAccountId());
    }

    /**
     * Every refresh of the screen goes through here; the reply arrives in getScheduleType, which
     * then requests the first type's course list.
     */
    private void getFirstTitle(String id, String periodId, String accountId) {
        mPresenter.scheduleType(id, periodId, accountId);
    }

    /**
     * Restores the current year from the BaseSp JSON, filters the stored year list down to
     * selectable years, points the picker at the current year and starts loading. Both BaseSp
     * strings must hold valid JSON for a YearInfo and a YearInfo array.
     */
    private void initCurYear() {
        yearInfo = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);
        year = yearInfo.getYearName();
        accountId = yearInfo.getAccountId();
        String yearList = BaseSp.getInstance().getYearList();
        Log.e("yearlist", "" + yearList);
        yearInfoList = (ArrayList<YearInfo>) JSON.parseArray(yearList, YearInfo.class);
        buyandselect_tyl_CourseSelectActivity.setCruYear(JSON.toJSONString(yearInfo));
        List<String> list = new ArrayList<>();

        //去除不显示的学年
        for (int i = yearInfoList.size() - 1; i >= 0; i--) {
            // Walking from the end keeps the indices of not-yet-visited entries valid while
            // entries are removed. This local yearInfo shadows the field only inside this loop.
            YearInfo yearInfo = yearInfoList.get(i);
            // A year is dropped when its yearType is "2", its studyState is "0" or its
            // isStudentElective is "0". For example, with yearType values 1, 2, 1 and every flag
            // "1", only the middle year is removed.
            if (yearInfo.getYearType().equals("2") || yearInfo.getStudyState().equals("0")) {
                yearInfoList.remove(i);
                continue;
            }
            if (yearInfo.getIsStudentElective().equals("0")) {
                yearInfoList.remove(i);
                continue;
            }
        }

        // The remaining years feed both the picker labels (yearRule) and selectYearList, in the
        // same order. A match needs both the yearName and the accountId of the field yearInfo;
        // with no match, selectYearPosition keeps its previous value, which is 0 on first load.
        for (int i = 0; i < yearInfoList.size(); i++) {
            list.add(yearInfoList.get(i).getYearRule());
            selectYearList.add(yearInfoList.get(i));
            if (yearInfoList.get(i).getYearName().equals(yearInfo.getYearName()) && yearInfoList.get(i).getAccountId().equals(yearInfo.getAccountId())) {
                selectYearPosition = i;
            }
        }
        buyandselect_selectYear_Test.setAdapterList(list);
        buyandselect_selectYear_Test.setFocusPosition(selectYearPosition);
        // The schedule request uses the stored current year's accountId rather than the matched
        // list entry's.
        getFirstTitle(BaseSp.getInstance().getPartnerId(), BaseSp.getInstance().getPartnerperiodid(), yearInfo.getAccountId());
    }

    /**
     * A tap on a schedule-type title requests that type's course list for the active year; the
     * reply rebuilds the pages in getChooseList.
     */
    @Override
    public void onItemClick(View view, TextView textView, int position) {
        mPresenter.chooseList(selectYearList.get(selectYearPosition).getYearName(), BaseSp.getInstance().getPartnerId(),
                selectYearList.get(selectYearPosition).getAccountId(), courseScheduleListBeanList.get(position).getCourseScheduleCoursetypeOrderId());
    }


    @Override
    public void getScheduleType(CourseScheduleTypeBean scheduleTypeBean) {
        // Each reply replaces the title list's layout manager and adapter outright instead of
        // updating the old adapter.
        courseScheduleListBeanList = scheduleTypeBean.getCourseScheduleList();
        buyandselect_rv_title_CourseSelectActivity.setLayoutManager(new LinearLayoutManager(this));
        ceCourseFirstAdapter = new CourseFirstAdapter(scheduleTypeBean.getCourseScheduleList(), this, 0);
        ceCourseFirstAdapter.setOnItemClickLitener(this);
        buyandselect_rv_title_CourseSelectActivity.setAdapter(ceCourseFirstAdapter);

        //是否展示一键选课
        if ("1".equals(BaseSp.getInstance().getIsallelective()) && "0".equals(scheduleTypeBean.getIsCreditsFulfil())) {
            // The one-key button shows when the BaseSp feature flag is "1" and credits are not yet
            // fulfilled, and slides out through goneAllElective when they are. With the feature
            // flag off, its visibility is left alone.
            buyandselect_tv_allelective.setVisibility(View.VISIBLE);
        } else if ("1".equals(BaseSp.getInstance().getIsallelective()) && "1".equals(scheduleTypeBean.getIsCreditsFulfil())) {
            goneAllElective();
        }

        // A non-empty topic list replaces the field and shows the topic block. A null or empty
        // list only hides the block and leaves the previous topics in the field, where the choose
        // and drop loops still walk them.
        if (scheduleTypeBean.getCourseSpecialList() != null && scheduleTypeBean.getCourseSpecialList().size() != 0) {
            courseSpecialListBeans = scheduleTypeBean.getCourseSpecialList();
            buyandselect_ll_special_content_CourseSelectActivity.setVisibility(View.VISIBLE);
            courseSpecialAdapter.updateList(courseSpecialListBeans);
        } else {
            buyandselect_ll_special_content_CourseSelectActivity.setVisibility(View.GONE);
        }
        // Loads the first schedule type's courses, so the reply needs at least one schedule entry
        // and selectYearList must be non-empty.
        mPresenter.chooseList(selectYearList.get(selectYearPosition).getYearName(), BaseSp.getInstance().getPartnerId(),
                selectYearList.get(selectYearPosition).getAccountId(), scheduleTypeBean.getCourseScheduleList().get(0).getCourseScheduleCoursetypeOrderId());

    }

    private void goneAllElective() {
        // The slide animation is started on the view before GONE is set on that same view.
        Animation translate = AnimationUtils.loadAnimation(this, R.anim.toright);
        buyandselect_tv_allelective.startAnimation(translate);
        buyandselect_tv_allelective.setVisibility(View.GONE);
    }

    @Override
    public void getChooseList(ListChosenBean listChosenBean) {

        mEmptyViewLayout.flag = true;
        // The reply is also kept in beanList so that later drop and auto-choose callbacks can flip
        // flags on its beans.
        beanList.add(listChosenBean);
        List<ListChosenBean.CreditLimitBean> creditLimit = listChosenBean.getCreditLimit();
        //底部title
        selectBottomAdapter = new SelectBottomAdapter(this, creditLimit);
        // A new credit-strip adapter is made for each reply from its creditLimit list; later
        // callbacks replace only its list, through setList.
        buyandselect_rl_selectbottom.setAdapter(selectBottomAdapter);

        // Concatenating with "" stores the string form of each value, so a null object value is
        // saved as the text "null".
        BaseSp.getInstance().setIsCurrency(listChosenBean.getIsCurrency() + "");
        BaseSp.getInstance().setCurrencyRequiredOptional(listChosenBean.getCurrencyRequiredOptional() + "");
        BaseSp.getInstance().setDivideRequiredOptional(listChosenBean.getDivideRequiredOptional() + "");
        BaseSp.getInstance().setLessonCountTypeName(listChosenBean.getLessonCountTypeName() + "");

        // Only the first creditLimit entry is saved to BaseSp, so the reply's creditLimit list
        // must not be empty.
        BaseSp.getInstance().setCourseYet(listChosenBean.getCreditLimit().get(0).getCourseYet());
        BaseSp.getInstance().setCourseShould(listChosenBean.getCreditLimit().get(0).getCourseShould());
        BaseSp.getInstance().setCourseType(listChosenBean.getCreditLimit().get(0).getCourseType());

        // Rebuilds the page list: a synthetic "全部" entry first, then every server type. For
        // example, type A with 2 courses and type B with 3 give the pages 全部 (5), A (2) and B (3).
        courseTypeListBeans.clear();
        ListChosenBean.CourseTypeListBean courseTypeListBean1 = new ListChosenBean.CourseTypeListBean();
        List<ListChosenBean.CourseTypeListBean.CourseListBean> courseListBeans = new ArrayList<>();
        courseTypeListBean1.setCourseTypeName("全部");

        //将所有的大课封装到"全部"里面
        for (int k = 0; k < listChosenBean.getCourseTypeList().size(); k++) {
            for (int j = 0; j < listChosenBean.getCourseTypeList().get(k).getCourseList().size(); j++) {
                ListChosenBean.CourseTypeListBean.CourseListBean courseListBean = listChosenBean.getCourseTypeList().get(k).getCourseList().get(j);
                // The same bean objects, not copies, go into "全部", so a flag set through one
                // type's list is also seen through the "全部" list.
                courseListBeans.add(courseListBean);
            }
        }

        //"全部"存取所有的大课
        courseTypeListBean1.setCourseList(courseListBeans);
        courseTypeListBeans.add(courseTypeListBean1);

        //存取其他类型的大课
        for (int i = 0; i < listChosenBean.getCourseTypeList().size(); i++) {
            ListChosenBean.CourseTypeListBean courseTypeListBean = listChosenBean.getCourseTypeList().get(i);
            courseTypeListBeans.add(courseTypeListBean);
        }

        // A new pager adapter is made for every reply; setupWithViewPager takes the tab titles
        // from getPageTitle, and the first tab, "全部", is then selected.
        selectViewPagerAdapter = new SelectViewPagerAdapter(getSupportFragmentManager(), courseTypeListBeans);
        buyandselect_vp_CourseSelectActivity.setAdapter(selectViewPagerAdapter);
        buyandselect_tl_CourseSelectActivity.setupWithViewPager(buyandselect_vp_CourseSelectActivity);
        buyandselect_tl_CourseSelectActivity.getTabAt(0).select();
    }

    @Override
    public void SendMessageValue(List<SelectOrNorBean.CreditLimitBean> list, String cwCOde, String choose) {
        List<ListChosenBean.CreditLimitBean> creditLimitBeans = JSON.parseArray(JSON.toJSONString(list), ListChosenBean.CreditLimitBean.class);
        selectBottomAdapter.setList(creditLimitBeans);
        for (int m = 0; m < courseSpecialListBeans.size(); m++) {
            for (int n = 0; n < courseSpecialListBeans.get(m).getCourseList().size(); n++) {
                if (courseSpecialListBeans.get(m).getCourseList().get(n).getCwCode().equals(cwCOde)) {
                    courseSpecialListBeans.get(m).getCourseList().get(n).setChooseFlag(choose);
                }
            }
        }
        courseSpecialAdapter.updateList(courseSpecialListBeans);
    }

    @Override
    public void isShowAllElective(String isChose) {
        // "0" hides the one-key button; any other value, null included, shows it.
        if ("0".equals(isChose)) {
            buyandselect_tv_allelective.setVisibility(View.GONE);
        } else {
            buyandselect_tv_allelective.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position, boolean checkSelect, String specialId) {
        // On the topic card, checkSelect true sends "1" (choose) and false sends "0" (cancel). The
        // position goes along with the request so that getChosenCourseSpecial can find the topic
        // again.
        if (checkSelect) {
            mPresenter.chosenCourseSpecial(BaseSp.getInstance().getAccountId(), specialId, "1", position);   //"1":选中
        } else {
            mPresenter.chosenCourseSpecial(BaseSp.getInstance().getAccountId(), specialId, "0", position);   //"0":取消选中
        }

        // Records the codes of every course in the tapped topic, replacing those of any earlier
        // topic.
        cwCodeList.clear();
        for (int i = 0; i < courseSpecialListBeans.get(position).getCourseList().size(); i++) {
            cwCodeList.add(courseSpecialListBeans.get(position).getCourseList().get(i).getCwCode());
        }
    }

    @Override
    public void onItemLookClick(int position, boolean checkSelect, String specialId) {
        // Opens the detail popup for the topic at this position, passing the card's selection
        // state and topic id through.
        showLookDialog(courseSpecialListBeans.get(position), checkSelect, specialId, position);
    }

    /**
     * Builds a full-screen bottom popup listing one topic's courses, with a choose or cancel
     * button. The window alpha drops to 0.5 while it is open and returns to 1 on dismiss.
     */
    private void showLookDialog(CourseScheduleTypeBean.CourseSpecialListBean dataBean, boolean checkSelect, String specialId, int position) {
        this.checkSelect = checkSelect;
        View popView = LayoutInflater.from(this).inflate(R.layout.buyandselect_dialog_look_special, null);
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundAlpha(0.5f);   //设置屏幕透明度
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(false);/* 设置非PopupWindow区域不可触摸*/
        pop.setAnimationStyle(R.style.BootomAnimation);

        //关闭
        RelativeLayout rl_close = (RelativeLayout) popView.findViewById(R.id.close_rl);

        look_selected_lv = (HeightRecyclerView) popView.findViewById(R.id.buyandselect_lv_dialog_look);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        look_selected_lv.setLayoutManager(linearLayoutManager1);

        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration2.setDrawable(ContextCompat.getDrawable(this, (R.drawable.buyandselect_dialog_divider)));
        look_selected_lv.addItemDecoration(dividerItemDecoration2);
        BaseImageView imageView = (BaseImageView) popView.findViewById(R.id.buyandselect_biv_dialog_bg);
        // The background picture cycles with the topic position: bg = (position + 1) % 6, so
        // positions 0, 1, 4 and 6 give 1, 2, 5 and 1, that is blue, green, orange and blue again.
        int bg = (position + 1) % 6;
        switch (bg) {
            case 1:
                imageView.setImageResource(R.mipmap.pic_blue);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.pic_green);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.pic_yellow);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.pic_red);
                break;
            case 5:
                imageView.setImageResource(R.mipmap.pic_orange);
                break;
            case 6:
                imageView.setImageResource(R.mipmap.pic_purple);
                break;
        }

        RelativeLayout rl_look = (RelativeLayout) popView.findViewById(R.id.buyandselect_rl_dialog_look);

        BaseTextView name = (BaseTextView) popView.findViewById(R.id.buyandselect_btv_dialog_specialName);
        name.setText(dataBean.getSpecialName());

        BaseTextView total = (BaseTextView) popView.findViewById(R.id.buyandselect_btv_dialog_lessonCount);
        total.setText(dataBean.getLessonCount());

        BaseTextView look = (BaseTextView) popView.findViewById(R.id.buyandselect_btv_dialog_look);
        BaseImageView imageBiv = (BaseImageView) popView.findViewById(R.id.buyandselect_biv_dialog_look);
        // The button offers the reverse of the current state: a selected topic shows "取消选择" with
        // the delete icon, an unselected one "选择专题" with the add icon.
        if (checkSelect) {
            imageBiv.setImageResource(R.mipmap.icon_delete);
            look.setText("取消选择");
        } else {
            imageBiv.setImageResource(R.mipmap.icon_add);
            look.setText("选择专题");

        }
        lookSpecialAdapter = new LookSpecialAdapter(this, dataBean.getCourseList());
        look_selected_lv.setAdapter(lookSpecialAdapter);

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        // Here the field checkSelect holds the current state, so true sends "0" to cancel and
        // false sends "1" to choose. The field is read at tap time, so a state rewritten by
        // getChosenCourseSpecial is seen on the next tap.
        ButtonUtils.setClickListener(rl_look, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CourseSelectActivity.this.checkSelect) {
                    mPresenter.chosenCourseSpecial(BaseSp.getInstance().getAccountId(), specialId, "0", position);   //"0":取消选中
                } else {
                    mPresenter.chosenCourseSpecial(BaseSp.getInstance().getAccountId(), specialId, "1", position);   //"1":选中
                }
                cwCodeList.clear();
                for (int i = 0; i < dataBean.getCourseList().size(); i++) {
                    cwCodeList.add(dataBean.getCourseList().get(i).getCwCode());
                }
            }
        });


        popView.measure(0, 0);  //计算Pop大小
        int popHeight = popView.getMeasuredHeight();
        int[] location = new int[2];
        bottom_rl.getLocationOnScreen(location);
        //将pop弹层设置到底部
        pop.showAtLocation(bottom_rl, Gravity.BOTTOM, 0, 0);
        // Restoring the alpha in the dismiss listener covers every way the popup can close: the
        // close row, a reply callback, or any other dismiss.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Reply to choosing ("1") or dropping ("0") a topic; any other value skips both branches. For
     * each course in the topic at positon, every topic's copy with the same cwCode gets the new
     * flag. Example: topic 0 has X and Y and topic 2 has Y; choosing topic 0 flags X and Y in
     * topic 0 and also Y in topic 2.
     */
    @Override
    public void getChosenCourseSpecial(ChosenCourseSpecialBean chosenCourseSpecialBean, String choose, int positon) {
        if (choose.equals("1")) {
            for (int i = 0; i < courseSpecialListBeans.get(positon).getCourseList().size(); i++) {
                for (int j = 0; j < courseSpecialListBeans.size(); j++) {
                    for (int k = 0; k < courseSpecialListBeans.get(j).getCourseList().size(); k++) {
                        if (courseSpecialListBeans.get(j).getCourseList().get(k).getCwCode().
                                equals(courseSpecialListBeans.get(positon).getCourseList().get(i).getCwCode())) {
                            courseSpecialListBeans.get(j).getCourseList().get(k).setChooseFlag("1");
                        }
                    }
                }
            }
            courseSpecialAdapter.updateList(courseSpecialListBeans);

            // If a popup is open, its button takes the opposite label and icon and checkSelect
            // flips before the popup is dismissed.
            if (pop != null && pop.isShowing()) {
                BaseTextView look = (BaseTextView) pop.getContentView().findViewById(R.id.buyandselect_btv_dialog_look);
                BaseImageView imageBiv = (BaseImageView) pop.getContentView().findViewById(R.id.buyandselect_biv_dialog_look);

                look.setText("取消选择");
                imageBiv.setImageResource(R.mipmap.icon_delete);
                checkSelect = true;
                pop.dismiss();
            }
            // Refetches schedule types, which reruns chooseList and rebuilds every course page
            // with the server's flags.
            getFirstTitle(BaseSp.getInstance().getPartnerId(), BaseSp.getInstance().getPartnerperiodid(), selectYearList.get(selectYearPosition).getAccountId());
        } else if (choose.equals("0")) {
            for (int i = 0; i < courseSpecialListBeans.get(positon).getCourseList().size(); i++) {
                for (int j = 0; j < courseSpecialListBeans.size(); j++) {
                    for (int k = 0; k < courseSpecialListBeans.get(j).getCourseList().size(); k++) {
                        if (courseSpecialListBeans.get(j).getCourseList().get(k).getCwCode().
                                equals(courseSpecialListBeans.get(positon).getCourseList().get(i).getCwCode())) {
                            courseSpecialListBeans.get(j).getCourseList().get(k).setChooseFlag("0");
                        }
                    }
                }
            }
            // Same walk as the choose branch, but every shared copy of the topic's courses is
            // cleared to "0".
            courseSpecialAdapter.updateList(courseSpecialListBeans);

            if (pop != null && pop.isShowing()) {
                BaseTextView look = (BaseTextView) pop.getContentView().findViewById(R.id.buyandselect_btv_dialog_look);
                BaseImageView imageBiv = (BaseImageView) pop.getContentView().findViewById(R.id.buyandselect_biv_dialog_look);

                look.setText("选择专题");
                imageBiv.setImageResource(R.mipmap.icon_add);
                checkSelect = false;
                pop.dismiss();
            }
            // Refetches schedule types after the drop, as the choose branch does.
            getFirstTitle(BaseSp.getInstance().getPartnerId(), BaseSp.getInstance().getPartnerperiodid(), selectYearList.get(selectYearPosition).getAccountId());
        }

        // Credit state: not qualified with the one-key feature on reveals the button; qualified
        // opens CreditsFulfilDialog; any other value changes neither.
        String isFulfil = chosenCourseSpecialBean.getIsQualified();
        List<ChosenCourseSpecialBean.CreditLimitBean> creditLimitBeans = chosenCourseSpecialBean.getCreditLimit();
        if ("0".equals(isFulfil) && "1".equals(BaseSp.getInstance().getIsallelective())) {
            buyandselect_tv_allelective.setVisibility(View.VISIBLE);
        } else if ("1".equals(isFulfil)) {
            CenterDialog centerDialog = new CenterDialog();
            centerDialog.setFragment(CreditsFulfilDialog.getInstance());
            centerDialog.show(getSupportFragmentManager(), "CenterDialog");
        }
        // Converts the reply's credit entries to the strip's bean type by a JSON round trip, then
        // redraws the strip.
        List<ListChosenBean.CreditLimitBean> creditLimitBeans1 = JSON.parseArray(JSON.toJSONString(creditLimitBeans), ListChosenBean.CreditLimitBean.class);
        selectBottomAdapter.setList(creditLimitBeans1);
    }

    /**
     * Reply to dropping a course from the selected-courses popup. cwCode, courseList,
     * selectedCourseAdapter and pop are all set when that popup opens and an item is tapped, so
     * this callback needs them in place.
     */
    @Override
    public void getChosenCourse(SelectOrNorBean selectOrNorBean) {
        String isQualified = selectOrNorBean.getIsQualified();
        List<SelectOrNorBean.CreditLimitBean> creditLimit1 = selectOrNorBean.getCreditLimit();

        // Same credit-state rule as after a topic change: reveal the one-key button, or open the
        // fulfilled dialog.
        if ("0".equals(isQualified) && "1".equals(BaseSp.getInstance().getIsallelective())) {
            buyandselect_tv_allelective.setVisibility(View.VISIBLE);
        } else if ("1".equals(isQualified)) {
            CenterDialog centerDialog = new CenterDialog();
            centerDialog.setFragment(CreditsFulfilDialog.getInstance());
            centerDialog.show(getSupportFragmentManager(), "CenterDialog");
        }

        //重新设置底部课代分信息
        List<ListChosenBean.CreditLimitBean> creditLimitBeans = JSON.parseArray(JSON.toJSONString(creditLimit1), ListChosenBean.CreditLimitBean.class);
        selectBottomAdapter.setList(creditLimitBeans);

        //"0"取消选中
        for (int i = 0; i < beanList.size(); i++) {
            // Every chooseList reply received so far is searched; each bean with the dropped code
            // is cleared to "0" and sends one CourseSelectFragment broadcast.
            for (int j = 0; j < beanList.get(i).getCourseTypeList().size(); j++) {
                for (int k = 0; k < beanList.get(i).getCourseTypeList().get(j).getCourseList().size(); k++) {
                    if (cwCode.equals(beanList.get(i).getCourseTypeList().get(j).getCourseList().get(k).getCwCode())) {
                        beanList.get(i).getCourseTypeList().get(j).getCourseList().get(k).setChooseFlag("0");
                        Intent intent = new Intent();
                        intent.setAction("CourseSelectFragment");
                        BroadCastManager.getInstance().sendBroadCast(this, intent);
                    }
                }
            }
        }

        // Removes the dropped entry from the popup list and redraws it; when the list becomes
        // empty the popup closes, which also restores the window alpha.
        for (int i = 0; i < courseList.size(); i++) {
            if (cwCode.equals((courseList.get(i).getCwCode()))) {
                //刷新list
                courseList.remove(i);
                selectedCourseAdapter.notifyDataSetChanged();
                if (courseList.size() == 0) {
                    pop.dismiss();
                }
            }
        }

        //取消选中专题
        for (int i = 0; i < courseSpecialListBeans.size(); i++) {
            for (int j = 0; j < courseSpecialListBeans.get(i).getCourseList().size(); j++) {
                if (courseSpecialListBeans.get(i).getCourseList().get(j).getCwCode().equals(cwCode)) {
                    courseSpecialListBeans.get(i).getCourseList().get(j).setChooseFlag("0");
                }
            }
        }
        // Topic cards are redrawn once, after every topic copy of the dropped code has been
        // cleared.
        courseSpecialAdapter.updateList(courseSpecialListBeans);
    }

    @Override
    public void getSelectedCourse(SelectedCourseBean selectedCourseBean) {
        // A null or empty reply only shows a toast asking the user to choose courses first;
        // otherwise the list is kept for getChosenCourse and the popup opens.
        if (selectedCourseBean.getCourseList() == null || selectedCourseBean.getCourseList().size() == 0) {
            ToastUtils.showToast("请先选择课程");
        } else {
            courseList = selectedCourseBean.getCourseList();
            showSelectedDialog(selectedCourseBean);
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while a popup is shown and 1 once it is
     * dismissed.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Builds the selected-courses popup: a vertical list of chosen courses, the shared credit
     * strip and a study button, anchored like the topic popup.
     */
    private void showSelectedDialog(SelectedCourseBean selectedCourseBean) {
        View popView = LayoutInflater.from(this).inflate(R.layout.buyandselect_dialog_selected_course, null);
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundAlpha(0.5f);   //设置屏幕透明度
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(false);/* 设置非PopupWindow区域不可触摸*/
        pop.setAnimationStyle(R.style.BootomAnimation);

        //关闭
        RelativeLayout rl_close = (RelativeLayout) popView.findViewById(R.id.close_rl);
        //已选课程
        selectedlv = (HeightRecyclerView) popView.findViewById(R.id.buyandselect_lv_dialog_selected);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        selectedlv.setLayoutManager(linearLayoutManager1);

        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration2.setDrawable(ContextCompat.getDrawable(this, (R.drawable.buyandselect_dialog_divider)));
        selectedlv.addItemDecoration(dividerItemDecoration2);
        //学习
        BaseTextView study = (BaseTextView) popView.findViewById(R.id.buyandselect_tv_select_study);
        dialog_rv = (RecyclerView) popView.findViewById(R.id.buyandselect_rl_dialogbottom);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        dialog_rv.setLayoutManager(linearLayoutManager2);


        // Tapping a course drops it. Its code is kept in cwCode for getChosenCourse, and a "0"
        // chosenCourse request goes out with the year name parsed from BaseSp and the course's
        // schedule id. Fast repeat taps are ignored.
        selectedCourseAdapter = new SelectedCourseAdapter(this, selectedCourseBean);
        selectedCourseAdapter.setOnItemClickLitener(new SelectedCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ClickUtil.isFastDoubleClick(R.id.buyandselect_lv_dialog_selected)) {

                } else {
                    cwCode = selectedCourseBean.getCourseList().get(position).getCwCode();
                    String courseScheduleId = selectedCourseBean.getCourseList().get(position).getCourseScheduleId();
                    /*"0" 取消选中*/
                    mPresenter.chosenCourse(JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class).getYearName(), BaseSp.getInstance().getAccountId(), cwCode, "0", courseScheduleId);
                }
            }
        });
        selectedlv.setAdapter(selectedCourseAdapter);
        // The popup's bottom row reuses the activity's credit-strip adapter, so setList calls from
        // later replies refresh both RecyclerViews.
        dialog_rv.setAdapter(selectBottomAdapter);

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        ButtonUtils.setClickListener(study, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty course list only shows a toast. Otherwise a list of "refresh", year and
                // accountId goes onto BaseEventBus and the popup closes.
                if (selectedCourseBean.getCourseList().size() == 0) {
                    showToast("请选择课程");
                } else {
                    List<String> list = new ArrayList<>();
                    list.clear();
                    list.add("refresh");
                    Log.e("year", year);
                    Log.e("accountId", accountId);
                    list.add(year);
                    list.add(accountId);
                    BaseEventBus.sub.onNext(list);
                    pop.dismiss();
                }

            }
        });


        popView.measure(0, 0);  //计算Pop大小
        int popHeight = popView.getMeasuredHeight();
        int[] location = new int[2];
        bottom_rl.getLocationOnScreen(location);
        //将pop弹层设置到底部
        pop.showAtLocation(bottom_rl, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * Renders one credit card per creditLimit entry: the course-type label, then the
     * getCourseShould and getCourseYet values.
     */
    static class SelectBottomAdapter extends RecyclerView.Adapter<SelectBottomAdapter.MyHolder> {
        private Context context;
        private LayoutInflater inflater;
        private List<ListChosenBean.CreditLimitBean> list;
        private OnItemClickListener onItemClickListener;

        public SelectBottomAdapter(Context context, List<ListChosenBean.CreditLimitBean> creditLimitBeans) {
            this.context = context;
            list = creditLimitBeans;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.buyandselect_adapter_select_rl, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // The click listener is attached only if one was registered before binding, and it
            // captures the position at bind time.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClickListener(position);
                    }
                });
            }

            //处理type超过2个字的情况
            if (list.get(position).getCourseType().length() > 2) {
                // Type names longer than two characters are split, with the first two characters
                // in type1 and the rest in type2; for example, "ABCD" shows "AB" and "CD". Names
                // of two or fewer characters use type1 alone and hide type2.
                holder.type2.setVisibility(View.VISIBLE);
                holder.type1.setText(list.get(position).getCourseType().substring(0, 2));
                holder.type2.setText(list.get(position).getCourseType().substring(2, list.get(position).getCourseType().length()));
            } else {
                holder.type2.setVisibility(View.GONE);
                holder.type1.setText(list.get(position).getCourseType());
            }

            // Background is chosen in order: names containing "必修" or equal to "专业" get orange,
            // names containing "全部" blue, all others green. Text is white in every branch.
            if (list.get(position).getCourseType().contains("必修") || list.get(position).getCourseType().equals("专业")) {
                holder.type1.setTextColor(context.getResources().getColor(R.color.white));
                holder.type2.setTextColor(context.getResources().getColor(R.color.white));
                holder.ll.setBackgroundResource(R.drawable.buyandselect_course_status_org);
            } else if (list.get(position).getCourseType().contains("全部")) {
                holder.type1.setTextColor(context.getResources().getColor(R.color.white));
                holder.type2.setTextColor(context.getResources().getColor(R.color.white));
                holder.ll.setBackgroundResource(R.drawable.buyandselect_course_status_blue);
            } else {
                holder.type1.setTextColor(context.getResources().getColor(R.color.white));
                holder.type2.setTextColor(context.getResources().getColor(R.color.white));
                holder.ll.setBackgroundResource(R.drawable.buyandselect_course_status_green);
            }

            holder.should.setText(list.get(position).getCourseShould());
            holder.yxscore.setText(list.get(position).getCourseYet());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        static class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout ll;
            BaseTextView type1;
            BaseTextView type2;
            BaseTextView should;
            BaseTextView yxscore;

            public MyHolder(View itemView) {
                super(itemView);
                ll = (LinearLayout) itemView.findViewById(R.id.buyandselect_ll_status);
                type1 = (BaseTextView) itemView.findViewById(R.id.buyandselect_tv_selecttype1);
                type2 = (BaseTextView) itemView.findViewById(R.id.buyandselect_tv_selecttype2);
                should = (BaseTextView) itemView.findViewById(R.id.buyandselect_tv_select_shouldscore);
                yxscore = (BaseTextView) itemView.findViewById(R.id.buyandselect_tv_select_yxscore);
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClickListener(int position);
        }

        /**
         * Replaces the list reference and redraws every bound card; both strips sharing this
         * adapter are notified.
         */
        public void setList(List<ListChosenBean.CreditLimitBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Supplies one CourseSelectFragment per course-type entry. FragmentStatePagerAdapter can
     * destroy off-screen fragments and call getItem again, which builds a new fragment from that
     * entry's course list.
     */
    public static class SelectViewPagerAdapter extends FragmentStatePagerAdapter {

        List<ListChosenBean.CourseTypeListBean> courseTypeListBeans;

        public SelectViewPagerAdapter(FragmentManager fm, List<ListChosenBean.CourseTypeListBean> courseTypeListBean) {
            super(fm);
            this.courseTypeListBeans = courseTypeListBean;
        }

        public void update(List<ListChosenBean.CourseTypeListBean> courseTypeListBean) {
            courseTypeListBeans = courseTypeListBean;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return CourseSelectFragment.newInstance(courseTypeListBeans.get(position).getCourseList());
        }

        @Override
        public int getCount() {
            return courseTypeListBeans.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come straight from the type names, so the first tab reads "全部".
            return courseTypeListBeans.get(position).getCourseTypeName();
        }
    }

    /**
     * 显示一键选课提示弹窗
     */
    private void showAllElectiveDialog() {
        CenterDialog centerDialog = new CenterDialog();
        AllElectiveDialog allElectiveDialog = AllElectiveDialog.getInstance();
        // Confirming in the dialog sends autoChoseCourse for the BaseSp account; the reply arrives
        // in getAutoChoseCourse.
        allElectiveDialog.setOnClickSureAllElective(new AllElectiveDialog.OnClickSureAllElective() {
            @Override
            public void onClickSureAllElective(View view) {
                mPresenter.autoChoseCourse(BaseSp.getInstance().getAccountId());
            }
        });
        centerDialog.setFragment(allElectiveDialog);
        centerDialog.show(getSupportFragmentManager(), "CenterDialog");
    }

    /**
     * Reply to one-key selection. The button slides out, the credit strip takes the new totals,
     * and every returned course is marked "1" in all received chooseList replies and in all
     * topics. CreditsFulfilDialog then opens whatever the reply contains.
     */
    @Override
    public void getAutoChoseCourse(AutoChoseCourseBean autoChoseCourseBean) {
        goneAllElective();
        List<AutoChoseCourseBean.CourseListBean> courseList = autoChoseCourseBean.getCourseList();
        List<ListChosenBean.CreditLimitBean> creditLimitBeans = JSON.parseArray(JSON.toJSONString(autoChoseCourseBean.getCreditLimit()), ListChosenBean.CreditLimitBean.class);
        selectBottomAdapter.setList(creditLimitBeans);

        //"1" 选中
        for (int i = 0; i < beanList.size(); i++) {
            for (int j = 0; j < beanList.get(i).getCourseTypeList().size(); j++) {
                for (int k = 0; k < beanList.get(i).getCourseTypeList().get(j).getCourseList().size(); k++) {
                    // Each match sends its own broadcast, so a returned course found in both "全部"
                    // and its type sends two.
                    for (int m = 0; m < courseList.size(); m++) {
                        if (courseList.get(m).getCwCode().equals(beanList.get(i).getCourseTypeList().get(j).getCourseList().get(k).getCwCode())) {
                            beanList.get(i).getCourseTypeList().get(j).getCourseList().get(k).setChooseFlag("1");
                            Intent intent = new Intent();
                            intent.setAction("CourseSelectFragment");
                            BroadCastManager.getInstance().sendBroadCast(this, intent);
                        }
                    }
                }
            }
        }

        //"1" 选中专题
        for (int i = 0; i < courseList.size(); i++) {
            for (int j = 0; j < courseSpecialListBeans.size(); j++) {
                for (int k = 0; k < courseSpecialListBeans.get(j).getCourseList().size(); k++) {
                    if (courseSpecialListBeans.get(j).getCourseList().get(k).getCwCode().equals(courseList.get(i).getCwCode())) {
                        courseSpecialListBeans.get(j).getCourseList().get(k).setChooseFlag("1");
                    }
                }
            }
        }
        // Topic cards are redrawn once, after all returned courses have been flagged across the
        // topics.
        courseSpecialAdapter.updateList(courseSpecialListBeans);

        CenterDialog centerDialog = new CenterDialog();
        centerDialog.setFragment(CreditsFulfilDialog.getInstance());
        centerDialog.show(getSupportFragmentManager(), "CenterDialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are opened in initData; disposing them stops bus events from reaching
        // this destroyed activity.
        subscribe.dispose();
        subscribe1.dispose();
    }

    @Override
    public void onBackPressed() {
        // Routes home by type in the same way as the back arrow, then finishes before the base
        // class handles the back press.
        if ("2".equals(type)){
            RouterUtils.goHome("study");
        }else {
            RouterUtils.goHome("home");
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed and reported handled by returning true; every
        // other key goes to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
