/*
 * Inflates the empty-state layout into itself and takes the fixed id empty_view;
 * MultipleStatusView.showEmpty() uses a new one by default. setMessage replaces the text only for
 * a non-empty message, otherwise the layout's own text stays.
 */
package com.allenex.lib.live_module.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allenex.lib.live_module.R;

public class CustomEmptyView extends FrameLayout {
    public CustomEmptyView(Context context) {
        this(context, null);
    }

    public CustomEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.multiple_status_custom_empty_view, this);
        setId(R.id.empty_view);
    }

    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            TextView textView = this.findViewById(R.id.app_message_tv);
            textView.setText(message);
        }
    }
}
