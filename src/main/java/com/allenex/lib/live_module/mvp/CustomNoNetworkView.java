/*
 * No-network status view that inflates its own layout into itself and takes the no_network_view
 * id; setMessage writes text to the app_message_tv label inside that layout.
 */
package com.allenex.lib.live_module.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allenex.lib.live_module.R;

public class CustomNoNetworkView extends FrameLayout {
    public CustomNoNetworkView(Context context) {
        this(context, null);
    }

    public CustomNoNetworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNoNetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.multiple_status_custom_no_network_view, this);
        setId(R.id.no_network_view);
    }

    public void setMessage(String message) {
        // Null or empty messages leave whatever text the layout already shows.
        if (!TextUtils.isEmpty(message)) {
            TextView textView = this.findViewById(R.id.app_message_tv);
            textView.setText(message);
        }
    }
}
