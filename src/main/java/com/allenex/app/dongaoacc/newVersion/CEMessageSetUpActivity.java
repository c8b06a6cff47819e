/*
 * Lets the user turn push messages on or off. initData restores the switch from the receivePush
 * flag in the private "project" preferences, defaulting to on. After that, each toggle stores the
 * new value and asks the Umeng PushAgent to enable or disable push.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Switch;
import android.widget.TextView;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.core.BaseActivity;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

/**
 * 消息设置：是否接收推送消息
 */
public class CEMessageSetUpActivity extends BaseActivity {

    private static final String RECEIVE_PUSH = "receivePush";

    @Override
    public int getLayoutId() {
        return R.layout.ce_messagesetup_activity_main;
    }

    @Override
    public void initView() {
        setToolBarTitle("消息设置");
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        ((TextView) findViewById(R.id.mine_name)).setText("接收推送消息");
    }

    @Override
    public void initData() {
        SharedPreferences preferences = getSharedPreferences("project", Context.MODE_PRIVATE);
        Switch receive = findViewById(R.id.switch1);
        // The switch is set before the listener is attached, so restoring the saved state does not
        // call PushAgent.
        receive.setChecked(preferences.getBoolean(RECEIVE_PUSH, true));
        receive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The flag is written before the push call and whatever its outcome, because the empty
            // callback ignores both success and failure.
            preferences.edit().putBoolean(RECEIVE_PUSH, isChecked).apply();
            IUmengCallback callback = new IUmengCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String code, String message) {
                }
            };
            if (isChecked) {
                // Inside the lambda, this still refers to the activity, since a lambda does not
                // rebind it.
                PushAgent.getInstance(this).enable(callback);
            } else {
                PushAgent.getInstance(this).disable(callback);
            }
        });
    }
}
