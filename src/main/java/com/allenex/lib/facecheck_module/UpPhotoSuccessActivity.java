/*
 * Shows the verification-submitted screen and routes both exits, the toolbar home button and the
 * hardware back key, through toLogin. toLogin passes the fromFlag received from the upload screen
 * to the app provider's face login and then finishes this activity.
 */
package com.allenex.lib.facecheck_module;

import android.view.KeyEvent;
import android.view.MenuItem;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.core.BaseActivity;

public class UpPhotoSuccessActivity extends BaseActivity {

    private String fromFlag;//使用场景

    @Override
    public int getLayoutId() {
        return R.layout.face_activity_upphotosuccess;
    }

    @Override
    public void initView() {
        setToolBarTitle("身份验证");
    }

    @Override
    public void initData() {
        fromFlag = getIntent().getStringExtra("fromFlag");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            toLogin();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the provider call before finish(), so the login flow starts while this screen is still
     * valid as the calling context.
     */
    private void toLogin() {
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().toLoginFace(this, fromFlag);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the default back navigation to the upload screen never
        // happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void userLoginOtherPlace(String message) {

    }
}
