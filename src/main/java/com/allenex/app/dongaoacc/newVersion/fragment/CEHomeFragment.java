/*
 * Runs the app's home tab. It fetches home data through the presenter, using a logged-in request
 * or a guest request, and renders the banner, the notice bar, the title, one tab per study year
 * and two bottom tabs. It writes the selected year's fields into SharedPrefHelper so other screens
 * can read them. Logged-in data is saved as JSON in a file on external storage and read back when
 * the network is down or a request fails. After logged-in data arrives, it runs a chain of
 * phone-binding, face-check and once-a-day dialogs, offers pending downloads, schedules deadline
 * reminders as alarms or calendar events, and uploads offline study logs; String and List events
 * on BaseEventBus re-enter this flow when other screens finish.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.allenex.app.core.util.LogUtils;
import com.allenex.app.core.util.NetworkUtil;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CEClassificationActivity;
import com.allenex.app.dongaoacc.newVersion.CEFlowActivity;
import com.allenex.app.dongaoacc.newVersion.CELiveListActivity;
import com.allenex.app.dongaoacc.newVersion.CEWebViewActivity;
import com.allenex.app.dongaoacc.newVersion.bean.CEStudyProcedureBean;
import com.allenex.app.dongaoacc.newVersion.bean.CountUnreadBean;
import com.allenex.app.dongaoacc.newVersion.bean.HomeBean;
import com.allenex.app.dongaoacc.newVersion.http.CEHomeApiService;
import com.allenex.app.dongaoacc.newVersion.update.utils.NetWorkUtils;
import com.allenex.app.dongaoacc.newVersion.utils.CalendarReminderUtils;
import com.allenex.app.dongaoacc.newVersion.utils.DateUtils;
import com.allenex.app.dongaoacc.newVersion.utils.DensityUtilHelps;
import com.allenex.app.dongaoacc.newVersion.utils.FileUtils;
import com.allenex.app.dongaoacc.newVersion.utils.ImageUrl;
import com.allenex.app.dongaoacc.newVersion.utils.KFUtils;
import com.allenex.app.dongaoacc.newVersion.utils.MyTextView;
import com.allenex.app.dongaoacc.newVersion.utils.SendMessageFragment;
import com.allenex.app.dongaoacc.newVersion.utils.ShadowDrawable;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.app.dongaoacc.utils.SlidingTabLayout;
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
import com.allenex.lib.base_module.view.SyncOfflineFailFragment;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.buyandselect_module.MsgNotificationActivity;
import com.allenex.lib.buyandselect_module.bean.YearInfo;
import com.allenex.lib.communication.utils.FaceCheckUtils;
import com.allenex.lib.download_module.CELocalCourseActivity;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.utils.AppConfig;
import com.allenex.lib.order_module.bean.NeedWriteMessageBean;
import com.allenex.lib.play_module.bean.ListenStr;
import com.allenex.lib.play_module.bean.OfflineSyncFailBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;
import com.allenex.lib.play_module.bean.VideoStr;
import com.allenex.lib.play_module.bean.YearStr;
import com.allenex.lib.play_module.db.CourseWareDB;
import com.allenex.lib.play_module.db.CwStudyLog;
import com.allenex.lib.play_module.db.CwStudyLogDB;
import com.allenex.lib.play_module.db.DownloadDB;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.stx.xhb.xbanner.XBanner;
import com.yunqing.core.db.MainActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * MVP view. The presenter built in initPresenter calls back into getDataSuccess,
 * getLoginDataSuccess, getCountUnreadSuccess, getDataFailes, getMobileSaveCwKcjyTimeSuccess and
 * the other contract methods below, and most rendering happens in those callbacks. The fields
 * holding the latest HomeBean and the last uploaded study logs are therefore state shared between
 * a request and its later result.
 */
public class CEHomeFragment extends BaseMvpFragment<CEHomeFragmentPresenter, CEHomeFragmentContract.HomeFragmentView> implements CEHomeFragmentContract.HomeFragmentView {

    /**
     * Supplies the layout whose views initView looks up by id, so every id used there must exist
     * in this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.ce_app_fragment_home;
    }

    /**
     * View references stay null until initView looks them up; initData and every render method use
     * them, so initView has to run before any of those.
     */
    private ConsecutiveScrollerLayout consecutiveScrollerLayout;
    private LinearLayout ce_app_ll_CeHomeFragment;
    private XBanner ce_app_banner_CeHomeFragment;
    private LinearLayout ce_app_ll_notice_CeHomeFragment;
    private MyTextView ce_app_notice_CeHomeFragment;
    private BaseTextView ce_app_home_title_CeHomeFragment;
    private LinearLayout ce_app_home_checklogin_CeHomeFragment;
    private BaseImageView ce_app_home_service_CeHomeFragment, ce_app_home_red_CeHomeFragment;
    private SlidingTabLayout stl_main;
    private ViewPager ce_app_vp_CeHomeFragment;
    private LinearLayout ce_app_menu_CeHomeFragment;
    private LinearLayout ce_app_ll_process_CeHomeFragment;
    private LinearLayout ce_app_ll_courseSelect_CeHomeFragment;
    private LinearLayout ce_app_ll_buy_CeHomeFragment;
    private LinearLayout ce_app_ll_offline_CeHomeFragment;
    private LinearLayout ce_app_ll_live_CeHomeFragment;
    private RelativeLayout ce_app_home_message_CeHomeFragment;
    private ViewPager ce_app_vp_bottom_CeHomeFragment;
    private XTabLayout ce_app_tl_bottom_CeHomeFragment;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ce_app_ll_bottom_CeHomeFragment;

    /**
     * Builds the presenter around a Retrofit implementation of CEHomeApiService taken from the
     * shared OkHttpUtils client.
     */
    @Override
    protected CEHomeFragmentPresenter initPresenter() {
        return new CEHomeFragmentPresenter(OkHttpUtils.getRetrofit().create(CEHomeApiService.class));
    }

    private List<String> listTitles = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the selected year tab into homeBean.getYearList(). EducationalRecord recomputes it
     * on each render and the course-selection click reads it from the tab strip; when no year
     * matches during a render it keeps its previous value.
     */
    private int position = 0;

    /**
     * Latest home data, from the network or from the cache file. The menu click handlers, the
     * event consumers and the dialogs read it without reloading, so they see whatever the last
     * successful load or cache read stored.
     */
    private HomeBean homeBean;

    private List<Fragment> bottomFragments = new ArrayList<>();
    private CEMessageFragment ceMessageFragment;
    private CEFreeCourseFragment ceFreeCourseFragment;

    /**
     * When false, the next onResume skips getdata. The "noRefresh" event and a storage-permission
     * denial clear it, and onResume sets it back to true, so each clearing suppresses exactly one
     * reload.
     */
    private boolean refresh = true;

    /**
     * Directory of the home-data cache. Together with fileName it forms the path that dataInFile
     * writes and that getdata and getDataFailes read when network data cannot be used.
     */
    private String filePath = android.os.Environment.getExternalStorageDirectory() + "/Android/data/com.allenex.app.dongaoacc/download/";

    /**
     * Name of the cache file holding the Gson-serialized HomeBean; only the logged-in result is
     * written to it, so offline rendering always shows logged-in data.
     */
    private String fileName = "homeBean.txt";

    private String adfileName = "shanpin.mp4";

    /**
     * Year name carried by a "refresh" List event. While it is non-empty, getLoginDataSuccess only
     * stores the settings of the matching year instead of re-rendering, and it clears this field
     * once a year matches on both name and accountId.
     */
    private String homeyear = "";

    private String accountId = "";
    /**
     * Disposable of the List-event subscription made in initData. goMatch stores its face-match
     * subscription in this same field, and onDestroyView disposes whatever the field holds at that
     * time.
     */
    private Disposable subscribe;
    private Disposable messageSubscribe;
    private Disposable handlerSubscribe;
    /**
     * Year name that getdata sends to getLoginData, and that EducationalRecord uses to pick a tab
     * when no current year was saved. It is taken from BaseSp's saved year, with "2020" used when
     * nothing is saved.
     */
    private String curr = "";
    /**
     * Study-result remark dialog. getLoginDataSuccess dismisses and drops any earlier one before
     * building a new one, so at most one is open at a time.
     */
    Dialog dialog;

    /**
     * Host activity seen through the SendMessageFragment interface; the scroll listener sends it
     * "open" and "close".
     */
    private SendMessageFragment sendMessage;
    /**
     * The cast throws ClassCastException if the hosting activity does not implement
     * SendMessageFragment, so this fragment can only live inside such an activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        sendMessage = (SendMessageFragment) activity;
    }

    private Disposable subscribe2;
    /**
     * Study-log database, created anew by doSyncBegin before getListenStr queries it. The
     * sync-result callbacks use the same instance to update or delete the logs that were sent.
     */
    CwStudyLogDB cwStudyLogDB;
    /**
     * Logs included in the last upload. getListenStr fills it, and getMobileSaveCwKcjyTimeSuccess
     * empties it after zeroing, keeping or deleting those logs.
     */
    List<CwStudyLog> cwStudyLogList;
    private CourseWareDB courseWareDB;
    private String tipMsg;
    /**
     * Map from courseware id to courseware name for the logs in the last upload. getListenStr
     * rebuilds it, and the sync-failure dialog uses it to name the first failed video.
     */
    HashMap<String, String> videoNameMap = new HashMap<>();

    /**
     * Login state read in getdata. Every click handler and render method branches on this snapshot
     * rather than on SharedPrefHelper, so it only changes when getdata runs again.
     */
    private boolean isLogin;

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Central reload, called from initData, onResume, onHiddenChanged and pull-to-refresh. Without
     * a network it renders the cached file and sends no request. With a network, a logged-in user
     * gets a study-log upload, a throttled login-data request and an unread-count request, while a
     * guest gets the guest data request; each result arrives in its matching presenter callback.
     */
    private void getdata() {
        // The saved current year is a fastjson YearInfo string, and its year name becomes the
        // request year.
        if (!StringUtil.isEmpty(BaseSp.getInstance().getCurYear())) {
            YearInfo yearInfo = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);
            curr = yearInfo.getYearName();
        } else {
            curr = "2020";
        }
        isLogin = SharedPrefHelper.getInstance().isLogin();
        // Offline path: a toast, then the cached HomeBean if the file exists; with no file the
        // screen keeps what it already shows. It makes the same four render calls as after a
        // request, but no dialogs, caching or reminders follow, and an IOException only prints its
        // stack trace.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.toast(getContext(), "网络异常");
            if (FileUtils.isFileExist(filePath + fileName)) {
                try {
                    String s = FileUtils.readExternal(filePath + fileName);
                    homeBean = new Gson().fromJson(s, HomeBean.class);
                    banner(homeBean.getSlideshowList());
                    noticeAndtitle();
                    EducationalRecord();
                    setMessageAndFree();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (isLogin) {
                // Uploads pending offline study logs before the home data is requested;
                // doSyncAblity skips this when the current year is not paid.
                doSync();
                // Keeps requests at least 1000 ms apart. With lastClick at 10,000 ms, a call at
                // 10,600 ms is skipped and one at 11,200 ms is sent. lastClick is shared with the
                // "refresh" List event, so either caller can suppress the other.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    mPresenter.getLoginData(curr);
                    lastClick = System.currentTimeMillis();
                }
                // The unread count is not throttled and is requested on every logged-in reload;
                // its result toggles the red dot in getCountUnreadSuccess.
                mPresenter.getCountUnread(SharedPrefHelper.getInstance().getLoginUserCode(), SharedPrefHelper.getInstance().getPartnerId());
            } else {
                // Guest data comes back in getDataSuccess, which neither caches the result nor
                // runs the verification chain.
                mPresenter.getData();
            }
        }
    }

    /**
     * Reloads each time the fragment is shown again after being hidden. Show and hide switches
     * between sibling fragments do not call onResume, so that reload alone would miss them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getdata();
        }
    }

    /**
     * Binds every view, configures pull-to-refresh and sticky scrolling, and installs the click
     * and page listeners. The listeners read homeBean and isLogin when they fire, not when they
     * are installed.
     */
    @Override
    public void initView() {
        consecutiveScrollerLayout = (ConsecutiveScrollerLayout) mView.findViewById(R.id.ce_app_consecutivescrollerLayout_CeHomeFragment);
        ce_app_ll_CeHomeFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_CeHomeFragment);
        ce_app_banner_CeHomeFragment = (XBanner) mView.findViewById(R.id.ce_app_banner_CeHomeFragment);
        ce_app_ll_notice_CeHomeFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_notice_CeHomeFragment);
        ce_app_notice_CeHomeFragment = (MyTextView) mView.findViewById(R.id.ce_app_notice_CeHomeFragment);
        ce_app_home_title_CeHomeFragment = (BaseTextView) mView.findViewById(R.id.ce_app_home_title_CeHomeFragment);
        ce_app_home_checklogin_CeHomeFragment = (LinearLayout) mView.findViewById(R.id.ce_app_home_checklogin_CeHomeFragment);
        ce_app_home_service_CeHomeFragment = (BaseImageView) mView.findViewById(R.id.ce_app_home_service_CeHomeFragment);
        stl_main = (SlidingTabLayout) mView.findViewById(R.id.stl_main);
        ce_app_vp_CeHomeFragment = (ViewPager) mView.findViewById(R.id.ce_app_vp_CeHomeFragment);
        ce_app_menu_CeHomeFragment = (LinearLayout) mView.findViewById(R.id.ce_app_menu_CeHomeFragment);
        // Gives the menu row a drawn shadow background using fixed colour, radius and offset
        // arguments.
        ShadowDrawable.setShadowDrawable(ce_app_menu_CeHomeFragment, Color.parseColor("#ffffff"), 10, Color.parseColor("#141d1e1f"), 10, 0, 3);
        ce_app_ll_process_CeHomeFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_process_CeHomeFragment);
        ce_app_ll_courseSelect_CeHomeFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_courseSelect_CeHomeFragment);
        ce_app_ll_buy_CeHomeFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_buy_CeHomeFragment);
        ce_app_ll_offline_CeHomeFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_offline_CeHomeFragment);
        ce_app_ll_live_CeHomeFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_live_CeHomeFragment);
        ce_app_home_red_CeHomeFragment = (BaseImageView) mView.findViewById(R.id.ce_app_home_red_CeHomeFragment);
        ce_app_home_message_CeHomeFragment = (RelativeLayout) mView.findViewById(R.id.ce_app_home_message_CeHomeFragment);
        ce_app_vp_bottom_CeHomeFragment = (ViewPager) mView.findViewById(R.id.ce_app_vp_bottom_CeHomeFragment);
        // Only on devices whose Build.MODEL is exactly "ANA-AN00", the bottom pager gets a 200 px
        // bottom margin.
        if (Build.MODEL.equals("ANA-AN00")) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ce_app_vp_bottom_CeHomeFragment.getLayoutParams();
            params.setMargins(0, 0, 0, 200);
            ce_app_vp_bottom_CeHomeFragment.setLayoutParams(params);
        }
        // The service icon is forced visible whatever the layout declares.
        ce_app_home_service_CeHomeFragment.setVisibility(View.VISIBLE);
        ce_app_tl_bottom_CeHomeFragment = (XTabLayout) mView.findViewById(R.id.ce_app_tl_bottom_CeHomeFragment);
        ce_app_ll_bottom_CeHomeFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_bottom_CeHomeFragment);
        // Marks the bottom block as consecutive so ConsecutiveScrollerLayout scrolls it in one
        // chain with the content above. The scroll listener below switches this off once the tab
        // bar reaches its sticky position.
        ConsecutiveScrollerLayout.LayoutParams layoutParams = (ConsecutiveScrollerLayout.LayoutParams) ce_app_ll_bottom_CeHomeFragment.getLayoutParams();
        layoutParams.isConsecutive = true;
        ce_app_ll_bottom_CeHomeFragment.setLayoutParams(layoutParams);

        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);

        // Header drag is limited to 1x its height, a refresh triggers at half of that, finger
        // movement is scaled by 0.8, and pull-up loading is off because the page has no paging.
        refreshLayout.setHeaderMaxDragRate(1f);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.setDragRate(0.8f);
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getdata();
                // The header closes after 1000 ms whatever the state of the requests started by
                // getdata; their results render whenever they arrive.
                refreshlayout.finishRefresh(1000);
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                // While the footer moves, the sticky offset follows its offset plus the status bar
                // height, so pinned children stay below the status bar.
                consecutiveScrollerLayout.setStickyOffset(offset + DensityUtilHelps.getStatusBarHeight(getContext()));
            }
        });

        // Each menu entry below follows one pattern: a logged-in user opens its screen and a guest
        // is sent to goLogin.
        ButtonUtils.setClickListener(ce_app_ll_process_CeHomeFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), CEFlowActivity.class);
                    startActivity(intent);
                } else {
                    goLogin();
                }
            }
        });

        // Buying needs the region's isAppBuy flag to be "1" and a non-empty buyEndDate. Today's
        // yyyy-MM-dd is compared with buyEndDate by DateUtils.isDateOneBigger: if today is the
        // bigger date, a toast says it is outside the purchase period, otherwise the buy-course
        // route opens. With an empty buyEndDate the tap does nothing.
        ButtonUtils.setClickListener(ce_app_ll_buy_CeHomeFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    if (homeBean.getStudyCenter().getIsAppBuy().equals("1")) {
                        long now = System.currentTimeMillis();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String a1 = sdf.format(now);
                        if(!TextUtils.isEmpty(homeBean.getStudyCenter().getBuyEndDate())){
                            if (DateUtils.isDateOneBigger(a1,homeBean.getStudyCenter().getBuyEndDate())) {
                                ToastUtil.toast(getActivity(), "当前日期不在购课时间");
                            } else {
                                RouterUtils.goBuyCourse("1");
                            }
                        }
                    } else {
                        ToastUtil.toast(getActivity(), "该地区暂未开通移动端购买课程，请您在电脑端完成购买，选择移动端听课学习。");
                    }
                } else {
                    goLogin();
                }
            }
        });

        // Course selection depends on the year under the current tab. For yearType "1": studyState
        // "0" asks the user to buy that year first, isStudentElective "0" says no selection is
        // needed, and otherwise the selection route opens. For yearType "2" only a toast appears,
        // worded by studyState; any other yearType does nothing.
        ButtonUtils.setClickListener(ce_app_ll_courseSelect_CeHomeFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    position = stl_main.getCurrentTab();
                    if (homeBean.getYearList().get(position).getYearType().equals("1")) {
                        if (homeBean.getYearList().get(position).getStudyState().equals("0")) {
                            ToastUtil.toast(getContext(), "请先购买" + homeBean.getYearList().get(position).getYearRule() + "年的商品，购买完成后进行选课");
                        } else if (homeBean.getYearList().get(position).getIsStudentElective().equals("0")) {
                            ToastUtil.toast(getContext(), homeBean.getYearList().get(position).getYearRule() + "年不需要进行选课");
                        } else {
                            RouterUtils.goSelect("1");
                        }
                    } else if (homeBean.getYearList().get(position).getYearType().equals("2")) {
                        if (homeBean.getYearList().get(position).getStudyState().equals("0")) {
                            ToastUtil.toast(getContext(), homeBean.getYearList().get(position).getYearRule() + "年不需要进行选课，请直接购买课程");
                        } else {
                            ToastUtil.toast(getContext(), homeBean.getYearList().get(position).getYearRule() + "年不需要进行选课");
                        }
                    }
                } else {
                    goLogin();
                }
            }
        });

        ButtonUtils.setClickListener(ce_app_ll_offline_CeHomeFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), CELocalCourseActivity.class);
                    startActivity(intent);
                } else {
                    goLogin();
                }
            }
        });

        ButtonUtils.setClickListener(ce_app_ll_live_CeHomeFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), CELiveListActivity.class);
                    startActivity(intent);
                } else {
                    goLogin();
                }
            }
        });

        // Reacts only for guests; for a logged-in user EducationalRecord hides this row.
        ButtonUtils.setClickListener(ce_app_home_checklogin_CeHomeFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin) {
                    goLogin();
                }
            }
        });

        ButtonUtils.setClickListener(ce_app_home_message_CeHomeFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), MsgNotificationActivity.class);
                    startActivity(intent);
                } else {
                    goLogin();
                }
            }
        });

        // Opens customer service. On API 23+ the storage permission is checked first and
        // requestKFPermission opens the service once it is granted; below that the service opens
        // directly. A logged-in user is routed by onlineType, "2" to goXiaoNeng and "1" to goMQ
        // with user id and region fields, and other types open nothing; a guest always gets goMQ
        // without user data.
        ButtonUtils.setClickListener(ce_app_home_service_CeHomeFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestKFPermission();
                } else {
                    if (isLogin) {
                        if (homeBean.getOnlineService() != null&&homeBean.getOnlineService().getOnlineType().equals("2")) {
                            KFUtils.goXiaoNeng(getContext());
                        } else if (homeBean.getOnlineService() != null&&homeBean.getOnlineService().getOnlineType().equals("1")) {
                            KFUtils.goMQ(getContext(), SharedPrefHelper.getInstance().getUserId(), homeBean.getOnlineService().getLevel(), homeBean.getOnlineService().getProvinceName(), homeBean.getOnlineService().getCityName(), homeBean.getOnlineService().getDistrictName());
                        }
                    } else {
                        KFUtils.goMQ(getContext());
                    }
                }
            }
        });


        ce_app_vp_CeHomeFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Swiping to another year stores that year's account id, account date, credit type,
            // callback settings and questionnaire flag. These are the same fields
            // EducationalRecord stores for the initial tab, so screens reading SharedPrefHelper
            // follow the visible year.
            @Override
            public void onPageSelected(int i) {
                SharedPrefHelper.getInstance().setCurYear(JSON.toJSONString(homeBean.getYearList().get(i)));
                SharedPrefHelper.getInstance().setAccountId(homeBean.getYearList().get(i).getAccountId());
                SharedPrefHelper.getInstance().setAccountDate(homeBean.getYearList().get(i).getAccountDate());
                SharedPrefHelper.getInstance().setCreditType(homeBean.getYearList().get(i).getCreditType());
                SharedPrefHelper.getInstance().setCallbackflag(homeBean.getYearList().get(i).getListenCallbackFlag());
                SharedPrefHelper.getInstance().setCallbacktime(homeBean.getYearList().get(i).getListenCallbackTime());
                SharedPrefHelper.getInstance().setCallbackurl(homeBean.getYearList().get(i).getListenCallbackUrl());
                SharedPrefHelper.getInstance().setIsyearquestionnaire(homeBean.getYearList().get(i).getIsYearQuestionnaire());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Reports scroll direction to the host activity around an 800 px threshold. Moving from
        // 900 to 950 sends "close", from 500 to 450 sends "open", and from 900 to 850 sends
        // nothing, because downward moves count only above 800 and upward moves only below it.
        consecutiveScrollerLayout.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View scrollView, int scrollY, int oldScrollY, int maxY) {
                //活动内容flag
                if (oldScrollY > 800 && scrollY > oldScrollY) {
                    //向下滑动
                    sendMessage.sendMessage("close");
                } else if (oldScrollY < 800 && scrollY < oldScrollY) {
                    //向上滑动
                    sendMessage.sendMessage("open");
                }

                //底部吸顶
                int[] sticky = new int[2];
                // The tab bar's on-screen top equals the status bar height exactly when the bar is
                // pinned. At that point the bottom block stops being consecutive so its pages
                // scroll on their own, and any other position restores chained scrolling.
                ce_app_tl_bottom_CeHomeFragment.getLocationOnScreen(sticky);
                int i = sticky[0];//获取组件当前位置的方法
                int j = sticky[1];//获取组件当前位置的方法
                if (j == DensityUtilHelps.getStatusBarHeight(getContext())) {
                    ConsecutiveScrollerLayout.LayoutParams layoutParams = (ConsecutiveScrollerLayout.LayoutParams) ce_app_ll_bottom_CeHomeFragment.getLayoutParams();
                    layoutParams.isConsecutive = false;
                    ce_app_ll_bottom_CeHomeFragment.setLayoutParams(layoutParams);
                } else {
                    ConsecutiveScrollerLayout.LayoutParams layoutParams = (ConsecutiveScrollerLayout.LayoutParams) ce_app_ll_bottom_CeHomeFragment.getLayoutParams();
                    layoutParams.isConsecutive = true;
                    ce_app_ll_bottom_CeHomeFragment.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Every login-gated action lands here, and sign-in starts from CEClassificationActivity.
     */
    private void goLogin() {
        Intent intent = new Intent(getActivity(), CEClassificationActivity.class);
        startActivity(intent);
    }

    /**
     * Time of the last getLoginData request; getdata and the "refresh" List event share it as
     * their throttle.
     */
    private long lastClick = 0;

    /**
     * Reloads only while the fragment is visible and refresh is set. Resetting refresh afterwards
     * means a "noRefresh" event or a permission denial skips just one resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            if (refresh) {
                getdata();
            }
            refresh = true;
        }
    }

    /**
     * Places the top bar under the status bar, builds the two bottom tabs, subscribes to
     * BaseEventBus and then makes the first getdata call. The bottom fragments created here must
     * exist before any render, because setMessageAndFree calls into both of them.
     */
    @Override
    public void initData() {
        // The top bar gets a 30 px left margin and a top margin equal to the status bar height.
        // The same height is used as the sticky offset, so pinned content sits just under the
        // status bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ce_app_ll_CeHomeFragment.getLayoutParams());
        params.setMargins(30, DensityUtilHelps.getStatusBarHeight(getContext()), 0, 0);
        ce_app_ll_CeHomeFragment.setLayoutParams(params);
        consecutiveScrollerLayout.setStickyOffset(DensityUtilHelps.getStatusBarHeight(getContext()));
        //设置值
        List<String> bottomTiltle = new ArrayList<>();
        bottomTiltle.add("资讯");
        bottomTiltle.add("免费课程");
        ceMessageFragment = CEMessageFragment.newInstance();
        bottomFragments.add(ceMessageFragment);
        ceFreeCourseFragment = CEFreeCourseFragment.newInstance();
        bottomFragments.add(ceFreeCourseFragment);
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return bottomFragments.get(position);
            }

            @Override
            public int getCount() {
                return bottomFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return bottomTiltle.get(position);
            }
        };

        // A limit equal to the number of bottom tabs keeps both pages alive, so neither is
        // destroyed while the other is shown.
        ce_app_vp_bottom_CeHomeFragment.setOffscreenPageLimit(bottomTiltle.size());
        ce_app_vp_bottom_CeHomeFragment.setAdapter(fragmentStatePagerAdapter);
        //给TabLayout设置ViewPager
        ce_app_tl_bottom_CeHomeFragment.setupWithViewPager(ce_app_vp_bottom_CeHomeFragment);

        // Every List posted on the bus arrives here, but only one whose first element is "refresh"
        // acts, and it must carry at least three elements: the year name at index 1 and the
        // account id at index 2. The request uses the same 1000 ms throttle as getdata, and
        // getLoginDataSuccess then sees homeyear set and takes its year-update branch.
        subscribe = BaseEventBus.sub.ofType(List.class).subscribe(new Consumer<List>() {
            @Override
            public void accept(List list) throws Exception {
                if (list.get(0).toString().equals("refresh")) {
                    //刷新
                    homeyear = list.get(1).toString();
                    accountId = list.get(2).toString();
                    if (System.currentTimeMillis() - lastClick > 1000) {
                        mPresenter.getLoginData(homeyear);
                        lastClick = System.currentTimeMillis();
                    }
                }
            }
        });
        // A "StudyProcedure" string requests the study-flow data for the current partner. Both
        // String subscriptions receive every String on the bus and filter them independently.
        subscribe2 = BaseEventBus.sub.ofType(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if ("StudyProcedure".equals(s)) {
                    mPresenter.getFlowData(SharedPrefHelper.getInstance().getPartnerId());
                }
            }
        });
        // Handles the screen-sequence events. "noRefresh" suppresses the next resume reload,
        // "adfinish" starts the post-advertisement dialogs, "homeAdfinish" goes straight to the
        // download check, "privacyfinish" may show the activity window, and "addViewNum" refreshes
        // the news tab.
        messageSubscribe = BaseEventBus.sub.ofType(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("noRefresh")) {
                    refresh = false;
                } else if (s.equals("adfinish")) {
                    SharedPrefHelper.getInstance().setAdvertis(false);
                    if (isLogin) {
                        SharedPrefHelper sp = SharedPrefHelper.getInstance();
                        String isappphonecheck = sp.getIsappphonecheck();//是否需要验证手机
                        String phoneflag = sp.getPhoneflag();//是否已验证通过
                        String isappfacecheck = sp.getIsappfacecheck();
                        String faceflag = sp.getFaceflag();
                        try {
                            // Phone binding takes priority: when a phone check is required ("1")
                            // and not yet passed ("0"), the bind-phone route opens and no face
                            // step runs.
                            if ("1".equals(isappphonecheck) && "0".equals(phoneflag)) {
                                RouterUtils.goBindPhone(isappfacecheck, faceflag,"1");
                            } else {
                                // Face flags route as follows: "0" starts toFace, "3" opens a
                                // failure page (with the stored message if there is one), "2"
                                // opens the audit page, and every other flag ends in warmPrompt.
                                // For example, "1" with the last learning ten minutes ago fails
                                // the 1,800,000 ms test, is not "2", and so also reaches
                                // warmPrompt. A null isappfacecheck throws here, and the catch
                                // below only logs it.
                                if (isappfacecheck.equals("1")) {       //需要人脸识别
                                    if ("0".equals(faceflag)) {           //待认证
                                        toFace();
                                    } else if ("3".equals(faceflag)) {      //未通过
                                        String msg = homeBean.getStudyCenter()
                                                .getFaceCheckMsg();
                                        if (TextUtils.isEmpty(msg)) {
                                            RouterUtils.goAuthFail("1", "");
                                        } else {
                                            RouterUtils.goAuditFailure(msg,"1");
                                        }
                                    } else if ("1".equals(faceflag) && System.currentTimeMillis() - SharedPrefHelper.getInstance().getLastLearnTime() >= 30 * 60 * 1000) {     //已通过
                                        warmPrompt();
                                    } else {
                                        if ("2".equals(faceflag)) {        //审核中
                                            RouterUtils.goAudit("1");
                                        } else {
                                            warmPrompt();
                                        }
                                    }

                                } else {
                                    //温馨提示
                                    warmPrompt();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("aasdasd", "去人脸识别错误");
                        }
                    } else {
                        // Guests get the activity window at most once per calendar day: the
                        // yyyy-MM-dd of the last showing is stored, and an empty or different
                        // stored day shows it again. It is shown, and the day stamped, only with a
                        // network, so an offline attempt retries later. When it was already shown
                        // today the download check runs, which returns at once for guests.
                        if (homeBean.getIndexWindow() != null && !TextUtils.isEmpty(homeBean.getIndexWindow().getUrl())) {
                            long now = System.currentTimeMillis();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String a1 = sdf.format(now);
                            if (TextUtils.isEmpty(SharedPrefHelper.getInstance().getIndexWindowDate()) || !a1.equals(SharedPrefHelper.getInstance().getIndexWindowDate())) {
                                if (NetworkUtil.isNetworkAvailable(getContext())) {
                                    CenterDialog dialogFragment = new CenterDialog();
                                    dialogFragment.setFragment(CEAdvertisingDialog.getInstance(homeBean.getIndexWindow().getUrl(), homeBean.getIndexWindow().getTarget(), homeBean.getIndexWindow().getHref()));
                                    dialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "CenterDialog");
                                    SharedPrefHelper.getInstance().setIndexWindowDate(a1);
                                }
                            } else {
                                checkDownloadStatus();
                            }
                        } else {
                            checkDownloadStatus();
                        }
                    }
                } else if (s.equals("homeAdfinish")) {
                    // Goes straight to the download prompt, skipping all verification and notice
                    // dialogs.
                    checkDownloadStatus();
                } else if (s.equals("privacyfinish")) {
                    // Same once-a-day activity window as for guests, but with no download-check
                    // fallback when it was already shown or there is none.
                    if (homeBean.getIndexWindow() != null && !TextUtils.isEmpty(homeBean.getIndexWindow().getUrl())) {
                        long now = System.currentTimeMillis();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String a1 = sdf.format(now);
                        if (TextUtils.isEmpty(SharedPrefHelper.getInstance().getIndexWindowDate()) || !a1.equals(SharedPrefHelper.getInstance().getIndexWindowDate())) {
                            if (NetworkUtil.isNetworkAvailable(getContext())) {
                                CenterDialog dialogFragment = new CenterDialog();
                                dialogFragment.setFragment(CEAdvertisingDialog.getInstance(homeBean.getIndexWindow().getUrl(), homeBean.getIndexWindow().getTarget(), homeBean.getIndexWindow().getHref()));
                                dialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "CenterDialog");
                                SharedPrefHelper.getInstance().setIndexWindowDate(a1);
                            }
                        }
                    }
                } else if (s.equals("addViewNum")) {
                    // Re-queries the storage permission on each event and passes the result to the
                    // news tab.
                    ceMessageFragment.refreshData(PermissionUtils.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE));
                }
            }
        });
        // First load; the event subscriptions above already exist when its results come back.
        getdata();
    }

    /**
     * Asks the face-check service for the login verification state. State 1 routes by face flag: 0
     * to the approval page, 2 to the audit page, 3 to a failure page. States 2 and 4 start live
     * matching, and state 3 starts matching unless the flag is 1 or -1. Other states and flags do
     * nothing, and errors become a toast through SimpleToastThrowable.
     */
    private void toFace(){
        addSubscribe(
                FaceCheckUtils.verifyFaceCheckLogin()
                        .subscribe(
                                bean->{
                                    int faceCheckState = bean.getFaceCheckState();
                                    if (faceCheckState == 1){
                                        int faceFlag = bean.getFaceFlag();
                                        switch (faceFlag){
                                            case 0:
                                                RouterUtils.goApprove("1");
                                                break;
                                            case 2:
                                                RouterUtils.goAudit("1");
                                                break;
                                            case 3:
                                                String faceMsg = bean.getFaceMsg();
                                                if (TextUtils.isEmpty(faceMsg)) {
                                                    RouterUtils.goAuthFail("1", "");
                                                } else {
                                                    RouterUtils.goAuditFailure(faceMsg,"1");
                                                }
                                                break;
                                        }

                                    }else if (faceCheckState == 2){
                                        goMatch(faceCheckState);
                                    }else if (faceCheckState == 3){
                                        int faceFlag = bean.getFaceFlag();
                                        if (faceFlag == 1){
                                            return;
                                        }else if (faceFlag == -1){
                                            return;
                                        }
                                        goMatch(faceCheckState);
                                    }else if (faceCheckState == 4){
                                        goMatch(faceCheckState);
                                    }
                                }
                                ,new RxUtils.SimpleToastThrowable(this)
                        ));
    }
    /**
     * Starts live face matching with limits from the stored settings, defaulting to 2 and 3 when a
     * value is empty. A parse failure is swallowed by the empty catch: "5" and "x" give 5 and 3,
     * while "x" as the first value stops before the second is parsed and leaves both defaults.
     */
    private void goMatch(int faceCheckState ){
        String loginchecknum = SharedPrefHelper.getInstance().getLoginchecknum();
        String checkvalidatenum = SharedPrefHelper.getInstance().getCheckvalidatenum();
        int loginNum = 2;
        int checkvalidate = 3;
        try{
            if (!TextUtils.isEmpty(loginchecknum)){
                loginNum = Integer.parseInt(loginchecknum);
            }
            if (!TextUtils.isEmpty(checkvalidatenum)){
                checkvalidate = Integer.parseInt(checkvalidatenum);
            }
        }catch (Exception e){
        }
        // The observer disposes its own subscription on the first result, so one match produces
        // one callback; the pass or fail value is not used here.
        addSubscribe(
                subscribe =((BaseApplication) BaseApplication.getContext()).getFaceProvider()
                        .mathFace(getFragmentManager()
                                , loginNum
                                , checkvalidate
                                , "1"
                                ,faceCheckState
                                ,"","","","")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean mathFaceState) throws Exception {
                                if (subscribe != null) {
                                    subscribe.dispose();
                                }
                                //mathFaceState是否通过
                            }
                        })
        );
    }
    /**
     * Shows the notice as a once-a-day dialog, stamping today's yyyy-MM-dd into MessageDate. When
     * there is no notice, or it was already shown today, the flow moves on to the download check
     * instead, so one call never produces both the notice dialog and the download prompt.
     */
    private void warmPrompt() {
        if (homeBean.getMessage() != null && !TextUtils.isEmpty(homeBean.getMessage().getNotice())) {
            long now = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String a1 = sdf.format(now);
            if (TextUtils.isEmpty(SharedPrefHelper.getInstance().getMessageDate()) || !a1.equals(SharedPrefHelper.getInstance().getMessageDate())) {
                CenterDialog dialogFragment = new CenterDialog();
                dialogFragment.setFragment(CEWarmPromptDialog.getInstance(homeBean.getMessage().getNotice()));
                dialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "CenterDialog");
                SharedPrefHelper.getInstance().setMessageDate(a1);
            } else {
                checkDownloadStatus();
            }
        } else {
            checkDownloadStatus();
        }
    }

    /**
     * Download database and the unfinished items collected by checkDownloadStatus. The confirm
     * dialog's buttons read these fields when tapped, not when the dialog was built.
     */
    private DownloadDB db;
    private List<CourseWare> donwloadList;
    /**
     * Offers to resume unfinished downloads for the logged-in user, collecting the one item still
     * downloading plus all waiting ones. The prompt appears only while the Download flag is set,
     * and the flag is cleared at the end whatever happened, so the prompt appears at most once per
     * setting of the flag. Guests return before the flag is touched.
     */
    private void checkDownloadStatus(){
        db = new DownloadDB(getContext());
        if (!SharedPrefHelper.getInstance().isLogin()) {
            return;
        }
        donwloadList = new ArrayList<>();
        CourseWare findStatusDownloading = db.findStatusDownloading(SharedPrefHelper.getInstance().getUserId());
        if (findStatusDownloading != null) {
            donwloadList.add(findStatusDownloading);
        }
        List<CourseWare> findStatusWating = db.findStatusWating(SharedPrefHelper.getInstance().getUserId());
        if (findStatusWating != null) {
            donwloadList.addAll(findStatusWating);
        }
        // Net types 1 and 2 each ask for confirmation, worded for wifi and for mobile data. "Yes"
        // queues every collected item with AppConfig, and "no" calls updateState(2). Type 0 calls
        // updateState(2) without asking, and any other type does nothing.
        if (donwloadList != null && donwloadList.size() > 0) {
            NetWorkUtils netWorkUtils = new NetWorkUtils(getContext());
            if (netWorkUtils.getNetType() == 1 && SharedPrefHelper.getInstance().Download()) {
                DialogManager.showNormalDialog(getActivity(), "您当前连接的wifi，有未完成的下载，要下载吗？", "提示", "取消", "确定", new DialogManager.CustomDialogCloseListener() {
                    @Override
                    public void yesClick() {
                        for (int i = 0; i < donwloadList.size(); i++) {
                            AppConfig.getAppConfig(getContext()).download(donwloadList.get(i), "");
                        }
                    }

                    @Override
                    public void noClick() {
                        db.updateState(2);
                    }
                });
            } else if (netWorkUtils.getNetType() == 2 && SharedPrefHelper.getInstance().Download()) {
                DialogManager.showNormalDialog(getActivity(), "您当前连接的3G/4G，有未完成的下载，确定下载吗？", "提示", "取消", "确定", new DialogManager.CustomDialogCloseListener() {
                    @Override
                    public void yesClick() {
                        for (int i = 0; i < donwloadList.size(); i++) {
                            AppConfig.getAppConfig(getContext()).download(donwloadList.get(i), "");
                        }
                    }

                    @Override
                    public void noClick() {
                        db.updateState(2);
                    }
                });
            } else if (netWorkUtils.getNetType() == 0) {
                db.updateState(2);
            }
        }
        SharedPrefHelper.getInstance().setDownload(false);
    }

    /**
     * Renders the year tabs. For a logged-in user, the tab to open is the year matching the saved
     * current year on both account id and name (a saved account id "0" counts as empty); with
     * nothing saved, it is the year named curr, and with several matches the last one wins. Tab
     * strip width, a fresh adapter and the stored year settings follow. Guests see the login row
     * instead.
     */
    private void EducationalRecord() {
        if (isLogin) {
            fragments.clear();
            listTitles.clear();
            stl_main.setVisibility(View.VISIBLE);
            ce_app_vp_CeHomeFragment.setVisibility(View.VISIBLE);
            ce_app_home_checklogin_CeHomeFragment.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getCurYear())) {
                YearInfo yearInfo = JSON.parseObject(SharedPrefHelper.getInstance().getCurYear(), YearInfo.class);
                if (yearInfo.getAccountId().equals("0")) {
                    yearInfo.setAccountId("");
                }
                for (int i = 0; i < homeBean.getYearList().size(); i++) {
                    listTitles.add(homeBean.getYearList().get(i).getYearName());
                    if (homeBean.getYearList().get(i).getAccountId().equals(yearInfo.getAccountId()) && homeBean.getYearList().get(i).getYearName().equals(yearInfo.getYearName())) {
                        position = i;
                    }
                }
            } else {
                for (int i = 0; i < homeBean.getYearList().size(); i++) {
                    listTitles.add(homeBean.getYearList().get(i).getYearName());
                    if (homeBean.getYearList().get(i).getYearName().equals(curr)) {
                        position = i;
                    }
                }
            }
            // Tab strip width: one year wraps its content while its yearRule is under 12
            // characters, and two years wrap while their yearRules total under 10. For example, 4
            // + 5 = 9 wraps, while 5 + 5 = 10 gets the fixed x300 width. Three or more years
            // always get the fixed width.
            if (homeBean.getYearList().size() == 1) {
                if (homeBean.getYearList().get(0).getYearRule().length() < 12) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stl_main.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    stl_main.setLayoutParams(layoutParams);
                } else {
                    float w = getResources().getDimension(R.dimen.x300);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stl_main.getLayoutParams();
                    layoutParams.width = (int) w;
                    stl_main.setLayoutParams(layoutParams);
                }
            } else if (homeBean.getYearList().size() == 2) {
                if (homeBean.getYearList().get(0).getYearRule().length() + homeBean.getYearList().get(1).getYearRule().length() < 10) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stl_main.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    stl_main.setLayoutParams(layoutParams);
                } else {
                    float w = getResources().getDimension(R.dimen.x300);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stl_main.getLayoutParams();
                    layoutParams.width = (int) w;
                    stl_main.setLayoutParams(layoutParams);
                }
            } else {
                float w = getResources().getDimension(R.dimen.x300);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stl_main.getLayoutParams();
                layoutParams.width = (int) w;
                stl_main.setLayoutParams(layoutParams);
            }
            // Keeping every year's page alive off-screen means swiping between years never
            // recreates their content fragments.
            ce_app_vp_CeHomeFragment.setOffscreenPageLimit(homeBean.getYearList().size());
            // A new adapter is built on every render. With POSITION_NONE and no saved state, each
            // reload rebuilds every year page from the new HomeBean.
            TitlesViewPagerAdapter adapter = new TitlesViewPagerAdapter(getChildFragmentManager(), homeBean);
            ce_app_vp_CeHomeFragment.setAdapter(adapter);
            stl_main.setViewPager(ce_app_vp_CeHomeFragment);
            // Stores the same fields the page listener writes on a swipe, so SharedPrefHelper
            // matches the visible tab from the first render onward.
            stl_main.setCurrentTab(position);
            SharedPrefHelper.getInstance().setCurYear(JSON.toJSONString(homeBean.getYearList().get(position)));
            SharedPrefHelper.getInstance().setAccountId(homeBean.getYearList().get(position).getAccountId());
            SharedPrefHelper.getInstance().setAccountDate(homeBean.getYearList().get(position).getAccountDate());
            SharedPrefHelper.getInstance().setCreditType(homeBean.getYearList().get(position).getCreditType());
            SharedPrefHelper.getInstance().setIsyearquestionnaire(homeBean.getYearList().get(position).getIsYearQuestionnaire());
            SharedPrefHelper.getInstance().setCallbackflag(homeBean.getYearList().get(position).getListenCallbackFlag());
            SharedPrefHelper.getInstance().setCallbacktime(homeBean.getYearList().get(position).getListenCallbackTime());
            SharedPrefHelper.getInstance().setCallbackurl(homeBean.getYearList().get(position).getListenCallbackUrl());
        } else {
            stl_main.setVisibility(View.GONE);
            ce_app_vp_CeHomeFragment.setVisibility(View.GONE);
            ce_app_home_checklogin_CeHomeFragment.setVisibility(View.VISIBLE);
            ce_app_home_checklogin_CeHomeFragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goLogin();
                }
            });
        }
    }

    /**
     * Permission request codes. onRequestPermissionsResult tells the requests apart by these
     * values, so each must be distinct.
     */
    private static final int MY_PERMISSIONS_REQUEST = 101;

    /**
     * Guest result. It renders the screen, then offers the once-a-day activity window only when
     * the first-run privacy step is done and no advertisement is pending, then refreshes the
     * bottom tabs and initialises customer service. Unlike the logged-in result, it does not cache
     * the data or schedule reminders.
     */
    @Override
    public void getDataSuccess(HomeBean homeBean) {
        this.homeBean = homeBean;
        banner(homeBean.getSlideshowList());
        noticeAndtitle();
        EducationalRecord();
        if(!SharedPrefHelper.getInstance().isFirstPrivacy()){
            //首页活动内容
            if(!SharedPrefHelper.getInstance().Advertis()){
                if (homeBean.getIndexWindow() != null && !TextUtils.isEmpty(homeBean.getIndexWindow().getUrl())) {
                    long now = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String a1 = sdf.format(now);
                    if (TextUtils.isEmpty(SharedPrefHelper.getInstance().getIndexWindowDate()) || !a1.equals(SharedPrefHelper.getInstance().getIndexWindowDate())) {
                        if (NetworkUtil.isNetworkAvailable(getContext())) {
                            CenterDialog dialogFragment = new CenterDialog();
                            dialogFragment.setFragment(CEAdvertisingDialog.getInstance(homeBean.getIndexWindow().getUrl(),homeBean.getIndexWindow().getTarget(),homeBean.getIndexWindow().getHref()));
                            dialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "CenterDialog");
                            SharedPrefHelper.getInstance().setIndexWindowDate(a1);
                        }
                    }
                }
            }
        }
        setMessageAndFree();
        if (this.homeBean.getOnlineService() != null) {
            // onlineType "2" initialises with XNinit; any other value, including a null type, goes
            // to MQinit with the app key.
            if (this.homeBean.getOnlineService().getOnlineType() != null&&this.homeBean.getOnlineService().getOnlineType().equals("2")) {
                KFUtils.XNinit(getContext());
            }else {
                KFUtils.MQinit(getContext(),homeBean.getOnlineService().getAppKey());
            }
        }
    }

    /**
     * Ensures storage permission before caching. When it is already held, dataInFile runs at once;
     * in the permanent-refusal callback it is requested again with code 101 and an explanation
     * popup appears. The other refusal callback does nothing.
     */
    private void requestPermission() {
        PermissionUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        dataInFile();
                    }
                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                    }
                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);

                        PermissionUtils.showPop(getContext(),ce_app_ll_CeHomeFragment,"用于存储或读取文件");
                    }
                });
    }

    private static final int MY_PERMISSIONS_REQUEST_KF = 103;

    /**
     * Same storage check for customer service. When the permission is held, service opens with the
     * same routing as the service icon; either refusal callback requests it again with code 103
     * and shows why it is needed.
     */
    private void requestKFPermission() {
        PermissionUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        if (isLogin) {
                            if (homeBean.getOnlineService() != null&&homeBean.getOnlineService().getOnlineType().equals("2")) {
                                KFUtils.goXiaoNeng(getContext());
                            } else if (homeBean.getOnlineService() != null&&homeBean.getOnlineService().getOnlineType().equals("1")) {
                                KFUtils.goMQ(getContext(), SharedPrefHelper.getInstance().getUserId(), homeBean.getOnlineService().getLevel(), homeBean.getOnlineService().getProvinceName(), homeBean.getOnlineService().getCityName(), homeBean.getOnlineService().getDistrictName());
                            }
                        } else {
                            KFUtils.goMQ(getContext());
                        }
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_KF);
                        PermissionUtils.showPop(getContext(),ce_app_ll_CeHomeFragment,"用于发送图片或者文件");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_KF);
                        PermissionUtils.showPop(getContext(),ce_app_ll_CeHomeFragment,"用于发送图片或者文件");
                    }
                });
    }

    private static final int MY_PERMISSIONS_READCALENDAR = 104;
    private final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final String PERMISSION_READCALENDAR = Manifest.permission.READ_CALENDAR;
    /**
     * Chains two permissions. With READ_CALENDAR held it moves on to requestWriteCalender with the
     * same arguments; otherwise it requests READ_CALENDAR with code 104, and the explanation popup
     * appears only once ever, tracked by isAskPermission.
     */
    private void requestReadCalender(final String description, final long timeInMilliseconds, final String key) {
        PermissionUtils.checkPermission(getContext(), Manifest.permission.READ_CALENDAR,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        requestWriteCalender(description, timeInMilliseconds, key);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {

                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, MY_PERMISSIONS_READCALENDAR);
                        if (!SharedPrefHelper.getInstance().isAskPermission()) {
                            PermissionUtils.showPop(getContext(), ce_app_ll_CeHomeFragment, "用于提醒学习截止日期");
                            SharedPrefHelper.getInstance().setIsAskPermission(true);
                        }
                    }
                });
    }

    private static final int MY_PERMISSIONS_WRITECALENDAR = 105;
    private final String PERMISSION_WRITECALENDAR = Manifest.permission.WRITE_CALENDAR;
    /**
     * With WRITE_CALENDAR held, the event is added at timeInMilliseconds and key + "1" is appended
     * to pushId; for example, key "57" appends ",571". getLoginDataSuccess looks for that marker
     * so it does not schedule the completion reminder twice.
     */
    private void requestWriteCalender(final String description, final long timeInMilliseconds, final String key) {
        PermissionUtils.checkPermission(getContext(), Manifest.permission.WRITE_CALENDAR,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        CalendarReminderUtils.addCalendarEvent(getActivity(), "示例应用app通知", description, timeInMilliseconds, 0);
                        SharedPrefHelper.getInstance().setPushId(SharedPrefHelper.getInstance().getPushId() + "," + key + "1");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {

                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR}, MY_PERMISSIONS_WRITECALENDAR);
                        PermissionUtils.showPop(getContext(), ce_app_ll_CeHomeFragment, "用于记录学习截止日期");
                    }
                });
    }

    /**
     * Writes the current homeBean as Gson JSON to the cache file, creating the file first when it
     * is missing. It then handles the splash screen: the splash JSON is stored in prefs, and the
     * media file is fetched on a new thread unless a file of that name already exists. When there
     * is no splash URL, an empty string is stored instead.
     */
    private void dataInFile() {
        String s = new Gson().toJson(homeBean);
        if (FileUtils.isFileExist(filePath + fileName)) {
            FileUtils.writeFile(s, filePath + fileName, false);
        } else {
            FileUtils.createFile(filePath, fileName);
            if (FileUtils.isFileExist(filePath + fileName)) {
                FileUtils.writeFile(s, filePath + fileName, true);
            }
        }
        if (homeBean.getSplashScreen() != null && !TextUtils.isEmpty(homeBean.getSplashScreen().getUrl())) {
            SharedPrefHelper.getInstance().setpSlashScreen(JSON.toJSONString(homeBean.getSplashScreen()));
            final String adurl = homeBean.getSplashScreen().getUrl();
            if (!TextUtils.isEmpty(adurl)) {
                String rootPath = getActivity().getExternalFilesDir(null).getAbsolutePath();
                File f = new File(rootPath);
                if (!f.exists()) {
                    f.mkdir();
                }
               // The local file name is the external files directory plus the URL's last segment
               // with its slash, so a URL ending "/img/a.mp4" gives rootPath + "/a.mp4". Only
               // existence is checked, so a different URL with the same last segment is not
               // fetched again.
               final String fileName = rootPath + adurl.substring(adurl.lastIndexOf("/"), adurl.length());
                File file = new File(fileName);
                if (!file.exists()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DOWNLOAD(fileName, adurl);
                        }
                    }).start();
                }
            }
        } else {
            SharedPrefHelper.getInstance().setpSlashScreen("");
        }
    }

    /**
     * Routes each permission result by request code to PermissionUtils.onRequestPermissionResult,
     * whose callback retries the blocked action when permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                PermissionUtils.popDismiss();
                PermissionUtils.onRequestPermissionResult(getContext(), PERMISSION_WRITE, grantResults,
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                dataInFile();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                // A denial keeps the next onResume from calling getdata, which
                                // would lead back through getLoginDataSuccess into
                                // requestPermission.
                                refresh = false;
                                Toast.makeText(getContext(), "请开启相关权限，保证功能正常使用", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                refresh = false;
                            }
                        });
                break;
            }
            // Result for the dial permission requested from the sync-failure dialog; a grant opens
            // the dialer.
            case MY_PERMISSIONS_REQUEST_CALL:
                //权限请求失败，但仍然允许有条件的使用功能
                PermissionUtils.onRequestPermissionResult(getContext(), PERMISSION_CALL, grantResults,
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "4000000000"));
                                startActivity(phoneIntent);
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                Toast.makeText(getContext(), "请开启相关权限，保证功能正常使用", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                PermissionUtils.showToAppSettingDialog(getContext());
                            }
                        });
                break;
            case MY_PERMISSIONS_REQUEST_KF: {
                PermissionUtils.popDismiss();
                PermissionUtils.onRequestPermissionResult(getContext(), PERMISSION_WRITE, grantResults,
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                if (isLogin) {
                                    if (homeBean.getOnlineService() != null&&homeBean.getOnlineService().getOnlineType().equals("2")) {
                                        KFUtils.goXiaoNeng(getContext());
                                    } else if (homeBean.getOnlineService() != null&&homeBean.getOnlineService().getOnlineType().equals("1")) {
                                        KFUtils.goMQ(getContext(), SharedPrefHelper.getInstance().getUserId(), homeBean.getOnlineService().getLevel(), homeBean.getOnlineService().getProvinceName(), homeBean.getOnlineService().getCityName(), homeBean.getOnlineService().getDistrictName());
                                    }
                                } else {
                                    KFUtils.goMQ(getContext());
                                }
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                Toast.makeText(getContext(), "请开启相关权限，保证功能正常使用", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                PermissionUtils.showToAppSettingDialog(getContext());
                                PermissionUtils.showPop(getContext(),ce_app_ll_CeHomeFragment,"用于发送图片或者文件");
                            }
                        });
                break;
            }
            // A grant for either calendar code runs nothing further, so the calendar event is
            // added only on a later pass that finds both calendar permissions already held.
            case MY_PERMISSIONS_READCALENDAR: {
                PermissionUtils.popDismiss();
                PermissionUtils.onRequestPermissionResult(getContext(), PERMISSION_READCALENDAR, grantResults,
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {

                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                Toast.makeText(getContext(), "请开启相关权限，保证功能正常使用", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {

                            }
                        });
                break;
            }
            case MY_PERMISSIONS_WRITECALENDAR: {
                PermissionUtils.popDismiss();
                PermissionUtils.onRequestPermissionResult(getContext(), PERMISSION_WRITECALENDAR, grantResults,
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                Toast.makeText(getContext(), "请开启相关权限，保证功能正常使用", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {

                            }
                        });
                break;
            }
            default:
                break;

        }
    }

    /**
     * Passes the course-type list, as JSON, to the free-course tab and the current
     * storage-permission state to the news tab; both fragments are created in initData.
     */
    private void setMessageAndFree() {
        ceFreeCourseFragment.refreshData1(JSON.toJSONString(homeBean.getCourseTypeList()));
        ceMessageFragment.refreshData(PermissionUtils.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * Works in two modes. When a "refresh" event set homeyear, only the year matching homeyear and
     * accountId is stored, "refreshFinish" is posted and homeyear is cleared, while this.homeBean
     * and the screen stay unchanged. Otherwise the new data replaces homeBean, its settings are
     * stored, the screen renders, the dialogs run, the data is cached and customer service is
     * initialised. Both modes then check for the remark dialog and schedule reminders.
     */
    @Override
    public void getLoginDataSuccess(HomeBean homeBean) {
        if (!TextUtils.isEmpty(homeyear)) {
            for (int i = 0; i < homeBean.getYearList().size(); i++) {
                if (homeBean.getYearList().get(i).getYearName().equals(homeyear) && homeBean.getYearList().get(i).getAccountId().equals(accountId)) {
                    SharedPrefHelper.getInstance().setYearList(JSON.toJSONString(homeBean.getYearList()));
                    SharedPrefHelper.getInstance().setCurYear(JSON.toJSONString(homeBean.getYearList().get(i)));
                    SharedPrefHelper.getInstance().setAccountId(homeBean.getYearList().get(i).getAccountId());
                    SharedPrefHelper.getInstance().setAccountDate(homeBean.getYearList().get(i).getAccountDate());
                    SharedPrefHelper.getInstance().setCreditType(homeBean.getYearList().get(i).getCreditType());
                    SharedPrefHelper.getInstance().setCallbackflag(homeBean.getYearList().get(i).getListenCallbackFlag());
                    SharedPrefHelper.getInstance().setCallbacktime(homeBean.getYearList().get(i).getListenCallbackTime());
                    SharedPrefHelper.getInstance().setCallbackurl(homeBean.getYearList().get(i).getListenCallbackUrl());
                    SharedPrefHelper.getInstance().setIsyearquestionnaire(homeBean.getYearList().get(i).getIsYearQuestionnaire());
                    // Posts "refreshFinish" so subscribers elsewhere know the chosen year's
                    // settings are now stored.
                    BaseEventBus.sub.onNext("refreshFinish");
                    homeyear = "";
                }
            }
        } else {
            this.homeBean = new HomeBean();
            this.homeBean = homeBean;
            // Copies the study-centre settings into SharedPrefHelper so other screens can read
            // them without this HomeBean.
            SharedPrefHelper.getInstance().setIsCourseQuestionnaire(this.homeBean.getStudyCenter().getIsCourseQuestionnaire());
            SharedPrefHelper.getInstance().setCourseQuestionnaireId(this.homeBean.getStudyCenter().getCourseQuestionnaireId());
            SharedPrefHelper.getInstance().setIsRequiredCourse(this.homeBean.getStudyCenter().getIsRequiredCourse());
            SharedPrefHelper.getInstance().setCourseRemark(this.homeBean.getStudyCenter().getCourseRemark());
            SharedPrefHelper.getInstance().setIsAppPay(this.homeBean.getStudyCenter().getIsAppBuy());
            SharedPrefHelper.getInstance().setBuyEndDate(this.homeBean.getStudyCenter().getBuyEndDate());
            SharedPrefHelper.getInstance().setIspartformevaluate(this.homeBean.getStudyCenter().getIsPartformEvaluate());
            SharedPrefHelper.getInstance().setIsquestionnaire(this.homeBean.getStudyCenter().getIsQuestionnaire());
            SharedPrefHelper.getInstance().setQuestionnaireid(this.homeBean.getStudyCenter().getQuestionnaireId());
            SharedPrefHelper.getInstance().setQuestionnairepos(this.homeBean.getStudyCenter().getQuestionnairePos());
            SharedPrefHelper.getInstance().setIsrequired(this.homeBean.getStudyCenter().getIsRequired());
            SharedPrefHelper.getInstance().setRequiredremark(this.homeBean.getStudyCenter().getRequiredRemark());
            SharedPrefHelper.getInstance().setAppLearningMsg(this.homeBean.getStudyCenter().getAppLearningMsg());
            SharedPrefHelper.getInstance().setAppFinishMsg(this.homeBean.getStudyCenter().getAppFinishMsg());
            SharedPrefHelper.getInstance().setPhonepopuptype(this.homeBean.getStudyCenter().getPhonePopUpType());//宁波设置
            SharedPrefHelper.getInstance().setNingbomsg(this.homeBean.getStudyCenter().getNingboMsg()); //宁波的已需求需要的弹框文案
            SharedPrefHelper.getInstance().setNingbophoneupdatemsg(this.homeBean.getStudyCenter().getNingboPhoneUpdateMsg());//宁波设置 手机修改文案
            SharedPrefHelper.getInstance().setIsCoursewareQuestion(this.homeBean.getStudyCenter().getIsCoursewareQuestion());//当前课程是否需要问卷调查

            String s = JSON.toJSONString(this.homeBean.getYearList());
            SharedPrefHelper.getInstance().setYearList(s);
            String jsonString = JSON.toJSONString(SharedPrefHelper.getInstance().getYearList());

            SharedPrefHelper.getInstance().setCourseStudyDate(this.homeBean.getStudyCenter().getCourseStudyDate());
            SharedPrefHelper.getInstance().setPartnerperiodid(this.homeBean.getStudyCenter().getPartnerPeriodID());
            // Face and phone verification settings are replaced only when at least one of the two
            // face-check switches is non-empty; otherwise the previously stored values stay, and
            // the dialog chain below reads those.
            if (!TextUtils.isEmpty(this.homeBean.getStudyCenter().getIsAppFaceCheck()) || !TextUtils.isEmpty(this.homeBean.getStudyCenter().getIsAppStudyFaceCheck())) {
                SharedPrefHelper.getInstance().setIsappfacecheck(this.homeBean.getStudyCenter().getIsAppFaceCheck());//是否开启人脸验证
                SharedPrefHelper.getInstance().setIsappphonecheck(this.homeBean.getStudyCenter().getIsAppPhoneCheck());//是否开启验证码
                SharedPrefHelper.getInstance().setIsappstudyfacecheck(this.homeBean.getStudyCenter().getIsAppStudyFaceCheck());//是否验证人脸验证
                SharedPrefHelper.getInstance().setIsappstudyphonecheck(this.homeBean.getStudyCenter().getIsAppStudyPhoneCheck());//是否验证验证码
                SharedPrefHelper.getInstance().setFacecheckmsg(this.homeBean.getStudyCenter().getFaceCheckMsg());//人脸审核失败内容
                SharedPrefHelper.getInstance().setCheckvalidatenum(this.homeBean.getStudyCenter().getCheckValidateNum());//几次后必须验证
                SharedPrefHelper.getInstance().setLoginchecknum(this.homeBean.getStudyCenter().getLoginCheckNum());//学习几次后必须验证
                SharedPrefHelper.getInstance().setStudyvalidatenum(this.homeBean.getStudyCenter().getStudyValidateNum());//学习验证
                SharedPrefHelper.getInstance().setStudychecknum(this.homeBean.getStudyCenter().getStudyCheckNum());//学习次数
                SharedPrefHelper.getInstance().setFaceLearningNotifyInterval(this.homeBean.getStudyCenter().getFaceListenNotifyInterval());//学习通知间隔
                SharedPrefHelper.getInstance().setIsAppLearningFaceCheck(this.homeBean.getStudyCenter().getIsAppListenFaceCheck());
                SharedPrefHelper.getInstance().setFaceflag(this.homeBean.getStudyCenter().getFaceFlag() + "");//人脸识别状态
                SharedPrefHelper.getInstance().setPhoneflag(this.homeBean.getStudyCenter().getPhoneFlag() + "");//手机验证状态
            }
            SharedPrefHelper.getInstance().setIsallelective(this.homeBean.getStudyCenter().getIsAllElective());
            SharedPrefHelper.getInstance().setIsdowncourse(this.homeBean.getStudyCenter().getIsDownCourse());
            //列表设置
            banner(homeBean.getSlideshowList());
            noticeAndtitle();
            EducationalRecord();
            //验证及首页弹窗
            if(!SharedPrefHelper.getInstance().Advertis()){
                // Uses the same phone and face routing as the "adfinish" event, held back while an
                // advertisement is pending. When face check is off, the notice shows once a day;
                // with no notice, the activity window shows once a day when online; with neither,
                // the download check runs only while the Download flag is set.
                SharedPrefHelper sp = SharedPrefHelper.getInstance();
                String isappphonecheck = sp.getIsappphonecheck();//是否需要验证手机
                String phoneflag = sp.getPhoneflag();//是否已验证通过
                String isappfacecheck = sp.getIsappfacecheck();
                String faceflag = sp.getFaceflag();
                try {
                    if ("1".equals(isappphonecheck) && "0".equals(phoneflag)) {
                        RouterUtils.goBindPhone(isappfacecheck, faceflag,"1");
                    }else {
                        if (isappfacecheck.equals("1")) {       //需要人脸识别
                            if ("0".equals(faceflag)) {           //待认证
                                toFace();
                            } else if ("3".equals(faceflag)) {      //未通过
                                String msg = homeBean.getStudyCenter().getFaceCheckMsg();
                                if (TextUtils.isEmpty(msg)) {
                                    RouterUtils.goAuthFail("1", "");
                                } else {
                                    RouterUtils.goAuditFailure(msg,"1");
                                }
                            } else if ("1".equals(faceflag) && System.currentTimeMillis() - SharedPrefHelper.getInstance().getLastLearnTime() >= 30 * 60 * 1000) {     //已通过
                                warmPrompt();
                            } else {
                                if ("2".equals(faceflag)) {        //审核中
                                    RouterUtils.goAudit("1");
                                }else {
                                    warmPrompt();
                                }
                            }

                        }else {
                            //温馨提示
                            if (homeBean.getMessage()!=null&&!StringUtil.isEmpty(homeBean.getMessage().getNotice())){
                                long now = System.currentTimeMillis();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String a1 = sdf.format(now);
                                // The inverse of warmPrompt's test: if the notice was already
                                // shown today the flow moves to the download check, and otherwise
                                // the notice is shown and today is stamped.
                                if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getMessageDate())&& a1.equals(SharedPrefHelper.getInstance().getMessageDate())) {
                                    checkDownloadStatus();
                                }else {
                                    CenterDialog dialogFragment = new CenterDialog();
                                    dialogFragment.setFragment(CEWarmPromptDialog.getInstance(homeBean.getMessage().getNotice()));
                                    dialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "CenterDialog");
                                    SharedPrefHelper.getInstance().setMessageDate(a1);
                                }
                            }else {
                                //首页活动内容
                                if(homeBean.getIndexWindow()!=null&&!TextUtils.isEmpty(homeBean.getIndexWindow().getUrl())){
                                    long now = System.currentTimeMillis();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    String a1 = sdf.format(now);
                                    if (TextUtils.isEmpty(SharedPrefHelper.getInstance().getIndexWindowDate())|| !a1.equals(SharedPrefHelper.getInstance().getIndexWindowDate())) {
                                        if (NetworkUtil.isNetworkAvailable(getContext())) {
                                            CenterDialog dialogFragment = new CenterDialog();
                                            dialogFragment.setFragment(CEAdvertisingDialog.getInstance(homeBean.getIndexWindow().getUrl(),homeBean.getIndexWindow().getTarget(),homeBean.getIndexWindow().getHref()));
                                            dialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "CenterDialog");
                                            SharedPrefHelper.getInstance().setIndexWindowDate(a1);
                                        }
                                    } else {
                                        checkDownloadStatus();
                                    }
                                }else {
                                    if(SharedPrefHelper.getInstance().Download()){
                                        checkDownloadStatus();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("aasdasd", "去人脸识别错误");
                }
            }

            //data写文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23+ caching waits for storage permission; below that, permissions are
                // granted at install time and the file is written directly.
                requestPermission();
            }else{
                dataInFile();
            }
            setMessageAndFree();

            // Customer-service settings are stored for other screens, but initialisation happens
            // only for types "1" and "2".
            if (this.homeBean.getOnlineService() != null) {
                SharedPrefHelper.getInstance().setKFOnlineType(this.homeBean.getOnlineService().getOnlineType());
                SharedPrefHelper.getInstance().setKFAppKey(this.homeBean.getOnlineService().getAppKey());
                SharedPrefHelper.getInstance().setKFLevel(this.homeBean.getOnlineService().getLevel());
                SharedPrefHelper.getInstance().setKFProvinceName(this.homeBean.getOnlineService().getProvinceName());
                SharedPrefHelper.getInstance().setKFCityName(this.homeBean.getOnlineService().getCityName());
                SharedPrefHelper.getInstance().setKFDistrictName(this.homeBean.getOnlineService().getDistrictName());
                if (this.homeBean.getOnlineService().getOnlineType().equals("1")) {
                    KFUtils.MQinit(getContext(),this.homeBean.getOnlineService().getAppKey());
                }else if(this.homeBean.getOnlineService().getOnlineType().equals("2")){
                    KFUtils.XNinit(getContext());
                }
            }
        }
        //学习结果未上报成功的提示
        if ("1".equals(this.homeBean.getStudyCenter().getIsCallbackRemark())&&!StringUtil.isEmpty(this.homeBean.getStudyCenter().getRemark())){
            // Shown when the study centre flags a callback remark ("1") with non-empty text. It
            // reads this.homeBean, which in the year-update mode still holds the earlier data. The
            // dialog ignores back presses and outside touches, so one of its buttons must close
            // it.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.ce_app_dialog_errorremark, null);
            TextView ce_app_tv_msg = view.findViewById(R.id.app_tv_msg_errorDialog);
            TextView ce_app_tv_kefu = view.findViewById(R.id.app_tv_kefu_errorDialog);
            LinearLayout ce_app_ll_editarea = view.findViewById(R.id.app_ll_editarea_errorDialog);
            TextView ce_app_tv_cancle = view.findViewById(R.id.app_tv_cancle_errorDialog);
            // The edit-area button appears only when isEditArea is "1"; tapping it calls applyInfo
            // with the partner id and "3", and getApplyInfo opens the edit page with the response.
            if ("1".equals(this.homeBean.getStudyCenter().getIsEditArea())){
                ce_app_ll_editarea.setVisibility(View.VISIBLE);
            }
            ce_app_tv_msg.setText("您已完成学习，学习结果未上报成功："+"\n"+"\""+ this.homeBean.getStudyCenter().getRemark() +"\"");
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new Dialog(getActivity(), R.style.customDialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(view);

            dialog.show();

            ButtonUtils.setClickListener(ce_app_tv_kefu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the dialog first, then opens customer service with the same
                    // permission step and onlineType routing as the service icon.
                    dialog.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestKFPermission();
                    } else {
                        if (CEHomeFragment.this.homeBean.getOnlineService()!=null&&CEHomeFragment.this.homeBean.getOnlineService().getOnlineType().equals("2")) {
                            KFUtils.goXiaoNeng(getContext());
                        } else if(CEHomeFragment.this.homeBean.getOnlineService()!=null&&CEHomeFragment.this.homeBean.getOnlineService().getOnlineType().equals("1")){
                            KFUtils.goMQ(getContext(), SharedPrefHelper.getInstance().getUserId(), CEHomeFragment.this.homeBean.getOnlineService().getLevel(), CEHomeFragment.this.homeBean.getOnlineService().getProvinceName(), CEHomeFragment.this.homeBean.getOnlineService().getCityName(), CEHomeFragment.this.homeBean.getOnlineService().getDistrictName());
                        }
                    }
                }
            });

            ButtonUtils.setClickListener(ce_app_ll_editarea, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    mPresenter.applyInfo(BaseSp.getInstance().getPartnerId(),"3");
                }
            });

            ButtonUtils.setClickListener(ce_app_tv_cancle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        //创建本地推送（即添加日历提醒）
        Map<String, String> LocalTimeMap = new HashMap<>();
        // Builds LocalTimeMap with keys of the form "yyyy-MM-dd,accountId". A value of "1" + year
        // name marks a completion reminder and "0" + year name a deadline reminder. Only years
        // with a stored study end date are considered, and because keys are unique, a date for one
        // account is kept only once.
        for (int i = 0; i < homeBean.getYearList().size(); i++) {
            String pushStudyEndDate = SharedPrefHelper.getInstance().getPushStudyEndDate(homeBean.getYearList().get(i).getAccountId());
            if (!StringUtil.isEmpty(pushStudyEndDate)){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = new Date();
                try {
                    date1 = sdf.parse(pushStudyEndDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long l = date1.getTime() - System.currentTimeMillis();
                // Days left is the millisecond gap divided by one day, truncated toward zero, plus
                // 1. For example, 3.5 days ahead gives 4, 0.5 days past gives 0 + 1 = 1, and 1.5
                // days past gives -1 + 1 = 0 and is skipped. If parsing fails, date1 is roughly
                // now and the result is 1.
                int number = (int) (l / (24 * 60 * 60 * 1000) + 1);//相差天数
                if(number>0){
                    //还剩余学习日期时
                    if ("1".equals(homeBean.getYearList().get(i).getStudyState())){
                        // For a finished year (studyState "1"), this account's scheduled ids other
                        // than the completion marker are cleared. If the marker accountId + "1" is
                        // not yet in pushId, a completion reminder is keyed on tomorrow's date,
                        // since getOldDate with delay 1 moves forward.
                        String id = SharedPrefHelper.getInstance().getPushId();
                        if (!StringUtil.isEmpty(id)) {
                            String[] ids = id.split(",");
                            for (int j = 0; j < ids.length; j++) {
                                if (ids[j].startsWith(homeBean.getYearList().get(i).getAccountId()) && !ids[j].equals(homeBean.getYearList().get(i).getAccountId() + "1")) {
                                    NotificationUtil.clearNotifyMsg(getActivity(), ids[j]);
                                }
                            }
                        }
                        if (!id.contains(homeBean.getYearList().get(i).getAccountId() + "1")) {
                            String dateNowStr = sdf.format(new Date(System.currentTimeMillis()));
                            String preDateStr = getOldDate(dateNowStr, 1);
                            LocalTimeMap.put(preDateStr + "," + homeBean.getYearList().get(i).getAccountId(), "1" + homeBean.getYearList().get(i).getYearName());
                        }
                    }else {
                        //按剩余天数在截止日期前10天、5天、1天提醒
                        if (number>=10 ) {
                            // An unfinished year gets reminders 10, 5 and 1 days before the end
                            // date when 10 or more days remain, 5 and 1 days before when 5 to 9
                            // remain, and only the day before when 1 to 4 remain.
                            String remind10Date = getOldDate(pushStudyEndDate, -10);
                            String remind5Date = getOldDate(pushStudyEndDate, -5);
                            String remindDate = getOldDate(pushStudyEndDate, -1);
                            LocalTimeMap.put(remind10Date + "," + homeBean.getYearList().get(i).getAccountId(), "0" + homeBean.getYearList().get(i).getYearName());
                            LocalTimeMap.put(remind5Date + "," + homeBean.getYearList().get(i).getAccountId(), "0" + homeBean.getYearList().get(i).getYearName());
                            LocalTimeMap.put(remindDate + "," + homeBean.getYearList().get(i).getAccountId(), "0" + homeBean.getYearList().get(i).getYearName());
                        }else if (number<10&&number>=5){
                            String remind5Date = getOldDate(pushStudyEndDate, -5);
                            String remindDate = getOldDate(pushStudyEndDate, -1);
                            LocalTimeMap.put(remind5Date + "," + homeBean.getYearList().get(i).getAccountId(), "0" + homeBean.getYearList().get(i).getYearName());
                            LocalTimeMap.put(remindDate + "," + homeBean.getYearList().get(i).getAccountId(), "0" + homeBean.getYearList().get(i).getYearName());
                        }else {
                            String remindDate = getOldDate(pushStudyEndDate, -1);
                            LocalTimeMap.put(remindDate + "," + homeBean.getYearList().get(i).getAccountId(), "0" + homeBean.getYearList().get(i).getYearName());
                        }
                    }
                }
            }
        }

        // Turns the map into reminders at 10:00 on each key's date and skips times already past.
        // Deadline reminders become alarm notifications whose type is the account id's digits
        // followed by pushCount; account "57" with pushCount 3 gives 573, so the account id must
        // be numeric and the result must fit in an int. Each type is appended to pushId so a later
        // finished pass can clear it.
        Map<Integer, NotifyObject> map = new HashMap<>();
        if(LocalTimeMap.size()>0) {
            // pushCount restarts at 2 on each call and rises by one per deadline reminder, so the
            // first one gets suffix 3; HashMap iteration order decides which reminder gets which
            // suffix.
            pushCount = 2;
            Set<String> strings = LocalTimeMap.keySet();
            for (String key : strings) {          //遍历map
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1 = new Date();
                String[] study_accountId = key.split(",");
                String studyEndDate = study_accountId[0];
                try {
                    // A key date that fails to parse falls back to the moment date1 was created,
                    // which is not in the future, so that entry is skipped.
                    date1 = sdf.parse(studyEndDate + " 10:00:00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long l = date1.getTime();      //提醒日期当天十点
                String yearname = LocalTimeMap.get(key);
                if (l > System.currentTimeMillis()) {
                    // The first character of the value picks the kind of reminder, and the rest is
                    // the year name used in the message text; completion reminders go through the
                    // calendar-permission chain instead of the alarm map.
                    if (yearname.substring(0, 1).equals("1")) {
                        requestReadCalender(yearname.substring(1) + "年度的学习已经完成了，快去会计人员管理平台检查同步情况吧～", l, study_accountId[1]);
                    } else {
                        pushCount += 1;
                        NotifyObject object = new NotifyObject();
                        object.title ="学习截止时间快到啦～";
                        object.content = yearname.substring(1) + "年度的学习快到学习截止时间了，快去检查下学习状态吧～";
                        object.type = Integer.parseInt(study_accountId[1] + pushCount);
                        SharedPrefHelper.getInstance().setPushId(SharedPrefHelper.getInstance().getPushId() + "," + object.type);
                        object.firstTime = l;
                        object.activityClass = MainActivity.class;
                        map.put(object.type, object);
                    }
                }
            }
            // notifyByAlarm is called even when every entry was a completion reminder and the map
            // is empty.
            NotificationUtil.notifyByAlarm(getActivity(), map);
        }
    }

    private int pushCount = 0;
    /**
     * 获取指定日期偏移delay天后的日期
     */
    public static String getOldDate(String nowdate, int delay) {
        // Parses nowdate as yyyy-MM-dd, shifts it by delay days through a lenient Calendar, and
        // formats it back, so month and year boundaries roll over: day 1 of a month with delay -1
        // gives the last day of the previous month. An unparsable input falls back to the current
        // date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(nowdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day + delay);
        Date d = null;
        try {
            d = sdf.parse(sdf.format(c.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(d);
    }

    @Override
    public void getApplyInfo(NeedWriteMessageBean message) {
        // Opens the information-edit route with the applyInfo response serialized by Gson.
        RouterUtils.goEditInfo("1",new Gson().toJson(message));
    }

    private void doSync() {
        doSyncAblity();
    }

    /**
     * Uploads only when there is a network and a saved current year whose isPay is "1"; an unpaid
     * or missing year sends nothing.
     */
    private void doSyncAblity() {
        if (NetworkUtil.isNetworkAvailable(getContext()) && !StringUtil.isEmpty(BaseSp.getInstance().getCurYear())) {
            YearInfo yearInfo = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);
            if (yearInfo.getIsPay() != null && yearInfo.getIsPay().equals("1")) {
                doSyncBegin();
            }
        }
    }

    @Override
    public void getCountUnreadSuccess(CountUnreadBean bean) {
        // The red dot is visible for any unread count above zero.
        if (bean.getUnreadNum() > 0) {
            ce_app_home_red_CeHomeFragment.setVisibility(View.VISIBLE);
        } else {
            ce_app_home_red_CeHomeFragment.setVisibility(View.GONE);
        }
    }

    /**
     * Fallback after a failed request. The cached HomeBean renders if the file exists, but on API
     * 23+ only while storage permission is held; no dialogs, caching or reminders follow.
     */
    @Override
    public void getDataFailes() {
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            if(PermissionUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                if (FileUtils.isFileExist(filePath + fileName)) {
                    try {
                        String s = FileUtils.readExternal(filePath + fileName);
                        homeBean = new Gson().fromJson(s, HomeBean.class);
                        banner(homeBean.getSlideshowList());
                        noticeAndtitle();
                        EducationalRecord();
                        setMessageAndFree();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else {
            if (FileUtils.isFileExist(filePath + fileName)) {
                try {
                    String s = FileUtils.readExternal(filePath + fileName);
                    homeBean = new Gson().fromJson(s, HomeBean.class);
                    banner(homeBean.getSlideshowList());
                    noticeAndtitle();
                    EducationalRecord();
                    setMessageAndFree();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void getFlowDataSuccess(CEStudyProcedureBean bean) {
    }

    /**
     * For a logged-in user, the notice bar appears only when there is notice text, and the title
     * shows the partner name, shrunk to text size 16 when it is longer than 16 characters. Guests
     * see a fixed title and no notice.
     */
    private void noticeAndtitle() {
        if (isLogin) {
            if (homeBean.getNotice()!=null&&!TextUtils.isEmpty(homeBean.getNotice().getNotice())) {
                ce_app_ll_notice_CeHomeFragment.setVisibility(View.VISIBLE);
                ce_app_notice_CeHomeFragment.setText(homeBean.getNotice().getNotice());
            } else {
                ce_app_ll_notice_CeHomeFragment.setVisibility(View.GONE);
            }
            ce_app_home_title_CeHomeFragment.setText(SharedPrefHelper.getInstance().getPartnerName());
            if (SharedPrefHelper.getInstance().getPartnerName().length() > 16) {
                ce_app_home_title_CeHomeFragment.setTextSize(16);
            }
        } else {
            ce_app_home_title_CeHomeFragment.setText("继续教育");
            ce_app_ll_notice_CeHomeFragment.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the banner with one ImageUrl per slide URL, loading images with Glide and using the
     * same drawable as placeholder and error image. Clicks index into the same slide list, so a
     * position maps back to the slide that was drawn.
     */
    private void banner(List<HomeBean.SlideshowListBean> slideshowListBeans) {
        final List<ImageUrl> datas = new ArrayList<>();
        ImageUrl imageUrl;
        for (int i = 0; i < slideshowListBeans.size(); i++) {
            imageUrl = new ImageUrl();
            imageUrl.setRes(slideshowListBeans.get(i).getUrl());
            datas.add(imageUrl);
        }
        ce_app_banner_CeHomeFragment.setBannerData(R.layout.ce_app_item_banner, datas);

        ce_app_banner_CeHomeFragment.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BaseImageView imageView = (BaseImageView) view.findViewById(R.id.iv_img);
                Glide.with(getContext()).load(datas.get(position).getRes()).placeholder(R.drawable.bg_banner2).error(R.drawable.bg_banner2).into(imageView);
            }
        });
        ce_app_banner_CeHomeFragment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ce_app_banner_CeHomeFragment.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Without a network, a click only shows a toast. Target "1" opens the link in
                // CEWebViewActivity with a fixed title, and target "2" hands it to the system with
                // ACTION_VIEW; any other target, or an empty href, does nothing.
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    ToastUtil.toast(getContext(), "网络异常");
                } else {
                    if (slideshowListBeans.get(position).getTarget().equals("1")) {
                        if(slideshowListBeans.get(position).getHref()!=null&&!TextUtils.isEmpty(slideshowListBeans.get(position).getHref())){
                            Intent intent = new Intent(getContext(), CEWebViewActivity.class);
                            intent.putExtra("app_webview_title", "详情");
                            intent.putExtra("app_webview_url", slideshowListBeans.get(position).getHref());
                            startActivity(intent);
                        }
                    } else if (slideshowListBeans.get(position).getTarget().equals("2")) {
                        if (slideshowListBeans.get(position).getHref()!=null&&!TextUtils.isEmpty(slideshowListBeans.get(position).getHref())){
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(slideshowListBeans.get(position).getHref()));
                            intent.setAction("android.intent.action.VIEW");
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Year pager adapter: one CEContentFragment per year, built from that year's fields plus the
     * study centre's learning and finish messages, and titled with yearRule. Being static, it
     * holds only the HomeBean it was given, not the enclosing fragment.
     */
    public static class TitlesViewPagerAdapter extends FragmentStatePagerAdapter {
        HomeBean homeBean;

        public TitlesViewPagerAdapter(FragmentManager fm, HomeBean homeBean) {
            super(fm);
            this.homeBean = homeBean;
        }

        @Override
        public Fragment getItem(int position) {
            return CEContentFragment.newInstance(homeBean.getYearList().get(position).getGoodsOrigin(), homeBean.getStudyCenter().getAppLearningMsg(), homeBean.getStudyCenter().getAppFinishMsg(), homeBean.getYearList().get(position).getStudyState(),homeBean.getYearList().get(position).getCreditType(),homeBean.getYearList().get(position).getCreditStudy(),homeBean.getYearList().get(position).getCreditTotalNeed(),homeBean.getYearList().get(position).getYearName(),homeBean.getYearList().get(position).getApExam(),homeBean.getYearList().get(position).getPrintCertificate(),homeBean.getYearList().get(position).getAccountId());
        }

        @Override
        public int getCount() {
            return homeBean.getYearList().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return homeBean.getYearList().get(position).getYearRule();
        }

        /**
         * POSITION_NONE makes every page be recreated on a data change, and the null saveState
         * keeps no page state, so pages always reflect the HomeBean of the current adapter.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Disposes the bus subscriptions when the view goes away, so the event consumers stop touching
     * views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (messageSubscribe != null) {
            messageSubscribe.dispose();
        }
        if (handlerSubscribe != null) {
            handlerSubscribe.dispose();
        }
        if (subscribe2 != null) {
            subscribe2.dispose();
        }
    }

    /**
     * Runs on the worker thread started by dataInFile and copies the response body to path in 1 KB
     * chunks after a 5-second connect timeout. Any status other than 200 returns early, but the
     * finally block still closes the streams and disconnects; I/O errors are printed and leave
     * whatever was already written.
     */
    private void DOWNLOAD(String path, String downloadUrl) {
        URL u;
        InputStream is = null;
        byte[] buf = new byte[1024];// 1k buffer
        int ch = -1;
        OutputStream outStream = null;
        HttpURLConnection conn = null;
        try {
            u = new URL(downloadUrl);
            try {
                conn = (HttpURLConnection) u.openConnection();
                conn.setConnectTimeout(5000);
                if (conn.getResponseCode() == 200) {
                    System.out.println("连接成功...");
                } else {
                    System.out.println("网络连接异常");
                    return;
                }
                is = conn.getInputStream();
                outStream = new FileOutputStream(path);// 文件输出流
                while ((ch = is.read(buf)) != -1) {
                    outStream.write(buf, 0, ch);// 读出数据放到outStream
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                conn.disconnect();
                System.out.println("文件下载完成...");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Code "1" starts the upload, any other non-empty code shows the server message, and an empty
     * code does nothing.
     */
    @Override
    public void getVerifyStudyEndTimeSuccess(SyncListenAbility syncListenAbility) {
            if(!TextUtils.isEmpty(syncListenAbility.getCode())){
                if(syncListenAbility.getCode().equals("1")){
                    doSyncBegin();
                }else {
                    ToastUtil.toast(getContext(),syncListenAbility.getMsg());
                }
            }
    }

    /**
     * Applies the upload result to the logs that were sent. Code 1 zeroes every log's watchedAt
     * and saves it. Code 2 zeroes only the logs whose courseware ids are not in the error list,
     * then opens a dialog naming the first failed course and video. Code 3 shows the message and
     * deletes the failed logs. Any other code leaves the logs as they are. Code 2 empties
     * cwStudyLogList only when a dialog button calls clearOfflineFailData; every other code
     * empties it here.
     */
    @Override
    public void getMobileSaveCwKcjyTimeSuccess(BaseBean<OfflineSyncFailBean> syncFail) {
            if(syncFail.getResult() .getCode()== 1){
                Log.e("TAG","同步成功！");
                for (CwStudyLog cwStudyLog : cwStudyLogList) {
                    cwStudyLog.setWatchedAt(0);
                    cwStudyLogDB.update(cwStudyLog);
                }
                cwStudyLogList.clear();
            }else if(syncFail.getResult().getCode()== 2){
                // Copies the sent logs and drops each one whose courseware id, parsed as an int,
                // equals a failed video id; what remains are the logs the server accepted.
                final List<OfflineSyncFailBean.ErrorParamsBean> errorParams = syncFail.getBody().getErrorParams();
                List<CwStudyLog> cwStudyLogsClone = new ArrayList<>();
                cwStudyLogsClone.addAll(cwStudyLogList);
                for (int i = 0;i<errorParams.size();i++){
                    for (int j = 0;j<cwStudyLogsClone.size();j++){
                        if(errorParams.get(i).getVideoID()==Integer.parseInt(cwStudyLogsClone.get(j).getCwid()) ){
                            cwStudyLogsClone.remove(j);
                        }
                    }
                }
                //同步成功的记录清零听课时长
                for (int i = 0; i < cwStudyLogList.size(); i++) {
                    for (int j = 0; j < cwStudyLogsClone.size(); j++) {
                        // Zeroes watchedAt and saves each sent log found in the accepted set, so a
                        // later upload does not send that listened time again.
                        if (Integer.parseInt(cwStudyLogsClone.get(j).getCwid()) == Integer.parseInt(cwStudyLogList.get(i).getCwid())){
                            cwStudyLogList.get(i).setWatchedAt(0);
                            cwStudyLogDB.update(cwStudyLogList.get(i));
                        }
                    }
                }
                String s="";
                // The first failed video's name comes from videoNameMap, keyed by its id as a
                // string.
                if(videoNameMap.get(errorParams.get(0).getVideoID()+"").length()>0){
                    s = videoNameMap.get(errorParams.get(0).getVideoID()+"");
                }
                // A single failure names its course and video; several failures add a suffix
                // meaning "and other courses".
                if(errorParams.size()==1){
                    tipMsg = errorParams.get(0).getCourseName()+"的"+s;
                }else {
                    tipMsg = errorParams.get(0).getCourseName()+"的"+s+"等课程";
                }
                CenterDialog dialogFragment = new CenterDialog();
                SyncOfflineFailFragment syncOfflineFailFragment = SyncOfflineFailFragment.getInstance(tipMsg);
                dialogFragment.setFragment(syncOfflineFailFragment);
                dialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "CenterDialog");
                syncOfflineFailFragment.setSyncFailClickListener(new SyncOfflineFailFragment.SyncFailClickListener() {
                    @Override
                    public void kefuClickListener() {
                        // Both buttons delete the failed logs and reset their courseware progress;
                        // the service button then also dials, going through the call permission on
                        // API 23+.
                        clearOfflineFailData(errorParams);
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                            requestCallPermission();
                        }else {
                            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "4000000000"));
                            startActivity(phoneIntent);
                        }
                    }

                    @Override
                    public void againClickListener() {
                        clearOfflineFailData(errorParams);
                    }
                });
            }else if(syncFail.getResult().getCode()== 3){
                ToastUtil.toast(getContext(),syncFail.getResult().getMsg());
                clearOfflineFailData(syncFail.getBody().getErrorParams());
                cwStudyLogList.clear();
            }
            else {
                Log.e("TAG","同步失败！");
                cwStudyLogList.clear();
            }

    }

    /**
     * Another login has taken over the account, so the loading view is hidden and the
     * application-level provider shows content in a dialog.
     */
    @Override
    public void userLoginOtherPlace(String content) {
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(getActivity(),content);
    }

    private static final int MY_PERMISSIONS_REQUEST_CALL = 102;
    private final String PERMISSION_CALL = Manifest.permission.CALL_PHONE;

    /**
     * Dial permission for the sync-failure dialog. When it is held, the dialer opens; either
     * refusal callback requests it with code 102, whose result opens the dialer on grant.
     */
    private void requestCallPermission() {
        PermissionUtils.checkPermission(getContext(), Manifest.permission.CALL_PHONE,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "4000000000"));
                        startActivity(phoneIntent);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL);
                    }
                });
    }
    /**
     * For each sent log whose courseware id is in the error list, deletes the log and resets the
     * matching courseware record's effective study time and last play time to "0". The record is
     * looked up by user, curriculum, courseware id, year and account. cwStudyLogList is then
     * emptied, so a second call finds nothing to do.
     */
    private void clearOfflineFailData(List<OfflineSyncFailBean.ErrorParamsBean> errorParams) {
        courseWareDB = new CourseWareDB(getActivity());
        //删除同步失败的学习记录并重置课件进度
        for (int i = 0; i < cwStudyLogList.size(); i++) {
            for (int j = 0; j < errorParams.size(); j++) {
                if (errorParams.get(j).getVideoID() == Integer.parseInt(cwStudyLogList.get(i).getCwid())) {
                    cwStudyLogDB.delete(cwStudyLogList.get(i));
                    CourseWare courseware = courseWareDB.find(BaseSp.getInstance().getUserId(), cwStudyLogList.get(i).getCurriculumId(), cwStudyLogList.get(i).getCwid(), cwStudyLogList.get(i).getmYear(), BaseSp.getInstance().getAccountId());
                    courseware.setEffectiveStudyTime("0");
                    courseware.setVideoLastPlayTime("0");
                    courseWareDB.update(courseware);
                }
            }
        }
        cwStudyLogList.clear();
    }
    /**
     * Builds the upload JSON and sends it only when it contains "videoDtos", which appears only if
     * at least one log produced a course entry; with no logs, nothing is sent.
     */
    private void doSyncBegin() {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            // A fresh CwStudyLogDB each time; getListenStr queries it, and the result handlers
            // reuse the same instance.
            cwStudyLogDB = new CwStudyLogDB(getContext());
            String videoInfo = getListenStr();
            if (videoInfo.contains("videoDtos")) {
                mPresenter.getMobileSaveCwKcjyTime(videoInfo);
            }
        }
    }
    /**
     * Collects the current user's logs for the saved current year into one ListenStr, with one
     * YearStr per course keyed by year + account id + curriculum id. Each YearStr holds VideoStr
     * entries whose times are converted from milliseconds to seconds by integer division, so
     * 90,500 ms becomes 90. Every log is also copied into cwStudyLogList and videoNameMap for the
     * result handlers.
     */
    private String getListenStr() {
        String lUserCode = SharedPrefHelper.getInstance().getLoginUserCode();
        ListenStr listenStr = new ListenStr();
        listenStr.setUserCode(lUserCode);
        cwStudyLogList = new ArrayList<>();
        List<YearStr> list = new ArrayList<>();
        // Reads the saved current year; doSyncAblity checks that one exists before starting an
        // upload.
        YearInfo yearInfo = JSON.parseObject(SharedPrefHelper.getInstance().getCurYear(), YearInfo.class);
        List<CwStudyLog> cwStudyLogs = cwStudyLogDB.queryByUserIdAndYear(lUserCode, yearInfo.getYearName());
        HashMap<String, Integer> yearNames = new HashMap<>();   //以年度、账号和课程编号拼接为key计数
        videoNameMap.clear();
        for (CwStudyLog log : cwStudyLogs) {
            cwStudyLogList.add(log);
            videoNameMap.put(log.getCwid(),log.getCwName());
            // A later log of an already seen course is appended to the YearStr with the same
            // curriculum id and year, but only if it has listened time.
            if (yearNames.containsKey(log.getmYear()+log.getmAccountId() + log.getCurriculumId())) {       //课程已有视频记录
                VideoStr videoStr = new VideoStr();
                videoStr.setCreatedTime(log.getCreatedTime());
                videoStr.setLastUpdateTime(log.getLastUpdateTime());
                videoStr.setListenTime(log.getWatchedAt() / 1000);
                videoStr.setNowPlayingTime(log.getEndTime() / 1000);
                videoStr.setVideoID(log.getCwid());
                for (YearStr yearStr1 : list) {
                    if (yearStr1.getCwCode().equals(log.getCurriculumId())&&yearStr1.getYear().equals(log.getmYear())) {
                        if(videoStr.getListenTime()>0){
                            yearStr1.getVideoDtos().add(videoStr);
                        }
                        yearNames.put(log.getmYear()+log.getmAccountId() + log.getCurriculumId(), yearNames.get(log.getmYear()+log.getmAccountId() + log.getCurriculumId()) + 1);
                    }
                }
            } else {    //课程的第一个视频
                // The first log of a course starts its YearStr and is added even when its listened
                // time is zero.
                YearStr yearStr = new YearStr();
                yearStr.setCwCode(log.getCurriculumId());
                yearStr.setYear(log.getmYear());
                yearStr.setAccountId(log.getmAccountId());
                List<VideoStr> videoStrs = new ArrayList<>();
                VideoStr videoStr = new VideoStr();
                videoStr.setCreatedTime(log.getCreatedTime());
                videoStr.setLastUpdateTime(log.getLastUpdateTime());
                videoStr.setListenTime(log.getWatchedAt() / 1000);
                videoStr.setNowPlayingTime(log.getEndTime() / 1000);
                videoStr.setVideoID(log.getCwid());

                videoStrs.add(videoStr);
                yearStr.setVideoDtos(videoStrs);
                list.add(yearStr);
                if (videoStr.getListenTime()>0){
                    yearNames.put(log.getmYear()+log.getmAccountId() + log.getCurriculumId(), 1);
                }
            }
            // The same list object is set on every pass, so after the loop it holds every YearStr.
            listenStr.setListenDtos(list);
        }
        // Serialized with fastjson; this string is what doSyncBegin checks and sends.
        String listeniStr = JSON.toJSONString(listenStr);
        LogUtils.d("listenStr=" + listeniStr);
        return listeniStr;
    }

}
