/*
 * Lets the user enter a mobile number, request a verification code for it and then bind the
 * number, after which the screen routes onward based on flags from the starting Intent. Clicks go
 * through onClick, which checks the input and calls BindPhonePresenter; the presenter's success
 * callbacks come back through getPhoneCode and bindPhone. A Handler-posted Runnable shares the
 * count field with onClick to run a 60-second resend countdown on the code button, and onDestroy
 * removes it. The back key and the toolbar home button both hand fromFlag to the app provider's
 * approveFailerToLogin instead of closing normally.
 */
package com.allenex.lib.buyandselect_module;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.view.BaseEditText;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.bean.PhoneCodeBean;
import com.allenex.lib.buyandselect_module.http.BindPhoneApiService;
import com.allenex.lib.buyandselect_module.util.ClickUtil;

public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter, BindPhoneContract.BindPhoneView>
        implements BindPhoneContract.BindPhoneView, View.OnClickListener {
    /**
     * Mobile number input, read both when requesting a code and when binding.
     */
    private BaseEditText buyandselect_et_phoneno_bindphoneactivity;

    private BaseEditText buyandselect_et_phonecode_bindphoneactivity;
    /**
     * Code-request button that also shows the countdown; run switches its enabled state,
     * background and text.
     */
    private BaseTextView buyandselect_tv_getcode_bindphoneactivity;
    private BaseTextView buyandselect_tv_bind_bindphoneactivity;
    /**
     * Intent extras read in initData; bindPhone opens ApproveActivity only when isAppFaceCheck is
     * "1" and faceFlag is "0", and fromFlag is forwarded to ApproveActivity, to the home routing
     * choice and to approveFailerToLogin.
     */
    private String isAppFaceCheck;
    private String faceFlag;
    private String fromFlag;

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_bindphone;
    }

    @Override
    public void initView() {
        // 去除TitleBar下面多余的阴影
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.buyandselecte_back_bg_selector);//更换返回按钮
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        buyandselect_et_phoneno_bindphoneactivity = findViewById(R.id.buyandselect_et_phoneno_bindphoneactivity);
        buyandselect_et_phonecode_bindphoneactivity = findViewById(R.id.buyandselect_et_phonecode_bindphoneactivity);
        buyandselect_tv_getcode_bindphoneactivity = findViewById(R.id.buyandselect_tv_getcode_bindphoneactivity);
        buyandselect_tv_bind_bindphoneactivity = findViewById(R.id.buyandselect_tv_bind_bindphoneactivity);
        // 绑定事件
        buyandselect_tv_bind_bindphoneactivity.setOnClickListener(this);
        buyandselect_tv_getcode_bindphoneactivity.setOnClickListener(this);


    }

    @Override
    public void initData() {
        setToolBarTitle("手机验证");
        // getStringExtra returns null for a missing extra, and "1".equals(null) is false, so with
        // no extras bindPhone takes the else branch and routes to "study".
        isAppFaceCheck = getIntent().getStringExtra("isAppFaceCheck");
        faceFlag = getIntent().getStringExtra("faceFlag");
        fromFlag = getIntent().getStringExtra("fromFlag");
    }

    /**
     * Success callback from BindPhonePresenter.bindPhone; the phone flag is stored as "1" before
     * branching, so it is set on every successful bind whichever route follows.
     */
    @Override
    public void bindPhone() {
        BaseSp.getInstance().setPhoneflag("1");
        if ("1".equals(isAppFaceCheck) && "0".equals(faceFlag)) {
            //审核页面
            Intent intent = new Intent(BindPhoneActivity.this, ApproveActivity.class);
            intent.putExtra("fromFlag", fromFlag);

            // Finishing removes this screen so going back from ApproveActivity does not land here
            // again.
            startActivity(intent);
            finish();
        } else {
            // fromFlag "1" selects the "home" target; any other value, null included, selects
            // "study".
            if ("1".equals(fromFlag)) {
                RouterUtils.goHome("home");
            } else {
                RouterUtils.goHome("study");
            }
        }
    }

    @Override
    protected BindPhonePresenter initPresenter() {
        // Builds the presenter over a Retrofit proxy of BindPhoneApiService from the shared
        // OkHttpUtils Retrofit instance.
        return new BindPhonePresenter(OkHttpUtils.getRetrofit().create(BindPhoneApiService.class));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buyandselect_tv_getcode_bindphoneactivity) {
            // The code request checks only a leading "1" and a length of exactly 11, e.g. "12345"
            // gets the format toast while an 11-character value starting with "1" passes.
            String mobilephone = buyandselect_et_phoneno_bindphoneactivity.getText().toString();
            if (mobilephone.isEmpty()) {
                showToast("请输入您的手机号码");
            } else {
                if (mobilephone.startsWith("1") && mobilephone.length() == 11) {
                    // The button is disabled and the countdown started here, before any response,
                    // so the countdown runs whether or not the request later succeeds.
                    buyandselect_tv_getcode_bindphoneactivity.setEnabled(false);
                    buyandselect_tv_getcode_bindphoneactivity.setFocusable(false);
                    buyandselect_tv_getcode_bindphoneactivity.setPressed(false);
                    // The first tick fires after one second and takes count from 60 to 59.
                    handler.postDelayed(run, 1000);
                    mPresenter.getPhoneCode(mobilephone);
                } else {
                    showToast("请输入正确的手机号");
                }

            }
        } else if (id == R.id.buyandselect_tv_bind_bindphoneactivity) {
            // 阻止重复点击
            if (ClickUtil.isFastDoubleClick(R.id.buyandselect_tv_bind_bindphoneactivity)) {
                return;
            }

            // Binding only checks that both fields are non-empty; the phone format check used for
            // the code request is not applied here.
            if (buyandselect_et_phoneno_bindphoneactivity.getText().toString().isEmpty()) {
                showToast("请输入您的手机号");
            } else if (buyandselect_et_phonecode_bindphoneactivity.getText().toString().isEmpty()) {
                showToast("请输入验证码");
            } else {
                mPresenter.bindPhone(buyandselect_et_phoneno_bindphoneactivity.getText().toString(), buyandselect_et_phonecode_bindphoneactivity.getText().toString());
            }
        }
    }

    //获取验证码成功

    @Override
    public void getPhoneCode(PhoneCodeBean bean) {


    }



    // 计时器
    public int count = 60;
    // Handler
    Handler handler = new Handler();
    // runnable
    Runnable run = new Runnable() {
        @Override
        public void run() {
            // Ticks 1 to 59 show "重新发送(59s)" down to "重新发送(1s)" and repost themselves one second
            // later; tick 60 brings count to 0, restores the button and does not repost, ending
            // the cycle.
            count--;
            if (count == 0) {
                buyandselect_tv_getcode_bindphoneactivity.setEnabled(true);
                buyandselect_tv_getcode_bindphoneactivity.setFocusable(true);
                buyandselect_tv_getcode_bindphoneactivity.setPressed(true);
                buyandselect_tv_getcode_bindphoneactivity.setTextColor(getResources().getColor(R.color.c1D65));
                buyandselect_tv_getcode_bindphoneactivity.setBackgroundResource(R.drawable.buyandselect_bindphone_getcode);
                buyandselect_tv_getcode_bindphoneactivity.setText("获取验证码");
                // Resetting to 60 lets the next valid click start a full countdown again.
                count = 60;
            } else if (count > 0) {
                buyandselect_tv_getcode_bindphoneactivity.setTextColor(getResources().getColor(R.color.c1D65));
                buyandselect_tv_getcode_bindphoneactivity.setBackgroundResource(R.drawable.buyandselect_bindphone_getcode2);
                //设置字体大小
                buyandselect_tv_getcode_bindphoneactivity.setTextSize(12);
                buyandselect_tv_getcode_bindphoneactivity.setText("重新发送(" + count + "s)");
                handler.postDelayed(this, 1000); // 1s后执行自己，也就是每一秒刷新
            }
        }

    };

    /**
     * The toolbar home button is consumed and sent to approveFailerToLogin with fromFlag; other
     * items fall through to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                //跳转到登录页面
                ((BaseApplication) BaseApplication.getContext()).getAppProvider().approveFailerToLogin(this, fromFlag);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed the same way as the toolbar home button, so the default back behaviour
        // does not run for this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((BaseApplication) BaseApplication.getContext()).getAppProvider().approveFailerToLogin(this, fromFlag);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void userLoginOtherPlace(String message) {
        // Hides any loading indicator before the app provider shows the message dialog.
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending Runnable stops the countdown from updating views after the activity
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacks(run);
        }
    }

    /**
     * Called by the presenter when a request is subscribed, to show the base class waiting
     * indicator.
     */
    public void showLoading() {
        showWaiting();

    }
}
