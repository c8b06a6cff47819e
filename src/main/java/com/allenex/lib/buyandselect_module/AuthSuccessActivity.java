/*
 * Shown after identity verification succeeds. The next button, the back key and toolbar home all
 * run next(), which picks the destination from the fromFlag extra. Leaving through any of these
 * three always goes through the same routing.
 */
package com.allenex.lib.buyandselect_module;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.allenex.lib.base_module.utils.AppManager;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.communication.event.ApproveResult;

import java.util.ArrayList;

/**
 * 人脸识别验证成功：登录（1）回首页，听课（2）回学习，考试前（4）通知考试页面进入考试
 */
public class AuthSuccessActivity extends BaseEmptyViewActivity {
    private String fromFlag;

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_authsuccess;
    }

    @Override
    public void initView() {
        findViewById(R.id.buyandselect_tv_next_authsuccess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    @Override
    public void initData() {
        setToolBarTitle("身份验证");
        fromFlag = getIntent().getStringExtra("fromFlag");
    }

    /**
     * "4" finishes every ApproveActivity on the AppManager stack, then this page, and then posts a
     * successful ApproveResult on BaseEventBus. "2" routes home with "study". Any other value,
     * null included, routes home with "home". The stack is copied first so that finishing
     * activities during the loop cannot change the list being walked.
     */
    private void next() {
        if ("4".equals(fromFlag)) {
            for (Activity activity : new ArrayList<>(AppManager.getAppManager().getStack())) {
                if (activity instanceof ApproveActivity) {
                    activity.finish();
                }
            }
            finish();
            BaseEventBus.sub.onNext(new ApproveResult(true, ""));
        } else if ("2".equals(fromFlag)) {
            RouterUtils.goHome("study");
            finish();
        } else {
            RouterUtils.goHome("home");
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            next();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            next();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
