/*
 * Shown when identity verification failed but tries remain; it shows the counts, and its button
 * simply finishes, returning to the page beneath it on the stack.
 */
package com.allenex.lib.buyandselect_module;

import android.view.View;

import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.allenex.lib.base_module.view.BaseTextView;

/**
 * 人脸识别验证失败但还有机会：回到验证页重新验证
 */
public class AuthFailNextActivity extends BaseEmptyViewActivity {

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_authfailnext;
    }

    @Override
    public void initView() {
        findViewById(R.id.buyandselect_tv_again_authfailnext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        setToolBarTitle("身份验证");
        // Both counts default to 0 when absent; failTimes 2 and infoInt 1 read 您已验证失败2次，还有1次验证机会.
        int failTimes = getIntent().getIntExtra("failTimes", 0);
        int infoInt = getIntent().getIntExtra("infoInt", 0);
        BaseTextView msg = findViewById(R.id.buyandselect_tv_msg_authfailnext);
        msg.setText("您已验证失败" + failTimes + "次，还有" + infoInt + "次验证机会");
    }
}
