/*
 * Shows a fixed identity-check screen whose only behaviour is leaving it. Back and the toolbar
 * home button both pass fromFlag to the app provider's toLoginFace instead of the default
 * handling.
 */
package com.allenex.lib.buyandselect_module;

import android.view.KeyEvent;
import android.view.MenuItem;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.core.BaseEmptyViewActivity;

public class AuditActivity extends BaseEmptyViewActivity {

    private String fromFlag;

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_audit;
    }

    @Override
    public void initView() {
        setToolBarTitle("身份验证");
    }

    @Override
    public void initData() {
        // fromFlag is only read here to be passed on, and it is null if the extra is missing.
        fromFlag = getIntent().getStringExtra("fromFlag");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home behaves like back: both go to toLoginFace and report the event as handled.
        if (item.getItemId() == android.R.id.home) {
            ((BaseApplication) BaseApplication.getContext()).getAppProvider().toLoginFace(this,fromFlag);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((BaseApplication) BaseApplication.getContext()).getAppProvider().toLoginFace(this,fromFlag);
            return true;//返回真表示返回键被屏蔽掉
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getStatusId() {
        return -1;
    }
}
