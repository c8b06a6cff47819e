/*
 * A text view for unread marks on tabs; both constructors only pass through to AppCompatTextView,
 * so it adds no behavior of its own.
 */
package com.allenex.lib.base_module.view.xTabLayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 标签上的未读提示
 */
public class MsgView extends AppCompatTextView {

    public MsgView(Context context) {
        super(context);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
