/*
 * Main screen of the app: a bottom bar with three tabs that switches a home, a study and a mine
 * fragment inside one container, plus a launch cover shown over the content. At creation it
 * chooses one of three paths: show an ad dialog, show a timed background cover, or show the
 * content at once. The choice depends on a stored splash-screen JSON, on whether the ad file
 * exists in external storage, and on login state. Tab changes from clicks, goStudy and onNewIntent
 * share one sequence: reset the tab styles, highlight the chosen tab, add its fragment once, show
 * it while hiding the rest, set the status bar, and lock the active tab. Fragments are saved to
 * and restored from the instance state bundle, and two back presses within two seconds stop
 * downloads and close the activity.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.allenex.app.core.util.FileUtil;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.bean.HomeBean;
import com.allenex.app.dongaoacc.newVersion.fragment.CEHomeFragment;
import com.allenex.app.dongaoacc.newVersion.fragment.CESpreadAdDialog;
import com.allenex.app.dongaoacc.newVersion.fragment.MineFragment;
import com.allenex.app.dongaoacc.newVersion.fragment.StudyFragment;
import com.allenex.app.dongaoacc.newVersion.utils.SendMessageFragment;
import com.allenex.app.dongaoacc.newVersion.utils.SpreadDialog;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.download_module.DownloadExcutor;
import com.allenex.lib.download_module.utils.AppContext;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class CEHomeActivity extends BaseEmptyViewActivity implements SendMessageFragment {
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always falls outside the two-second window.
     */
    private long mExitTime;
    private LinearLayout ll_home;
    private BaseImageView iv_home;
    private BaseTextView tv_home;
    private LinearLayout ll_study;
    private BaseImageView iv_study;
    private BaseTextView tv_study;
    private LinearLayout ll_mine;
    private BaseImageView iv_mine;
    private BaseTextView tv_mine;

    /**
     * The fragment fields are created lazily on the first switch to their tab. studyFragment is
     * reset to null whenever another tab is shown.
     */
    private CEHomeFragment homeFragment;
    private StudyFragment studyFragment;
    private MineFragment mineFragment;
    /**
     * Bundle keys under which the fragment manager stores each fragment in onSaveInstanceState and
     * looks it up again in onCreate.
     */
    private static final String HOME_FRAGMENT_KEY = "homeFragment";
    private static final String STUDY_FRAGMENT_KEY = "studyFragment";
    private static final String MINE_FRAGMENT_KEY = "mineFragment";

    //全屏
    private LinearLayout ll_content;
    private LinearLayout ll_background;

    /**
     * Tick counter for the launch cover. continueCount stays true until the second tick, and while
     * it is true the handler keeps rescheduling itself.
     */
    private int timeCount = 0;
    private boolean continueCount = true;

    /**
     * Every fragment added to the container. showFragment walks this list to hide all fragments
     * except the target.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Called once per handler tick. On the second tick it swaps the cover for the content and
     * stops the loop. The first tick arrives 1000 ms after SplashScreen and the second 500 ms
     * later, so the cover stays up for about 1.5 seconds.
     */
    private int countNum() {
        timeCount++;
        if (timeCount == 2) {
            continueCount = false;
            ll_content.setVisibility(View.VISIBLE);
            ll_background.setVisibility(View.GONE);
        }
        return timeCount;
    }

    /**
     * Built during construction with no explicit Looper, so it runs on the thread that creates the
     * activity. Each message advances countNum and posts the next tick until continueCount turns
     * false.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countNum();
            if (continueCount) {
                handler.sendMessageDelayed(handler.obtainMessage(-1), 500);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_activity_home;
    }

    @Override
    protected int getStatusId() {
        return -1;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Replaces the window transition with a fade for entering this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        //全屏布局
        SplashScreen();
        initView();
        // A non-null bundle means the activity is being recreated. getFragment returns null for
        // any key that was not saved, and addToList skips those nulls.
        if (savedInstanceState != null) {
            //从缓存中恢复
            homeFragment = (CEHomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, HOME_FRAGMENT_KEY);
            studyFragment = (StudyFragment) getSupportFragmentManager().getFragment(savedInstanceState, STUDY_FRAGMENT_KEY);
            mineFragment = (MineFragment) getSupportFragmentManager().getFragment(savedInstanceState, MINE_FRAGMENT_KEY);
            addToList(homeFragment);
            addToList(studyFragment);
            addToList(mineFragment);
        } else {
            initFragment();
        }

    }

    /**
     * Any stored splash JSON selects a path based on the ad file, not on login. The text after the
     * URL's last slash is the file name, slash included, joined to the external files dir. For
     * example, ".../img/ad.jpg" gives "<filesDir>/ad.jpg".
     */
    private void SplashScreen() {
        ll_content = findViewById(R.id.ll_content);
        ll_background = findViewById(R.id.ll_background);
        if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getSlashScreen())) {
            HomeBean.SplashScreenBean homeBean = JSON.parseObject(SharedPrefHelper.getInstance().getSlashScreen(), HomeBean.SplashScreenBean.class);
            String url = homeBean.getUrl();
            int num = url.lastIndexOf("/");
            url = url.substring(num, url.length());
            boolean isFileExist = FileUtil.isFileExist(getExternalFilesDir(null).getAbsolutePath() + url);
            if (isFileExist) {
                // With the ad file present, the ad flag is stored as true and the ad dialog shows
                // over content that is already visible.
                SharedPrefHelper.getInstance().setAdvertis(true);
                SpreadDialog dialog = new SpreadDialog();
                dialog.setFragment(new CESpreadAdDialog());
                dialog.show(getSupportFragmentManager(), "SpreadDialog");
                ll_content.setVisibility(View.VISIBLE);
                ll_background.setVisibility(View.GONE);

            } else {
                // Without the file, the flag is stored as false and the background cover stays up
                // until the handler ticks twice.
                SharedPrefHelper.getInstance().setAdvertis(false);
                ll_content.setVisibility(View.GONE);
                ll_background.setVisibility(View.VISIBLE);
                handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
            }
        } else {//无广告
            // With no stored splash, only a logged-in user sees the timed cover. Otherwise the
            // content shows at once and the ad flag is left unchanged.
            if (SharedPrefHelper.getInstance().isLogin()) {
                SharedPrefHelper.getInstance().setAdvertis(false);
                ll_content.setVisibility(View.GONE);
                ll_background.setVisibility(View.VISIBLE);
                handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
            } else {
                ll_content.setVisibility(View.VISIBLE);
                ll_background.setVisibility(View.GONE);
            }
        }

        // 百度移动统计
        StatService.start(this);
    }

    private void addToList(Fragment fragment) {
        if (fragment != null) {
            fragmentList.add(fragment);
        }
    }

    /**
     * Fresh launch: home is added and shown first. Its tab is made unclickable so tapping the
     * current tab does nothing.
     */
    private void initFragment() {
        homeFragment = new CEHomeFragment();
        addFragment(homeFragment);
        showFragment(homeFragment);
        ll_home.setClickable(false);
        ll_study.setClickable(true);
        ll_mine.setClickable(true);
    }

    /**
     * 添加尚未添加的fragment
     *
     * @param fragment f
     */
    private void addFragment(Fragment fragment) {
        // executePendingTransactions runs the add immediately, so isAdded is already true for
        // later checks and the show that follows.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.new_app_fl_home, fragment).commit();
            getSupportFragmentManager().executePendingTransactions();
            fragmentList.add(fragment);
        }
    }

    private void showFragment(Fragment fragment) {
        // Each hide, remove and show is committed as its own transaction.
        for (Fragment frag : fragmentList) {
            if (frag != fragment) {
                // Leaving the study tab removes its fragment entirely rather than hiding it, and
                // clears the field. The next switch to study therefore creates a new
                // StudyFragment.
                if (frag == studyFragment) {
                    getSupportFragmentManager().beginTransaction().remove(frag).commit();
                    studyFragment = null;
                }
                getSupportFragmentManager().beginTransaction().hide(frag).commit();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    @Override
    public void initView() {
        ll_home = (LinearLayout) findViewById(R.id.app_ll_home_HomeActivity);
        iv_home = (BaseImageView) findViewById(R.id.app_iv_home_HomeActivity);
        tv_home = (BaseTextView) findViewById(R.id.app_tv_home_HomeActivity);
        ll_study = (LinearLayout) findViewById(R.id.app_ll_study_HomeActivity);
        iv_study = (BaseImageView) findViewById(R.id.app_iv_study_HomeActivity);
        tv_study = (BaseTextView) findViewById(R.id.app_tv_study_HomeActivity);
        ll_mine = (LinearLayout) findViewById(R.id.app_ll_mine_HomeActivity);
        iv_mine = (BaseImageView) findViewById(R.id.app_iv_mine_HomeActivity);
        tv_mine = (BaseTextView) findViewById(R.id.app_tv_mine_HomeActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置不管哪个界面回来，状态栏都正常
        if (studyFragment != null && studyFragment.isVisible()) {
            getImmersionBar()
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorPrimary)
                    .init();
        } else if (homeFragment != null && homeFragment.isVisible()) {
            getImmersionBar()
                    .fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
        } else if (mineFragment != null && mineFragment.isVisible()) {
            getImmersionBar()
                    .fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    @Override
    public void initData() {
        // Each listener restyles all three tabs through changeNormal, then gives its own tab the
        // highlighted icon and the c1D65 text color.
        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNormal();
                iv_home.setImageResource(R.mipmap.app_home_nor);
                tv_home.setTextColor(getResources().getColor(R.color.c1D65));

                if (homeFragment == null) {
                    homeFragment = new CEHomeFragment();

                }
                addFragment(homeFragment);
                showFragment(homeFragment);
                getImmersionBar()
                        .fitsSystemWindows(false)
                        .transparentStatusBar()
                        .statusBarDarkFont(false)
                        .init();
                ll_home.setClickable(false);
                ll_study.setClickable(true);
                ll_mine.setClickable(true);
            }
        });

        ll_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap on the study tab resets the stored study selection to 0. goStudy and
                // the study intent flag switch tabs without resetting it.
                SharedPrefHelper.getInstance().setStudyselected(0);
                changeNormal();
                iv_study.setImageResource(R.mipmap.app_study_sel);
                tv_study.setTextColor(getResources().getColor(R.color.c1D65));

                if (studyFragment == null) {
                    studyFragment = new StudyFragment();
                }
                addFragment(studyFragment);
                showFragment(studyFragment);
                getImmersionBar()
                        .statusBarDarkFont(true, 0.2f)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.colorPrimary)
                        .init();
                ll_home.setClickable(true);
                ll_study.setClickable(false);
                ll_mine.setClickable(true);
            }
        });

        ll_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNormal();
                iv_mine.setImageResource(R.mipmap.app_my_sel);
                tv_mine.setTextColor(getResources().getColor(R.color.c1D65));

                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                addFragment(mineFragment);
                showFragment(mineFragment);
                getImmersionBar()
                        .fitsSystemWindows(false)
                        .transparentStatusBar()
                        .statusBarDarkFont(false)
                        .init();
                ll_home.setClickable(true);
                ll_study.setClickable(true);
                ll_mine.setClickable(false);
            }
        });
    }

    /**
     * Public entry for switching to the study tab from outside the bottom bar. It performs the
     * same steps as the study click, except the selection reset.
     */
    public void goStudy() {
        changeNormal();
        iv_study.setImageResource(R.mipmap.app_study_sel);
        tv_study.setTextColor(getResources().getColor(R.color.c1D65));

        if (studyFragment == null) {
            studyFragment = new StudyFragment();
        }
        addFragment(studyFragment);
        showFragment(studyFragment);
        getImmersionBar()
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .init();
        ll_home.setClickable(true);
        ll_study.setClickable(false);
        ll_mine.setClickable(true);
    }


    /**
     * Puts every tab icon and text color into its baseline state, so exactly one tab is
     * highlighted after the caller sets its own.
     */
    private void changeNormal() {
        iv_home.setImageResource(R.mipmap.app_home_sel);
        iv_study.setImageResource(R.mipmap.app_study_nor);
        iv_mine.setImageResource(R.mipmap.app_my_nor);

        tv_home.setTextColor(getResources().getColor(R.color.c1D1E));
        tv_study.setTextColor(getResources().getColor(R.color.c1D1E));
        tv_mine.setTextColor(getResources().getColor(R.color.c1D1E));
    }

    @Override
    protected void setStatusBarColor(ImmersionBar immersionBar) {
        getImmersionBar()
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void sendMessage(String message) {
        // Callback for the SendMessageFragment interface. "close" gives the bar the primary color
        // with dark icons, and "open" gives the transparent bar with light icons. Any other
        // message changes nothing.
        if (message.equals("close")){
            getImmersionBar()
                    .fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarColor(R.color.colorPrimary)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } else if (message.equals("open")){
            getImmersionBar()
                    .fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("TAG", "----CEHOMEAC----");
        // Replaces the stored intent so later getIntent calls return these extras.
        setIntent(intent);
        String flag = intent.getStringExtra("flag");
        // "home" and "study" select their tab, and "study1" keeps the current tab. Any other
        // value, including a missing extra, falls to the last branch and selects the mine tab.
        if ("home".equals(flag)) {
            changeNormal();
            iv_home.setImageResource(R.mipmap.app_home_nor);
            tv_home.setTextColor(getResources().getColor(R.color.c1D65));

            if (homeFragment == null) {
                homeFragment = new CEHomeFragment();

            }
            addFragment(homeFragment);
            showFragment(homeFragment);
            getImmersionBar()
                    .fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
            ll_home.setClickable(false);
            ll_study.setClickable(true);
            ll_mine.setClickable(true);
        } else if ("study".equals(flag)) {
            changeNormal();
            iv_study.setImageResource(R.mipmap.app_study_sel);
            tv_study.setTextColor(getResources().getColor(R.color.c1D65));

            if (studyFragment == null) {
                studyFragment = new StudyFragment();
            }
            addFragment(studyFragment);
            showFragment(studyFragment);
            getImmersionBar()
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorPrimary)
                    .init();
            ll_home.setClickable(true);
            ll_study.setClickable(false);
            ll_mine.setClickable(true);
        } else if ("study1".equals(flag)) {
            // 保持当前页面不变
        } else {
            changeNormal();
            iv_mine.setImageResource(R.mipmap.app_my_sel);
            tv_mine.setTextColor(getResources().getColor(R.color.c1D65));

            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
            addFragment(mineFragment);
            showFragment(mineFragment);
            getImmersionBar()
                    .fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
            ll_home.setClickable(true);
            ll_study.setClickable(true);
            ll_mine.setClickable(false);
        }
    }

    /**
     * 停止下载的操作
     */
    private void stopDownload() {
        AppContext.getInstance().isStart = 0;
        DownloadExcutor.getInstance(getApplicationContext()).setFlag(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The study fragment is saved only while it is still added, because showFragment may have
        // removed it. Saving happens before super so the entries go into the same bundle.
        if (homeFragment != null) {
            getSupportFragmentManager().putFragment(outState, HOME_FRAGMENT_KEY, homeFragment);
        }
        if (studyFragment != null && studyFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, STUDY_FRAGMENT_KEY, studyFragment);
        }
        if (mineFragment != null) {
            getSupportFragmentManager().putFragment(outState, MINE_FRAGMENT_KEY, mineFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping downloads and dropping any pending ticks means countNum never touches views
        // after the activity is gone.
        stopDownload();
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Double-press exit. For example, a first press at t shows the toast and records t. A
            // second press before t+2000 ms stops downloads and finishes; a later press only shows
            // the toast again. Returning true consumes every back press, so the default back
            // action never runs.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                showToast("再按一次退出应用程序");
                mExitTime = System.currentTimeMillis();
            } else {
                AppContext.getInstance().isStart = 0;
                DownloadExcutor.getInstance(getApplicationContext()).setFlag(false);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
