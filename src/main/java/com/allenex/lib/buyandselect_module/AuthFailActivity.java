/*
 * Shown when identity verification has failed and no tries are left; it explains this and sends
 * the user to upload an ID photo for manual review. fromFlag arrives in the intent and is passed
 * on unchanged in two places: to the photo-upload route, and, on back or toolbar home, to the app
 * provider's approveFailerToLogin. The caller's context therefore follows the user either way.
 */
package com.allenex.lib.buyandselect_module;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseTextView;

/**
 * 人脸识别验证失败且次数用完：上传证件照片转人工审核
 */
public class AuthFailActivity extends BaseEmptyViewActivity implements View.OnClickListener {
    private BaseTextView msg;
    private String fromFlag;

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_authfail;
    }

    @Override
    public void initView() {
        msg = findViewById(R.id.buyandselect_tv_msg_authfail);
        findViewById(R.id.buyandselect_tv_upphoto_authfail).setOnClickListener(this);
    }

    @Override
    public void initData() {
        setToolBarTitle("身份验证");
        fromFlag = getIntent().getStringExtra("fromFlag");
        String times = getIntent().getStringExtra("times");
        // An empty, missing or "0" times extra gives the generic used-up message; any other value
        // is shown as is, so "3" yields 您已连续3次身份验证未通过.
        if (StringUtil.isEmpty(times) || "0".equals(times)) {
            msg.setText("您的身份验证未通过，验证次数已用完，请上传证件照片进行人工审核");
        } else {
            msg.setText("您已连续" + times + "次身份验证未通过，请上传证件照片进行人工审核");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buyandselect_tv_upphoto_authfail) {
            RouterUtils.goUpPhoto(fromFlag);
            // Closing this page after routing keeps back from returning here.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ((BaseApplication) BaseApplication.getContext()).getAppProvider().approveFailerToLogin(this, fromFlag);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((BaseApplication) BaseApplication.getContext()).getAppProvider().approveFailerToLogin(this, fromFlag);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
