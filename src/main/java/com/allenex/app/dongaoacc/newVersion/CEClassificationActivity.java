/*
 * Shows a list of course categories loaded through the presenter. When quick-login data is stored,
 * a synthetic entry built from that data can be put at the top of the list. Tapping an ordinary
 * entry saves its id and name and opens CEPartnerActivity. Tapping the synthetic entry runs an
 * update check and then a second login with the stored credentials. On login success the session
 * and check settings are written to shared preferences, chat and push are registered, and the user
 * is routed to phone binding, face verification or the home page. getClassification must run
 * before clicks, because it sets loginCategoryDicStr, which the click handler reads; the click
 * handler in turn sets the fields that login() and getSecondLogin read.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.allenex.app.core.util.SystemUtils;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.adapter.CEClassificationAdapter;
import com.allenex.app.dongaoacc.newVersion.bean.CECategories;
import com.allenex.app.dongaoacc.newVersion.bean.CESecendUser;
import com.allenex.app.dongaoacc.newVersion.bean.YearInfo;
import com.allenex.app.dongaoacc.newVersion.http.CEClassificationApiService;
import com.allenex.app.dongaoacc.newVersion.update.bean.UpdateInfo;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.app.dongaoacc.update.UpdateAcitvity;
import com.allenex.app.dongaoacc.update.UpdateHelper;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.communication.bean.Quick;
import com.allenex.lib.communication.utils.FaceCheckUtils;
import com.allenex.lib.view.emptyview.EmptyViewLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description：分类选择
 */
public class CEClassificationActivity extends BaseMvpActivity<CEClassificationPresenter, CEClassificationContract.ClassificationView> implements CEClassificationContract.ClassificationView {
    /**
     * Clicks that come sooner than this many milliseconds after the last accepted click are
     * ignored.
     */
    private static final int MIN_CLICK_DELAY_TIME = 3000;
    /**
     * Static, so the click throttle is shared by every instance of this activity and outlives a
     * recreated screen. It starts at 0, so the first click always passes, since any current time
     * minus 0 is well over 3000.
     */
    private static long lastClickTime;
    /**
     * Filled in getSecondLogin by parsing the stored year JSON, and used to pick the current year.
     */
    private ArrayList<YearInfo> yearList;
    /**
     * This same list object is given to the adapter, so getClassification changes it in place and
     * then notifies the adapter. When a synthetic quick-login entry exists, it sits at index 0.
     */
    private List<CECategories.CategoryBean> categories = new ArrayList<>();
    private CEClassificationAdapter adapter;
    /**
     * Holds the face-match subscription so that its own callback and onDestroy can dispose it.
     */
    private Disposable subscribe;

    /**
     * currentLoginType and the two fields below are copied from the stored Quick JSON when the
     * quick entry is tapped; login() reads them, so that tap must come first.
     */
    private String currentLoginType;
    private String loginParamA;
    private String loginParamB;
    /**
     * Quick-login JSON, re-read from preferences on each category load; when empty, no synthetic
     * entry is built and every tap takes the plain category path.
     */
    private String loginCategoryDicStr;
    /**
     * Taken from the Quick data at tap time and saved to BaseSp only after a successful second
     * login.
     */
    private String provinceName;
    private View headerView;
    private String cacheList;

    /**
     * Hides the extra loading indicator and shows the error view with the message; the null check
     * covers an empty view that was never set up.
     */
    @Override
    public void showDataError(String msg) {
        super.showDataError(msg);
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.VISIBLE);
            mEmptyViewLayout.setDataErrorMessage(msg);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.setEmptyGoneOrDisplay(View.VISIBLE, View.GONE);
        }
    }

    @Override
    protected void setEmptyView(EmptyViewLayout emptyViewLayout) {
        super.setEmptyView(emptyViewLayout);
    }

    @Override
    public void showNetError(String error) {
        super.showNetError(error);
    }

    /**
     * Retry reloads the categories with an empty parameter map, the same request that initData
     * sends.
     */
    @Override
    public void errorButtonListener() {
        super.errorButtonListener();
        HashMap<String, String> map = new HashMap<>();
        mPresenter.classification(map);
    }

    /**
     * Dark status bar icons at 0.2 alpha are used because the status bar is white.
     */
    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).init();
    }

    /**
     * Clears the loading indicator first, so it does not stay over the dialog that the app
     * provider shows.
     */
    @Override
    public void userLoginOtherPlace(String msg) {
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, msg);
    }

    /**
     * The header view takes up a row of the ListView, so the click handler indexes categories by
     * the id argument rather than by position. This relies on the adapter's item ids matching
     * indexes in categories.
     */
    @Override
    public void initView() {
        initEmptyViewLayout(R.id.classification);
        setToolBarTitle("选择分类");
        adapter = new CEClassificationAdapter(this, R.layout.ce_classification_activity_item, categories);
        ListView listView = findViewById(R.id.user_category_lv);
        headerView = LayoutInflater.from(this).inflate(R.layout.ce_classification_activity_header, listView, false);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long curClickTime = System.currentTimeMillis();
                // Example: clicks at 10000 ms and then 11500 ms give a gap of 1500, which is less
                // than 3000, so the second click does nothing and lastClickTime stays at 10000.
                if((curClickTime-lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    lastClickTime = curClickTime;
                    // The header row reports a negative id (HeaderViewListAdapter gives -1 for
                    // headers), so tapping it does nothing.
                    if ((int) id < 0) {
                        return;
                    }

                    // Quick fields are parsed again on every tap, so login() always uses the
                    // latest stored values, not those from when the list was built.
                    if (!TextUtils.isEmpty(loginCategoryDicStr)) {
                        Gson gson = new Gson();
                        final Quick quick = gson.fromJson(loginCategoryDicStr, Quick.class);
                        currentLoginType = quick.getLoginType();
                        loginParamA = quick.getLoginParamA();
                        loginParamB = quick.getLoginParamB();
                        final String partnerId = quick.getPartnerId();
                        provinceName = quick.getProvinceName();
                        // Rows flagged as type, such as the quick-login entry built in
                        // getClassification, go to login; other rows fall through to plain
                        // category selection.
                        if (categories.get((int) id).isType()) {
                            // login is handed to UpdateHelper as the action to run, so the second
                            // login is started from the update check and not straight away.
                            UpdateHelper.updateCheck(CEClassificationActivity.this, false, new Action() {
                                @Override
                                public void run() throws Exception {
                                    login(partnerId);
                                }
                            });
                        } else {
                            // The chosen category is saved before CEPartnerActivity starts, so the
                            // next screen can read it from preferences.
                            SharedPrefHelper.getInstance().setCategoryId(categories.get((int) id).getCategoryId());
                            SharedPrefHelper.getInstance().setCategoryName(categories.get((int) id).getName());
                            Intent intent = new Intent(CEClassificationActivity.this, CEPartnerActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        SharedPrefHelper.getInstance().setCategoryId(categories.get((int) id).getCategoryId());
                        SharedPrefHelper.getInstance().setCategoryName(categories.get((int) id).getName());
                        Intent intent = new Intent(CEClassificationActivity.this, CEPartnerActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Builds the second-login request from the fields set at tap time. Type "4" sends only
     * loginParamA. Type "2" also stores loginParamB as the real name and loginParamA as the ID
     * card number. Example: type "2", A "X", B "Y" gives a map of partnerId, loginType,
     * loginParamA=X and loginParamB=Y, and saves realname Y and idcardno X.
     */
    private void login(String partnerId){
        Map<String, String> map = new HashMap<>();
        map.put("partnerId",partnerId);
        map.put("loginType", currentLoginType);
        map.put("loginParamA",loginParamA);
        if (!currentLoginType.equals("4")) {
            map.put("loginParamB",loginParamB);
        }
        if (currentLoginType.equals("2")) {
            SharedPrefHelper.getInstance().setRealname(loginParamB);
            SharedPrefHelper.getInstance().setIdcardno(loginParamA);
        }
        mPresenter.secondLogin(map);
    }

    private void preserveLocal() {
    }

    /**
     * Styles the toolbar as flat and white with dark title text, then starts the first category
     * load.
     */
    @Override
    public void initData() {
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ce_classification_closes_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));

        HashMap<String, String> map = new HashMap<>();
        mPresenter.classification(map);
    }

    @Override
    protected CEClassificationPresenter initPresenter() {
        // The presenter gets a Retrofit-created API service, so every request in this screen goes
        // through OkHttpUtils' shared Retrofit.
        return new CEClassificationPresenter(OkHttpUtils.getRetrofit().create(CEClassificationApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_classification_activity_main;
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    /**
     * Rebuilds the list: it clears it, optionally adds the synthetic quick-login entry, appends
     * the server list, then notifies the adapter.
     */
    @Override
    public void getClassification(CECategories categories2) {
        List<CECategories.CategoryBean> categories1 = categories2.getCategoryList();
        categories.clear();
        loginCategoryDicStr = SharedPrefHelper.getInstance().getLoginCategoryDicStr();
        if (!TextUtils.isEmpty(loginCategoryDicStr)) {
            Gson gson = new Gson();
            Quick quick = gson.fromJson(loginCategoryDicStr, Quick.class);
            CECategories.CategoryBean categoryBean = new CECategories.CategoryBean();
            categoryBean.setType(true);
            categoryBean.setCategoryId(quick.getCategoryId());
            categoryBean.setPartnerId(quick.getPartnerId());
            categoryBean.setName(quick.getCategoryName());
            categoryBean.setAppShowName(quick.getAppShowName());
            // The entry is added only when loginType, partnerId and loginParamA are all non-empty,
            // and loginParamB is also needed unless the type is "4". Example: type "4" with B
            // empty is added; type "1" with B empty is not added.
            if (!TextUtils.isEmpty(quick.getLoginType()) && !TextUtils.isEmpty(quick.getPartnerId()) && !TextUtils.isEmpty(quick.getLoginParamA())) {
                if (!quick.getLoginType().equals("4")) {
                    if (!TextUtils.isEmpty(quick.getLoginParamB())) {
                        categories.add(categoryBean);
                    }
                } else {
                    categories.add(categoryBean);
                }
            }
        }
        categories.addAll(categories1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Saves the login response to preferences. The order matters: later steps read back values
     * written here.
     */
    @Override
    public void getSecondLogin(CESecendUser response) {
        BaseSp.getInstance().setProvinceName(provinceName);
        SharedPrefHelper.getInstance().setAccessToken(response.getMobileAccessToken());
        SharedPrefHelper.getInstance().setIsLogin(true);
        SharedPrefHelper.getInstance().setUserId(response.getUserID());
        SharedPrefHelper.getInstance().setLoginUsername(response.getUserCode());
        SharedPrefHelper.getInstance().setYearList(response.getYearList());

        // The year list is parsed back from BaseSp as JSON rather than taken straight from the
        // response object.
        yearList = (ArrayList<YearInfo>) JSON.parseArray(BaseSp.getInstance().getYearList(), YearInfo.class);
        // Each year whose name equals currentYear overwrites curYear, so if several match, the
        // last one wins.
        for (int i = 0; i < yearList.size(); i++) {
            if (response.getCurrentYear().equals(yearList.get(i).getYearName())) {
                SharedPrefHelper.getInstance().setCurYear(JSON.toJSONString(yearList.get(i)));
            }
        }
        // Falls back to the first year only when no current year is stored at all; a value already
        // stored is kept.
        if (android.text.TextUtils.isEmpty(SharedPrefHelper.getInstance().getCurYear())) {
            SharedPrefHelper.getInstance().setCurYear(JSON.toJSONString(yearList.get(0)));
        }
        SharedPrefHelper.getInstance().setLoginUserCode(response.getUserCode());
        SharedPrefHelper.getInstance().setPartnerId(response.getPartnerId());
        SharedPrefHelper.getInstance().setPartnerName(response.getPartnerName());


        SharedPrefHelper.getInstance().setIsappfacecheck(response.getIsAppFaceCheck());
        SharedPrefHelper.getInstance().setIsappphonecheck(response.getIsAppPhoneCheck());
        SharedPrefHelper.getInstance().setIsappstudyfacecheck(response.getIsAppStudyFaceCheck());
        SharedPrefHelper.getInstance().setFaceLearningNotifyInterval(response.getFaceListenNotifyInterval());
        SharedPrefHelper.getInstance().setIsAppLearningFaceCheck(response.getIsAppListenFaceCheck());
        SharedPrefHelper.getInstance().setIsappstudyphonecheck(response.getIsAppStudyPhoneCheck());
        SharedPrefHelper.getInstance().setFacecheckmsg(response.getFaceCheckMsg());
        SharedPrefHelper.getInstance().setCheckvalidatenum(response.getCheckValidateNum());
        SharedPrefHelper.getInstance().setLoginchecknum(response.getLoginCheckNum());
        SharedPrefHelper.getInstance().setStudyvalidatenum(response.getStudyValidateNum());
        SharedPrefHelper.getInstance().setStudychecknum(response.getStudyCheckNum());
        SharedPrefHelper.getInstance().setFaceflag(response.getFaceFlag());
        SharedPrefHelper.getInstance().setPhoneflag(response.getPhoneFlag());

        SharedPrefHelper.getInstance().setCurrentYear(response.getCurrentYear());
        SharedPrefHelper.getInstance().setIndexWindowDate("");


        // Marks the result as OK for any caller that started this screen for a result.
        setResult(RESULT_OK);

        // isLogin was just set true above, so the chat login runs with the user id and code saved
        // a few lines earlier.
        if (SharedPrefHelper.getInstance().isLogin()) {
            String u = SharedPrefHelper.getInstance().getUserId();
            String un = SharedPrefHelper.getInstance().getLoginUserCode();
            Ntalker.getBaseInstance().login(u, un, 0);
        }

        // umengPush reads partnerId and loginUserCode from preferences, so it must come after
        // those setters.
        umengPush();

        // Phone binding comes first: when a phone check is required ("1") and the phone flag is
        // "0", the user goes to bind-phone and face checks and home are skipped.
        if ("1".equals(response.getIsAppPhoneCheck()) && "0".equals(response.getPhoneFlag())) {
           RouterUtils.goBindPhone(response.getIsAppFaceCheck(), response.getFaceFlag(), "1");
            return;
        }
        // Face check state 1 routes by faceFlag to approve, audit or failure screens. States 2 and
        // 4 start face matching. State 3 goes home when faceFlag is 1 or -1 and matches otherwise.
        // Example: state 3 with faceFlag 0 calls goMatch.
        if ("1".equals(response.getIsAppFaceCheck())) {
            addSubscribe(FaceCheckUtils.verifyFaceCheckLogin().subscribe(bean -> {
                int faceCheckState = bean.getFaceCheckState();
                switch (faceCheckState) {
                    case 1:
                        int faceFlag = bean.getFaceFlag();
                        switch (faceFlag) {
                            case 0:
                    /*认证流程*/
                                RouterUtils.goApprove("1");
                                break;

                            case 2:
                    /*审核提交*/
                                RouterUtils.goAudit("1");
                                break;
                            case 3:
                    /*审核失败*/
                                String faceMsg = bean.getFaceMsg();

                                // With no failure message, the generic auth-fail route is used
                                // with an empty message; otherwise the message is shown on the
                                // audit-failure screen.
                                if (android.text.TextUtils.isEmpty(faceMsg)) {
                                   RouterUtils.goAuthFail("1", "");
                                } else {
                       RouterUtils.goAuditFailure(faceMsg, "1");
                                }
                                break;
                            default:
                    /*首页登录*/
                                success();
                                break;
                        }
                        break;

                    case 2:
                        goMatch(response, faceCheckState);
                        break;
                    case 3:
                        int faceFlag1 = bean.getFaceFlag();
                        if (faceFlag1 == 1 || faceFlag1 == -1) {
                            success();
                        } else {
                            goMatch(response, faceCheckState);
                        }
                        break;
                    case 4:
                        goMatch(response, faceCheckState);
                        break;
                    // Any other face check state goes straight home.
                    default:
                        success();
                        break;
                }
            }, new RxUtils.SimpleToastThrowable(this)));
        } else {
            // When no face check is required, the user goes home once phone binding is not needed.
            success();
        }


    }

    @Override
    public void getSecondLoginError(String response) {

    }

    /**
     * Compares the server version code with the installed one as integers. If the server version
     * is newer, the URL must contain both "http" and "apk". A forced update opens UpdateAcitvity
     * without logging in, and a non-forced update logs in. Example: server "12", installed "11",
     * isforce "0" leads to login(partnerId). A URL missing either word shows a toast and does not
     * log in.
     */
    @Override
    public void getCheckVersionSuccess(UpdateInfo bean, String partnerId) {
        if (Integer.parseInt(bean.getVersionCode()) > Integer.parseInt(SystemUtils.getVersionCode(this))) {
            String appUrl = bean.getAppUrl();
            if (appUrl.indexOf("http") != -1 && appUrl.indexOf("apk") != -1) {
                if (bean.getIsforce().equals("1")) {
                    Intent intent = new Intent(this, UpdateAcitvity.class);
                    intent.putExtra("isForceUpdate", bean.getIsforce().equals("1"));
                    intent.putExtra("updateContent", bean.getChangeLog());
                    intent.putExtra("updateUrl", appUrl);
                    startActivity(intent);
                } else {
                    login(partnerId);
                }
            } else {
                Toast.makeText(this, "版本更新地址出错了！！！", Toast.LENGTH_SHORT).show();
            }
        } else {
            login(partnerId);
        }
    }

    /**
     * Converts loginCheckNum and checkValidateNum from strings to ints and passes type "1".
     */
    private void goMatch(CESecendUser bean, int faceCheckState) {
        goMatch(Integer.parseInt(bean.getLoginCheckNum()), Integer.parseInt(bean.getCheckValidateNum()), "1", faceCheckState);
    }

    /**
     * Runs face matching through the app's face provider. A true result goes home, and a false one
     * leaves the user on this screen. The callback disposes the stored subscription once a result
     * arrives.
     */
    private  void goMatch(int lessonTestNum, int lessonValidateNum, String type, int faceCheckState) {
        subscribe = ((BaseApplication) BaseApplication.getContext())
                .getFaceProvider().mathFace(getSupportFragmentManager(), lessonTestNum, lessonValidateNum, type, faceCheckState, "", "", "", "")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (subscribe != null) {
                            subscribe.dispose();
                        }
                        //回调
                        if (aBoolean) {
                            success();
                        }
                    }
                });
    }

    /**
     * The buried-point step runs before navigation, so it happens before home is opened.
     */
    private  void success() {
        successBuriedPoint();
        goHome();
    }

    private void successBuriedPoint() {

    }

    private  void goHome() {
        RouterUtils.goHome("home");
    }

    /**
     * Disposes the face-match subscription, which is held outside addSubscribe.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * Tags the push device with partnerId and binds the login user code as an alias whose type is
     * partnerId. The two callbacks only log the outcome.
     */
    private void umengPush() {
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.getTagManager().addTags(new TagManager.TCallBack(){
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                Log.e("TAG","添加标签是否成功" + isSuccess + result+"partnerID"+SharedPrefHelper.getInstance().getPartnerId());
            }
        },SharedPrefHelper.getInstance().getPartnerId());

        pushAgent.addAlias(SharedPrefHelper.getInstance().getLoginUserCode(), SharedPrefHelper.getInstance().getPartnerId(), new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                        Log.e("TAG","添加别名是否成功" + isSuccess + message+"partnerID"+SharedPrefHelper.getInstance().getPartnerId()+"userCode"+SharedPrefHelper.getInstance().getLoginUserCode());
            }
        });
    }
}
