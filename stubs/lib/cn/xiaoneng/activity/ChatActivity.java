/*
 * Stand-in for the Xiaoneng (小能) customer-service SDK's chat screen (cn.xiaoneng.activity.ChatActivity, a
 * vendor SDK not served by any registry here): the chat service can't be had, so the screen says that no
 * agent can be reached; it keeps the site, visitor and settings Ntalker.startChat gave it.
 */
package cn.xiaoneng.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("在线客服暂时无法连接，请稍后再试");
        Bitmap icon = getIntent().getParcelableExtra("usersHeadIcon");
        if (icon != null) {
            message.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), icon), null, null);
        }
        setContentView(message);
    }
}
