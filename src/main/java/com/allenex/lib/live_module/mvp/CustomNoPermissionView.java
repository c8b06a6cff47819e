/*
 * No-permission status view that inflates its own layout, takes the no_permission_view id, and
 * lets setMessage set the text of its app_message_tv label.
 */
package com.allenex.lib.live_module.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allenex.lib.live_module.R;

public class CustomNoPermissionView extends FrameLayout {
    public CustomNoPermissionView(Context context) {
        this(context, null);
    }

    public CustomNoPermissionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNoPermissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.multiple_status_custom_no_permission_view, this);
        setId(R.id.no_permission_view);
    }

    public void setMessage(String message) {
        // Unlike the no-network view, this sets the text even for an empty message, so an empty
        // string clears the label.
        TextView textView = this.findViewById(R.id.app_message_tv);
        textView.setText(message);
    }
}
