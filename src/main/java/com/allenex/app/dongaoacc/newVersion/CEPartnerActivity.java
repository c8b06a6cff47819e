/*
 * Lets the user pick a region. Data is requested for the stored category id and its provinces
 * become pinyin-sorted SortModel rows for the left list and the letter index, while the selected
 * province's cities and partners are flattened into CECityBean rows for the right list. After each
 * data load, location permissions are checked; when granted, the last known passive location is
 * reverse-geocoded to a province name, which moves the selection. SourceDateList, ceCityBeanList
 * and both adapters are shared by these steps, and getDataSuccess creates the adapters that the
 * location callback, item clicks and index touches later use. Choosing a province that yields
 * exactly one partner stores that partner in SharedPrefHelper and opens CELoginEnterActivity.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.adapter.PartnerProvinceAdapter;
import com.allenex.app.dongaoacc.newVersion.adapter.RecyclerViewAdapter;
import com.allenex.app.dongaoacc.newVersion.bean.CECityBean;
import com.allenex.app.dongaoacc.newVersion.bean.PartnerBean;
import com.allenex.app.dongaoacc.newVersion.bean.SideBase;
import com.allenex.app.dongaoacc.newVersion.bean.SortModel;
import com.allenex.app.dongaoacc.newVersion.http.CELoginEnterApiService;
import com.allenex.app.dongaoacc.newVersion.utils.MIndexRecyclerView;
import com.allenex.app.dongaoacc.newVersion.utils.PinyinComparator;
import com.allenex.app.dongaoacc.newVersion.utils.PinyinUtils;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.PermissionUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.view.emptyview.EmptyViewLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description 选择地区页面
 */
public class CEPartnerActivity extends BaseMvpActivity<CEPartnerPresenter,CEPartnerContract.PartnerView> implements CEPartnerContract.PartnerView, PartnerProvinceAdapter.OnItemClickListener {

    /**
     * Shows the location state text, or the province name resolved by showLocation.
     */
    private BaseTextView app_btv_location_CePartnerActivity;
    /**
     * Tapping it re-checks the location permissions and runs showLocation again.
     */
    private BaseTextView app_btv_relocation_CePartnerActivity;
    private RecyclerView app_rv_province_CePartnerActivity;//省份
    /**
     * Right-hand list of partner rows for the selected province.
     */
    private RecyclerView app_rv_city_CePartnerActivity;
    private RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Compared with province names in getDataSuccess to choose the first selected row; the
     * relocate click clears it.
     */
    private String location = "";
    /**
     * Passed to requestMorePermissions and matched in onRequestPermissionsResult, so a grant from
     * that request continues to showLocation.
     */
    private static final int PERMISSON_REQUESTCODE = 0;//权限标识
    /**
     * Province rows after sorting; positions in this list are the positions used by the province
     * adapter, item clicks and the location match.
     */
    private List<SortModel> SourceDateList = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private PartnerProvinceAdapter partnerProvinceAdapter;
    private MIndexRecyclerView mIndexRecyclerView;
    private PartnerBean partnerBean;
    private static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    /**
     * Coarse and fine location are checked together; all of them must be granted before the last
     * known location is read.
     */
    protected String[] needPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Partner rows of the selected province; it is cleared and refilled in place, and this same
     * list instance is handed to RecyclerViewAdapter.
     */
    private List<CECityBean> ceCityBeanList = new ArrayList<>();

    /**
     * These overrides only delegate to the base activity's empty, error and network-error
     * handling.
     */
    @Override
    protected void setEmptyView(EmptyViewLayout emptyLayout) {
        super.setEmptyView(emptyLayout);
    }

    @Override
    public void showDataError(String errorMessage) {
        super.showDataError(errorMessage);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    @Override
    public void showNetError(String errorMessage) {
        super.showNetError(errorMessage);
    }

    //请求中的loading
    @Override
    public void showLoading() {
        // The loading state is the base class's waiting indicator.
        showWaiting();
    }

    //网络请求失败后重试
    @Override
    public void errorButtonListener() {
        super.errorButtonListener();
        // After the base retry handling, the whole request is sent again, so a retry rebuilds both
        // lists and both adapters.
        initData();
    }

    //数据请求成功
    @Override
    public void getDataSuccess(PartnerBean partnerBean) {
        // Both lists are emptied first; SourceDateList is then replaced by the new list from
        // filledData, while ceCityBeanList keeps its instance.
        SourceDateList.clear();
        ceCityBeanList.clear();
        pinyinComparator = new PinyinComparator();
        SourceDateList = filledData(partnerBean);
        // Sorting happens before selection and indexing, so selitem and the letters from
        // getLetters both follow the sorted order.
        Collections.sort(SourceDateList, pinyinComparator);
        // The loop keeps the last index whose province name equals location, and no match leaves
        // 0. Example: sorted names [A, B, C] with location B give selitem 1.
        int selitem = 0;
        for (int i = 0; i < SourceDateList.size(); i++) {
            if (SourceDateList.get(i).getProvinceName().equals(location)) {
                selitem = i;
            }
        }
        // The adapter is given selitem so that row starts highlighted.
        partnerProvinceAdapter = new PartnerProvinceAdapter(SourceDateList, this, selitem);
        partnerProvinceAdapter.setOnItemClickLitener(this);
        app_rv_province_CePartnerActivity.setAdapter(partnerProvinceAdapter);
        // Each partner of each city becomes one row that carries the province, city and partner
        // fields. Example: two cities with 1 and 3 partners give 4 rows, and a city with no
        // partners adds none.
        List<PartnerBean.ProvinceListBean.CitylistBean> citylist = SourceDateList.get(selitem).getCitylist();
        for (int j = 0; j < citylist.size(); j++) {
            for (int k = 0; k < citylist.get(j).getPartnerList().size(); k++) {
                CECityBean ceCityBean = new CECityBean();
                ceCityBean.setProvinceName(SourceDateList.get(selitem).getProvinceName());
                ceCityBean.setProvinceId(SourceDateList.get(selitem).getProvinceId());
                ceCityBean.setCityName(citylist.get(j).getCityName());
                ceCityBean.setCityId(citylist.get(j).getCityId());
                ceCityBean.setFirstLetter(citylist.get(j).getFirstLetter());
                ceCityBean.setAppShowName(citylist.get(j).getPartnerList().get(k).getAppShowName());
                ceCityBean.setIsOpen(citylist.get(j).getPartnerList().get(k).getIsOpen());
                ceCityBean.setLoginComment(citylist.get(j).getPartnerList().get(k).getLoginComment());
                ceCityBean.setNoOpenComment(citylist.get(j).getPartnerList().get(k).getNoOpenComment());
                ceCityBean.setPartnerId(citylist.get(j).getPartnerList().get(k).getPartnerId());
                ceCityBean.setShowOrder(citylist.get(j).getPartnerList().get(k).getShowOrder());
                ceCityBeanList.add(ceCityBean);
            }
        }
        recyclerViewAdapter = new RecyclerViewAdapter(this, ceCityBeanList);
        // A new adapter is set on each load, replacing any adapter from an earlier load.
        app_rv_city_CePartnerActivity.setAdapter(recyclerViewAdapter);
        //设置右侧索引栏字母
        mIndexRecyclerView.setData(getLetters(SourceDateList));
        // Runtime permission checks apply only from API 23 when the app also targets 23 or higher;
        // otherwise the location is read directly.
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            checkPermissions(needPermissions);
        } else {
            //定位
            showLocation();
        }
    }

    @Override
    protected CEPartnerPresenter initPresenter() {
        // The presenter receives a Retrofit-created API service and reports results back through
        // the PartnerView callbacks above.
        return new CEPartnerPresenter(OkHttpUtils.getRetrofit().create(CELoginEnterApiService.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.ce_app_activity_partner;
    }


    @Override
    public void initView() {
        // The empty and error layout is bound before the request starts, so failures from initData
        // have a view to show in.
        initEmptyViewLayout(R.id.partnerempty);
        setToolBarTitle("选择地区");
        getSupportActionBar().setElevation(0);
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        app_btv_location_CePartnerActivity = (BaseTextView) findViewById(R.id.app_btv_location_CePartnerActivity);
        app_btv_relocation_CePartnerActivity = (BaseTextView) findViewById(R.id.app_btv_relocation_CePartnerActivity);
        // On relocate, a grant clears location, shows the locating text and runs showLocation. A
        // plain denial asks again and shows a pop explaining the reason, and a "don't ask again"
        // denial opens the app-settings dialog.
        app_btv_relocation_CePartnerActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.checkMorePermissions(CEPartnerActivity.this, needPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        location = "";
                        app_btv_location_CePartnerActivity.setText("定位中...");
                        showLocation();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        app_btv_location_CePartnerActivity.setText("定位服务未授权");
                        PermissionUtils.requestMorePermissions(CEPartnerActivity.this, needPermissions, PERMISSON_REQUESTCODE);
                        PermissionUtils.showPop(CEPartnerActivity.this, getToolbar(), "方便快速定位所在教育机构");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        app_btv_location_CePartnerActivity.setText("定位服务未授权");
                        PermissionUtils.showToAppSettingDialog(CEPartnerActivity.this);
                        PermissionUtils.showPop(CEPartnerActivity.this, getToolbar(), "方便快速定位所在教育机构");
                    }
                });
            }
        });
        app_rv_province_CePartnerActivity = (RecyclerView) findViewById(R.id.app_rv_province_CePartnerActivity);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        app_rv_province_CePartnerActivity.setLayoutManager(manager);
        mIndexRecyclerView = (MIndexRecyclerView) findViewById(R.id.mIndexRecyclerView);
        mIndexRecyclerView.setOnIndexTouchedListener(new MIndexRecyclerView.OnIndexTouchedListener() {
            @Override
            public void onTouched(int position, String item, float yInSideBar, float yInList) {
                // Maps the touched letter's first character to the first province position in that
                // section, using the adapter that getDataSuccess creates along with the index
                // letters.
                int index = partnerProvinceAdapter.getPositionForSection(item.charAt(0));
                // -1 means no province has that letter, so the list stays where it is.
                if (index != -1) {
                    // Offset 0 puts the matched province at the top of the visible list.
                    manager.scrollToPositionWithOffset(index, 0);
                }
            }
        });
        app_rv_city_CePartnerActivity = (RecyclerView) findViewById(R.id.app_rv_city_CePartnerActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        app_rv_city_CePartnerActivity.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        // The category id is turned into a string for the request; the response arrives in
        // getDataSuccess or in one of the error callbacks.
        mPresenter.getData(SharedPrefHelper.getInstance().getCategoryId()+"");
    }

    //权限确认
    private void checkPermissions(final String... permissions) {
        // A grant goes straight to showLocation and a plain denial only updates the label. A
        // permanent denial requests again with PERMISSON_REQUESTCODE and shows the explanation
        // pop; any throwable from the check is caught and ignored, leaving the label unchanged.
        try {
            PermissionUtils.checkMorePermissions(CEPartnerActivity.this, permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    showLocation();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    app_btv_location_CePartnerActivity.setText("定位服务未授权");
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    app_btv_location_CePartnerActivity.setText("定位服务未授权");
                    PermissionUtils.requestMorePermissions(CEPartnerActivity.this, permissions, PERMISSON_REQUESTCODE);
                    PermissionUtils.showPop(CEPartnerActivity.this, getToolbar(), "方便快速定位所在教育机构");
                }
            });
        } catch (Throwable e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The explanation pop is dismissed for every result, before the request code is checked.
        PermissionUtils.popDismiss();
        if (requestCode == PERMISSON_REQUESTCODE) {
            // The needPermissions array is re-evaluated rather than the result arrays, so all
            // location permissions must now be granted before showLocation runs.
            PermissionUtils.onRequestMorePermissionsResult(CEPartnerActivity.this, needPermissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    //定位
                    showLocation();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    app_btv_location_CePartnerActivity.setText("定位服务未授权");
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    app_btv_location_CePartnerActivity.setText("定位服务未授权");
                }
            });

        }
    }

    //定位
    private void showLocation() {
        try {
            LocationManager locationManager;
            String contextService = Context.LOCATION_SERVICE;
            locationManager = (LocationManager) getSystemService(contextService);
            // The passive provider only returns a fix that another request already obtained, so no
            // new lookup starts; a null result shows the failure text.
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (lastKnownLocation != null) {
                //根据经纬度获取地址（联网查询，在子线程进行），更新到文本中
                Geocoder geocoder = new Geocoder(CEPartnerActivity.this);
                // Geocoder's lookup may block on the network, so it runs on the io scheduler with
                // at most one result, and the result is handled on the main thread because it
                // updates views and adapters.
                Observable.fromCallable(() -> geocoder.getFromLocation(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(locationList -> {
                            if (locationList != null && locationList.size() > 0) {
                                // The admin area of the first address is the province-level name
                                // that is compared with provinceName.
                                String local = locationList.get(0).getAdminArea();
                                app_btv_location_CePartnerActivity.setText(local);
                                int selitem = 0;
                                // An empty province list means no data has loaded, so only the
                                // label changes.
                                if (SourceDateList.size() != 0) {
                                    // As in getDataSuccess, the last matching index wins and no
                                    // match selects position 0, so a province name that is not
                                    // found still moves the selection to the first row.
                                    for (int i = 0; i < SourceDateList.size(); i++) {
                                        if (SourceDateList.get(i).getProvinceName().equals(local)) {
                                            selitem = i;
                                        }
                                    }
                                    // The highlight is moved first and the city list is then
                                    // rebuilt for the same position; unlike onItemClick, this path
                                    // never navigates away.
                                    partnerProvinceAdapter.updatePosition(selitem);
                                    provinceonItemClick(selitem);
                                }
                            }
                        }, e -> app_btv_location_CePartnerActivity.setText("定位失败"));
            } else {
                app_btv_location_CePartnerActivity.setText("定位失败");
            }
        } catch (Exception e) {
            app_btv_location_CePartnerActivity.setText("定位失败");
        }
    }

    /**
     * Rebuilds the right list for a position in SourceDateList with the same flattening as
     * onItemClick, but without saving a choice or starting the login screen.
     */
    private void provinceonItemClick(int position) {
        ceCityBeanList.clear();
        List<PartnerBean.ProvinceListBean.CitylistBean> citylist = SourceDateList.get(position).getCitylist();
        for (int j = 0; j < citylist.size(); j++) {
            for (int k = 0; k < citylist.get(j).getPartnerList().size(); k++) {
                CECityBean ceCityBean = new CECityBean();
                ceCityBean.setProvinceName(SourceDateList.get(position).getProvinceName());
                ceCityBean.setProvinceId(SourceDateList.get(position).getProvinceId());
                ceCityBean.setCityName(citylist.get(j).getCityName());
                ceCityBean.setCityId(citylist.get(j).getCityId());
                ceCityBean.setFirstLetter(citylist.get(j).getFirstLetter());
                ceCityBean.setAppShowName(citylist.get(j).getPartnerList().get(k).getAppShowName());
                ceCityBean.setIsOpen(citylist.get(j).getPartnerList().get(k).getIsOpen());
                ceCityBean.setLoginComment(citylist.get(j).getPartnerList().get(k).getLoginComment());
                ceCityBean.setNoOpenComment(citylist.get(j).getPartnerList().get(k).getNoOpenComment());
                ceCityBean.setPartnerId(citylist.get(j).getPartnerList().get(k).getPartnerId());
                ceCityBean.setShowOrder(citylist.get(j).getPartnerList().get(k).getShowOrder());
                ceCityBeanList.add(ceCityBean);
            }
        }
        // The adapter receives the same list instance it already holds, now refilled.
        recyclerViewAdapter.updateList(ceCityBeanList);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        // 设置状态栏文字为黑色
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly and consumes the key, so the base handling is
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true; //true表示事件已处理
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every options item, including the toolbar navigation icon, closes the screen.
        this.finish();
        return true;
    }

    @Override
    public void onItemClick(int position) {
        // Called by PartnerProvinceAdapter with a position in SourceDateList; the right list is
        // rebuilt before any choice is saved.
        ceCityBeanList.clear();
        List<PartnerBean.ProvinceListBean.CitylistBean> citylist = SourceDateList.get(position).getCitylist();
        for (int j = 0; j < citylist.size(); j++) {
            for (int k = 0; k < citylist.get(j).getPartnerList().size(); k++) {
                CECityBean ceCityBean = new CECityBean();
                ceCityBean.setProvinceName(SourceDateList.get(position).getProvinceName());
                ceCityBean.setProvinceId(SourceDateList.get(position).getProvinceId());
                ceCityBean.setCityName(citylist.get(j).getCityName());
                ceCityBean.setCityId(citylist.get(j).getCityId());
                ceCityBean.setFirstLetter(citylist.get(j).getFirstLetter());
                ceCityBean.setAppShowName(citylist.get(j).getPartnerList().get(k).getAppShowName());
                ceCityBean.setIsOpen(citylist.get(j).getPartnerList().get(k).getIsOpen());
                ceCityBean.setLoginComment(citylist.get(j).getPartnerList().get(k).getLoginComment());
                ceCityBean.setNoOpenComment(citylist.get(j).getPartnerList().get(k).getNoOpenComment());
                ceCityBean.setPartnerId(citylist.get(j).getPartnerList().get(k).getPartnerId());
                ceCityBean.setShowOrder(citylist.get(j).getPartnerList().get(k).getShowOrder());
                ceCityBeanList.add(ceCityBean);
            }
        }
        recyclerViewAdapter.updateList(ceCityBeanList);
        // Only exactly one partner row selects that partner automatically; with zero or several
        // rows, the user chooses from the right list.
        if (ceCityBeanList.size() == 1) {
            // An isOpen value of "0" stores the not-open comment; any other value clears it, so a
            // comment from an earlier choice does not remain.
            if (ceCityBeanList.get(0).getIsOpen().equals("0")) {
                SharedPrefHelper.getInstance().setNoOpenComment(ceCityBeanList.get(0).getNoOpenComment());
            } else {
                SharedPrefHelper.getInstance().setNoOpenComment("");
            }
            // The partner, its display name, login comment, province and city are saved before the
            // next screen starts, so it can read them from SharedPrefHelper.
            SharedPrefHelper.getInstance().setPartnerId(ceCityBeanList.get(0).getPartnerId());
            SharedPrefHelper.getInstance().setAppShowName(ceCityBeanList.get(0).getAppShowName());
            SharedPrefHelper.getInstance().setLoginComment(ceCityBeanList.get(0).getLoginComment());
            SharedPrefHelper.getInstance().setProvinceName(ceCityBeanList.get(0).getProvinceName());
            SharedPrefHelper.getInstance().setCityName(ceCityBeanList.get(0).getCityName());
            // The province name and appShowName are also passed as intent extras, under the keys
            // ProvinceId and appShowName.
            startActivity(new Intent(this, CELoginEnterActivity.class).putExtra("ProvinceId",ceCityBeanList.get(0).getProvinceName()).putExtra("appShowName",ceCityBeanList.get(0).getAppShowName()));
        }
    }

    /**
     * Returns the distinct letter names in first-seen order; null or empty input gives an empty
     * list. Example: letters A, A, B, # give [A, B, #].
     */
    public static List<String> getLetters(List<? extends SideBase> data) {
        List<String> letters = new ArrayList<>();
        if (data == null || data.isEmpty()) {
            return letters;
        }
        for (int i = 0; i < data.size(); i++) {
            if (!letters.contains(data.get(i).getLetterName())) {
                letters.add(data.get(i).getLetterName());
            }
        }
        return letters;
    }

    /**
     * 为RecyclerView填充数据
     */
    private List<SortModel> filledData(PartnerBean partnerBean) {
        // Builds one SortModel per province in server order, with that province's city list, its
        // pinyin and the index letter; sorting is left to the caller.
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < partnerBean.getProvinceList().size(); i++) {
            SortModel sortModel = new SortModel();
            // 设置省份
            sortModel.setProvinceName(partnerBean.getProvinceList().get(i).getProvinceName());
            sortModel.setProvinceId(partnerBean.getProvinceList().get(i).getProvinceId());
            sortModel.setFirstLetter(partnerBean.getProvinceList().get(i).getFirstLetter());
            // 设置城市
            sortModel.setCitylist(partnerBean.getProvinceList().get(i).getCitylist());
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(partnerBean.getProvinceList().get(i).getProvinceName());
            sortModel.setPinyin(pinyin);
            // Only the first pinyin character decides the section, uppercased so that lower-case
            // pinyin still matches A–Z.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // A pinyin starting with b gives the section B; a first character outside A–Z,
                // such as a digit, falls into the # section.
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }
}
