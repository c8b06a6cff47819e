/*
 * Inflates the error-state layout into itself and takes the fixed id error_view;
 * MultipleStatusView.showError() uses a new one by default. setMessage replaces the text only for
 * a non-empty message, otherwise the layout's own text stays.
 */
package com.allenex.lib.live_module.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allenex.lib.live_module.R;

public class CustomErrorView extends FrameLayout {
    public CustomErrorView(Context context) {
        this(context, null);
    }

    public CustomErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.multiple_status_custom_error_view, this);
        setId(R.id.error_view);
    }

    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            TextView textView = this.findViewById(R.id.app_message_tv);
            textView.setText(message);
        }
    }
}
