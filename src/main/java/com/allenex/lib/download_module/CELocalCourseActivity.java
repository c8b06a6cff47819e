/*
 * Screen showing locally downloaded courses in two tabs, finished and downloading, under a
 * free-space note and a year selector. initView finds the views and wires the listeners. initData
 * shows the space message, loads the current year and the year list from BaseSp, then builds the
 * two fragments. Picking a year writes that year's fields back to BaseSp and asks the
 * finished-list fragment to reload. Several listeners reach into Fragments by index, so they rely
 * on index 0 being the finished fragment and index 1 the downloading fragment.
 */
package com.allenex.lib.download_module;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.view.SelectYearLayout;
import com.allenex.lib.base_module.view.TopYearLayout;
import com.allenex.lib.download_module.bean.YearInfo;
import com.allenex.lib.download_module.fragment.DownloadFinishFragment;
import com.allenex.lib.download_module.fragment.DownloadingFragment;
import com.allenex.lib.download_module.utils.AppContext;
import com.allenex.lib.download_module.utils.ApplicationSpaceUsage;
import com.allenex.lib.download_module.utils.DialogManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/*
 * 本地课程
 * */
public class CELocalCourseActivity extends BaseActivity {

    //TopBar
    private BaseImageView download_iv_back_CELocalCourseActivity;
    private BaseTextView download_tv_editor_CELocalCourseActivity;

    //TopIntro
    private BaseTextView download_spaceLeftIntro_CELocalCourseActivity;

    //TopYearLayout
    private TopYearLayout download_tyl_CELocalCourseActivity;
    private SelectYearLayout download_selectYear_Test;//选择年份的界面
    private YearInfo yearInfo;//当前的年份的实体类
    /**
     * Filled in setyear; positions in the year selector index straight into this list.
     */
    private List<YearInfo> yearInfoList;//年份的列表
    private int selectYearPosition=0;//选中的年份的标记

    //TabLayout
    private XTabLayout download_tl_CELocalCourseActivity;
    private ViewPager download_vp_CELocalCourseActivity;
    /**
     * Index 0 is the finished-downloads fragment and index 1 the downloading fragment; the adapter
     * swaps in the instances it actually attaches.
     */
    private List<Fragment> Fragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.ce_download_activity_localcourse;
    }


    @Override
    protected void onResume() {
        // Clears the app-wide from-play flag every time this screen returns to the foreground.
        super.onResume();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().setFromPlay(false);
    }

    @Override
    public void initView() {

        // Dims whatever lies behind this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        //TopBar
        download_iv_back_CELocalCourseActivity = findViewById(R.id.download_iv_back_CELocalCourseActivity);
        download_iv_back_CELocalCourseActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        download_tv_editor_CELocalCourseActivity = findViewById(R.id.download_tv_editor_CELocalCourseActivity);
        // Casts index 1 to DownloadingFragment, so this works only after settablayout has filled
        // Fragments.
        download_tv_editor_CELocalCourseActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //缓存中显示编辑的弹出框
                ((DownloadingFragment)Fragments.get(1)).showEditorDialog();
            }
        });

        //TopIntro
        download_spaceLeftIntro_CELocalCourseActivity= findViewById(R.id.download_spaceLeftIntro_CELocalCourseActivity);


        //TopYearLayout
        download_tyl_CELocalCourseActivity = findViewById(R.id.download_tyl_CELocalCourseActivity);
        download_selectYear_Test =findViewById(R.id.download_selectYear_Test);

        //TabLayout
        download_tl_CELocalCourseActivity = findViewById(R.id.download_tl_CELocalCourseActivity);
        download_vp_CELocalCourseActivity = findViewById(R.id.download_vp_CELocalCourseActivity);


        //选择年份
        download_tyl_CELocalCourseActivity.setOnClickTopYearListener(new TopYearLayout.OnClickTopYearListener() {
            @Override
            public void onClickTopYearListener() {
                // Toggles the year list; down() goes with hiding it and up() with showing it,
                // keeping the top bar in step with the list.
                if(download_selectYear_Test.getVisibility()==View.VISIBLE){
                    download_selectYear_Test.setVisibility(View.GONE);
                    download_tyl_CELocalCourseActivity.down();

                }else{
                    download_selectYear_Test.setVisibility(View.VISIBLE);
                    download_tyl_CELocalCourseActivity.up();
                }

            }
        });

        download_selectYear_Test.setOnClickListItemListener(new SelectYearLayout.OnClickListItemListener() {
            @Override
            public void onClickListItemListener(int position) {
                //选中年份保存到sp
                String json = JSON.toJSONString(yearInfoList.get(position));
                BaseSp.getInstance().setCurYear(json);
                BaseSp.getInstance().setAccountId(yearInfoList.get(position).getAccountId());
                BaseSp.getInstance().setAccountDate(yearInfoList.get(position).getAccountDate());
                BaseSp.getInstance().setCreditType(yearInfoList.get(position).getCreditType());
                BaseSp.getInstance().setCallbackflag(yearInfoList.get(position).getListenCallbackFlag());
                BaseSp.getInstance().setCallbacktime(yearInfoList.get(position).getListenCallbackTime());
                BaseSp.getInstance().setCallbackurl(yearInfoList.get(position).getListenCallbackUrl());
                //赋值视图中的变量
                download_selectYear_Test.setFocusPosition(position);
                download_tyl_CELocalCourseActivity.setCruYear(JSON.toJSONString(yearInfoList.get(position)));
                download_selectYear_Test.setVisibility(View.GONE);
                // Keeps the index of the chosen year in yearInfoList.
                selectYearPosition=position;

                //刷新已完成列表
                ((DownloadFinishFragment)Fragments.get(0)).getData();
                // Runs after the finished list is told to reload, so the top bar is reset
                // whichever path closed the list.
                download_tyl_CELocalCourseActivity.down();
            }

            @Override
            public void onViewDismiss() {
                // Dismissing without a choice hides the list and resets the top bar, without
                // touching BaseSp or selectYearPosition.
                download_selectYear_Test.setVisibility(View.GONE);
                download_tyl_CELocalCourseActivity.down();

            }
        });

        //TabLayout
        download_tl_CELocalCourseActivity.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            // The year selector applies only to the finished tab, and the edit button only to the
            // downloading tab, so exactly one of them is visible.
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                //根据tab更改显示模式
                if (download_tl_CELocalCourseActivity.getSelectedTabPosition() == 0) {
                    download_tyl_CELocalCourseActivity.setVisibility(View.VISIBLE);
                    download_tv_editor_CELocalCourseActivity.setVisibility(View.GONE);
                } else {
                    download_tyl_CELocalCourseActivity.setVisibility(View.GONE);
                    download_tv_editor_CELocalCourseActivity.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        //alter mode
        download_vp_CELocalCourseActivity.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Runs on every scroll frame and repeats the tab check, so visibility follows the tab
            // the layout reports as selected, even mid-swipe.
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                //根据pager更改显示模式
                if (download_tl_CELocalCourseActivity.getSelectedTabPosition() == 0) {
                    download_tyl_CELocalCourseActivity.setVisibility(View.VISIBLE);
                    download_tv_editor_CELocalCourseActivity.setVisibility(View.GONE);
                } else {
                    download_tyl_CELocalCourseActivity.setVisibility(View.GONE);
                    download_tv_editor_CELocalCourseActivity.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    @Override
    public void initData() {

        //剩余可用空间
        String message = ApplicationSpaceUsage.applyInfo(this);
        download_spaceLeftIntro_CELocalCourseActivity.setText(message);


        setyear();

        // Must run before the edit button or a year pick is used, because those handlers index
        // into Fragments.
        settablayout();


    }

    //settabLayout
    private void settablayout() {
        // Clearing first keeps exactly two entries, in the same order, if this method runs again.
        Fragments.clear();
        final List<String> bottomTiltle = new ArrayList<>();
        bottomTiltle.add("已完成");
        bottomTiltle.add("缓存中");

        Fragments.add(DownloadFinishFragment.newInstance());
        Fragments.add(DownloadingFragment.newInstance());


        //bottomLayoutAdapter
        FragmentStatePagerAdapter bottomFragmentAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return Fragments.get(position);
            }

            @Override
            public int getCount() {
                return Fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return bottomTiltle.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Writes back the fragment the manager actually attached, which may differ from
                // the one made by newInstance, so the casts by index reach the live fragment.
                Fragments.set(position, fragment);
                return fragment;
            }
        };

        //配置vpAdapter
        download_vp_CELocalCourseActivity.setOffscreenPageLimit(bottomTiltle.size());
        download_vp_CELocalCourseActivity.setAdapter(bottomFragmentAdapter);
        // Tab titles come from getPageTitle, so tab 0 reads "已完成" and tab 1 reads "缓存中".
        download_tl_CELocalCourseActivity.setupWithViewPager(download_vp_CELocalCourseActivity);
    }

    private void setyear() {
        //1.设置TopLayout的默认year
        yearInfo = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);
        yearInfoList = JSON.parseArray(BaseSp.getInstance().getYearList(), YearInfo.class);
        download_tyl_CELocalCourseActivity.setCruYear(JSON.toJSONString(yearInfo));
        //2.绑定selectlayout
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < yearInfoList.size(); i++) {
            // Shows each year's rule text in yearInfoList order, so a selector position equals a
            // list index.
            list.add(yearInfoList.get(i).getYearRule());
            // A year matches only when both its name and its account id equal the current year's;
            // if several match, the last one wins, and if none match the position keeps its
            // previous value (0 at first).
            if (yearInfoList.get(i).getYearName().equals(yearInfo.getYearName()) && yearInfoList.get(i).getAccountId().equals(yearInfo.getAccountId())) {
                selectYearPosition = i;
            }
        }
        //SelectYearLayout
        download_selectYear_Test.setAdapterList(list);
        download_selectYear_Test.setFocusPosition(selectYearPosition);

    }


    @Override
    protected boolean isShowToolBar() {
        // Hides the base activity's toolbar; the layout supplies its own back button and edit
        // button.
        return false;
    }

    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {

        // Dark status-bar icons on a white bar, with the content fitted below the system bars.
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)     //状态栏颜色
                .init();

    }

    @Override
    public void userLoginOtherPlace(String msg) {
        // On a login from elsewhere, resets the app's start marker and clears the download
        // executor's flag before showing the notice dialog.
        AppContext.getInstance().isStart = 0;
        DownloadExcutor.getInstance(getApplicationContext()).setFlag(false);
        DialogManager.showUserLoginOtherPlace(this,msg);

    }
}
