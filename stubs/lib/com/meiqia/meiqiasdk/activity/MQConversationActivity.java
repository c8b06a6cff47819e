/*
 * Stand-in for the Meiqia customer-service SDK (not served here; the chat service can't be had):
 * the chat screen, which says that no agent can be reached.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Shows only a fixed notice and connects to no agent, unlike the real chat screen.
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("在线客服暂时无法连接，请稍后再试");
        setContentView(message);
    }
}
