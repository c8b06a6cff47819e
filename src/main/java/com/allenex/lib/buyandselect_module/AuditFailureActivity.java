/*
 * Shows the failure message passed in the intent and offers a resubmit button that routes through
 * RouterUtils.goUpPhoto with the same fromFlag. Back and toolbar home are intercepted and sent to
 * the app provider's approveFailerToLogin.
 */
package com.allenex.lib.buyandselect_module;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.allenex.lib.base_module.view.BaseTextView;

public class AuditFailureActivity extends BaseEmptyViewActivity implements View.OnClickListener {
    private BaseTextView reason;
    private BaseTextView resubmit;
    private String fromFlag;

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_auditfailure;
    }

    @Override
    public void initView() {
        reason = (BaseTextView) findViewById(R.id.buyandselect_tv_reason_audiefailureactivity);
        resubmit = (BaseTextView) findViewById(R.id.buyandselect_tv_resubmit_auditfailureactivity);
        resubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setToolBarTitle("身份验证");
        // The failure text comes only from the "msg" extra; nothing is fetched here.
        String msg = getIntent().getStringExtra("msg");
        reason.setText(msg);
        fromFlag = getIntent().getStringExtra("fromFlag");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buyandselect_tv_resubmit_auditfailureactivity) {
            // Resubmitting carries fromFlag forward, so the next step stays on the same branch.
            RouterUtils.goUpPhoto(fromFlag);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home behaves like back: both go to approveFailerToLogin with fromFlag and report the
        // event as handled.
        if(item.getItemId()==android.R.id.home){
            ((BaseApplication) BaseApplication.getContext()).getAppProvider().approveFailerToLogin(this,fromFlag);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((BaseApplication) BaseApplication.getContext()).getAppProvider().approveFailerToLogin(this,fromFlag);
            return true;//返回真表示返回键被屏蔽掉
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getStatusId() {
        return -1;
    }
}
