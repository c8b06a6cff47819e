/*
 * Shows an editable form built from the ApplyInfoBean passed as JSON in the "bean" extra, saves it
 * through EditInfoPresenter and returns a result to the caller. EditInfoAdapter renders
 * partnerFieldList and calls onChangeString with a CountDownTimer and a phone number when a code
 * is requested; the presenter's getPhoneCode success then starts that timer. The save button
 * rebuilds userInfoList from the adapter's map, runs checkEmpty and then checkData, and sends the
 * list as fastjson text to saveInfo only when both leave their flags true. Back navigation depends
 * on the isMain extra.
 */
package com.allenex.lib.buyandselect_module;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.SpacesItemDecoration;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.adapter.EditInfoAdapter;
import com.allenex.lib.buyandselect_module.bean.ApplyInfoBean;
import com.allenex.lib.buyandselect_module.bean.EditInfoBean;
import com.allenex.lib.buyandselect_module.bean.PhoneCodeBean;
import com.allenex.lib.buyandselect_module.bean.UserInfoBean;
import com.allenex.lib.buyandselect_module.http.EditInfoApiService;
import com.allenex.lib.buyandselect_module.util.IdCardUtil;
import com.allenex.lib.view.emptyview.EmptyViewLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditInfoActivity extends BaseMvpActivity<EditInfoPresenter, EditInfoContract.EditInfoView> implements EditInfoContract.EditInfoView, EditInfoAdapter.OnPriceClickListener {
    private BaseTextView edit_tv;
    private BaseTextView tv_right;
    private RecyclerView edit_rv;
    /**
     * Passed to setResult as the result code when a save succeeds, together with a "result" extra
     * of "1".
     */
    private static final  int RESULTCODE=110;

    private EditInfoAdapter editInfoAdapter;
    /**
     * Timer and number from the adapter's most recent onChangeString call; the timer is started in
     * getPhoneCode.
     */
    private CountDownTimer timer;
    private String phoneNo;
    /**
     * Rebuilt from the adapter's map on every save click and read by both validators.
     */
    List<UserInfoBean> userInfoList = new ArrayList<>();

    /**
     * Read from the Intent in initView; "0" makes back close this screen, other values route to
     * the home page.
     */
    private String isMain;
    /**
     * flag1 holds the outcome of checkEmpty and flag that of checkData; as fields, they keep a
     * value from an earlier click until a validator overwrites it.
     */
    boolean flag = false;
    boolean flag1 = false;
    /**
     * Field definitions shared with the adapter; the validators read entry i here alongside entry
     * i of userInfoList.
     */
    private List<ApplyInfoBean.PartnerFieldListBean> partnerFieldList;

    @Override
    protected void onDestroy() {
        //直接在activity裡写 销毁操作
        super.onDestroy();
        // Lets the adapter clear its timers when the screen is destroyed.
        editInfoAdapter.clearTimer();
    }

    @Override
    public void showDataError(String errMessage) {
        super.showDataError(errMessage);
        // After the base handling, hides the extra loading indicator and puts the empty-view
        // layout into its data-error state with the message, skipped when no empty view was set
        // up.
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.VISIBLE);
            mEmptyViewLayout.setDataErrorMessage(errMessage);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Adjusts the empty-view visibilities after the base call, only when the layout exists.
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.setEmptyGoneOrDisplay(View.VISIBLE, View.GONE);
        }
    }

    @Override
    protected void setEmptyView(EmptyViewLayout emptyViewLayout) {
        super.setEmptyView(emptyViewLayout);

    }


    @Override
    public void showNetError(String errMessage) {
        super.showNetError(errMessage);

    }

    @Override
    public void errorButtonListener() {
        super.errorButtonListener();


    }

    @Override
    public void showLoading() {
        // Invoked by the presenter on subscribe to show the base waiting indicator.
        showWaiting();
    }

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_applyinfo;

    }

    @Override
    public void initView() {

        // Binds the empty-state layout that showDataError and showEmpty later drive.
        initEmptyViewLayout(R.id.applyempty);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        edit_rv = findViewById(R.id.buyandselect_lv_apply);
        edit_tv = findViewById(R.id.buyandselect_tv_tip_applyInfo);
        // Zero durations plus disabled change animations make item updates redraw in place without
        // fades; the cast relies on the RecyclerView's default animator being a
        // SimpleItemAnimator.
        edit_rv.getItemAnimator().setAddDuration(0);
        edit_rv.getItemAnimator().setChangeDuration(0);
        edit_rv.getItemAnimator().setMoveDuration(0);
        edit_rv.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) edit_rv.getItemAnimator()).setSupportsChangeAnimations(false);
        tv_right = getRightView();
        //设置Item之间间隔样式
        edit_rv.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimensionPixelSize(R.dimen.y10)));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        edit_rv.setLayoutManager(mLayoutManager);
        //设置深色
        tv_right.setTextColor(getResources().getColor(R.color.c1D1E));
        isMain = getIntent().getStringExtra("isMain");
        String json = getIntent().getStringExtra("bean");
        // Parses the field definitions from the "bean" extra; initData hands partnerFieldList and
        // tv_right to the adapter and toolbar, so initView must run first.
        ApplyInfoBean applyInfoBean = new Gson().fromJson(json, ApplyInfoBean.class);
        // When StringUtil reports the extended content as empty, a built-in notice is shown
        // instead.
        edit_tv.setText(StringUtil.isEmpty(applyInfoBean.getUserExtendConent()) ? "请认真填写您的基本信息,并确保信息的真实、有效,信息将\n作为反馈您学习情况的唯一凭证" : applyInfoBean.getUserExtendConent());
        partnerFieldList = applyInfoBean.getPartnerFieldList();



        ButtonsListener buttonsListener = new ButtonsListener();
        tv_right.setOnClickListener(buttonsListener);

    }




    /**
     * Walks userInfoList and stops with flag1 false at the first problem: an empty "code" value,
     * or an empty value for a field whose isNecessary is 1. A field without dictionary options
     * gets "请输入" plus its name, one with options gets "请选择". Each passing entry sets flag1 true;
     * with an empty list the loop does not run and flag1 keeps its earlier value.
     */
    private void checkEmpty() {
        for (int i = 0; i < userInfoList.size(); i++) {
            if (userInfoList.get(i).getKey().equals("code") && userInfoList.get(i).getValue().isEmpty()) {
                showToast("请输入验证码");
                flag1 = false;
                return;
            }
            if (partnerFieldList.get(i).getIsNecessary() == 1 && userInfoList.get(i).getValue().isEmpty()) {
                if (partnerFieldList.get(i).getDictList().size() == 0) {
                    showToast("请输入" + partnerFieldList.get(i).getFieldName());
                    flag1 = false;
                } else {
                    showToast("请选择" + partnerFieldList.get(i).getFieldName());
                    flag1 = false;
                }
                return;
            } else {
                flag1 = true;
            }
        }
    }

    /**
     * Applies format checks only to required fields without dictionary options, stopping with flag
     * false at the first failure. For example a ten-character mobilephone fails the length test,
     * an eleven-character one starting with "2" fails the prefix test, and a non-empty idCard
     * fails when IdCardUtil.isCorrect() returns anything but 0. Passing non-empty values and all
     * other fields set flag true.
     */
    private void checkData() {
        for (int i = 0; i < userInfoList.size(); i++) {
            System.out.println(userInfoList.get(i).getKey());
            if (partnerFieldList.get(i).getDictList().size() == 0 && partnerFieldList.get(i).getIsNecessary() == 1) {
                if (userInfoList.get(i).getKey().equals("mobilephone") && userInfoList.get(i).getValue().length() > 0 && userInfoList.get(i).getValue().length() != 11) {
                    showToast("您输入的" + partnerFieldList.get(i).getFieldName() + "非法，请重新输入");
                    flag = false;
                    return;
                } else if (userInfoList.get(i).getKey().equals("mobilephone") && userInfoList.get(i).getValue().length() > 0 && !userInfoList.get(i).getValue().startsWith("1")) {
                    showToast("您输入的" + partnerFieldList.get(i).getFieldName() + "非法，请重新输入");
                    flag = false;
                    return;
                } else if (userInfoList.get(i).getKey().equals("code") && userInfoList.get(i).getValue().length() <= 0) {
                    showToast("验证码不能为空");
                    flag = false;
                    return;
                } else if (userInfoList.get(i).getKey().equals("idCard") && userInfoList.get(i).getValue().length() > 0 && new IdCardUtil(userInfoList.get(i).getValue()).isCorrect() != 0) {
                    showToast("您输入的" + partnerFieldList.get(i).getFieldName() + "非法，请重新输入");
                    flag = false;
                    return;
                } else if (!userInfoList.get(i).getValue().isEmpty()) {
                    flag = true;
                }

            } else {
                flag = true;
            }
        }
    }

    @Override
    public void initData() {
        setToolBarTitle("我的信息");
        // 去除TitleBar下面多余的阴影
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.buyandselecte_back_bg_selector);//更换返回按钮
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        // The adapter gets this activity as its OnPriceClickListener, which is how onChangeString
        // is reached; setHasStableIds is called before setAdapter because RecyclerView rejects it
        // once observers are registered.
        editInfoAdapter = new EditInfoAdapter(this, partnerFieldList, this);
        editInfoAdapter.setHasStableIds(true);
        edit_rv.setAdapter(editInfoAdapter);

    }

    @Override
    public void onChangeString(CountDownTimer timer, String phoneNo) {
        // Both values are stored before validation so that the following getPhoneCode starts the
        // timer of the latest request.
        this.timer = timer;
        this.phoneNo = phoneNo;

        if (phoneNo.isEmpty()) {
            showToast("请输入您的手机号码");
        } else {
            // Same rule as the bind screen: a leading "1" and exactly 11 characters.
            if (phoneNo.startsWith("1") && phoneNo.length() == 11) {
                mPresenter.getPhoneCode(phoneNo);
            } else {
                showToast("请输入正确的手机号");
            }

        }

    }



    @Override
    public void saveResult(EditInfoBean editInfoBean) {
        // Only a code of "1" counts as success; any other code shows the server message and keeps
        // the screen open.
        if (editInfoBean.getCode().equals("1")) {
            showToast("信息保存成功");
            Intent intent = new Intent();
            intent.putExtra("result","1");
            setResult(RESULTCODE,intent);
            finish();

        } else {
            showToast(editInfoBean.getMsg());
        }
    }

    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {

        // White status bar with dark font, applied when init() runs.
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected EditInfoPresenter initPresenter() {
        return new EditInfoPresenter(OkHttpUtils.getRetrofit().create(EditInfoApiService.class));
    }

    @Override
    public void getPhoneCode(PhoneCodeBean bean) {
        // Unlike the bind screen, the countdown starts only after the code request succeeds, using
        // the timer stored by the preceding onChangeString.
        timer.start();
    }

    @Override
    public void userLoginOtherPlace(String message) {
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, message);
    }

    class ButtonsListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Clearing first means each save checks only the adapter's current values.
            userInfoList.clear();
            Map<String, String> userInfo = editInfoAdapter.getUserInfo();
            // Entries follow the map's key iteration order, and the validators pair that order
            // with partnerFieldList by index.
            for (String key : userInfo.keySet()
            ) {
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setKey(key);
                userInfoBean.setValue(userInfo.get(key));
                userInfoList.add(userInfoBean);
            }
            checkEmpty();
            // checkData runs only when checkEmpty passed.
            if (flag1) {
                checkData();

            }
            if (flag1 && flag) {
                //必填信息验证通过后调用保存信息接口
                String s = JSON.toJSONString(userInfoList);
                mPresenter.saveInfo(s);
            }

        }

    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // isMain is tested before the item id, so for "0" any item finishes the screen and for "1"
        // or "2" any item goes home; only other values reach the switch, where the home button
        // also goes home.
        if(isMain.equals("0")){
            finish();
            return  true;
        }else if(isMain.equals("1")||isMain.equals("2")){
            //跳转到首页
            toMain();
            return  true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:


                toMain();

                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen only for isMain "0"; every other value routes to the home page,
        // so both non-"0" branches behave the same.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(isMain.equals("0")){
                finish();
                return  true;
            }else if(isMain.equals("1")||isMain.equals("2")){
                //跳转到首页
                toMain();
                return  true;
            }else{
                toMain();
                return  true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toMain() {
        // Routes through RouterUtils to the "home" target, the same one BindPhoneActivity uses
        // when fromFlag is "1".
        RouterUtils.goHome("home");
    }

}
