/*
 * A subclass with no added behaviour. Its three constructors forward to AppCompat, so it can be
 * built in code, inflated from XML, or given a default style attribute.
 */
package com.allenex.lib.base_module.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 项目统一的输入框控件
 */
public class BaseEditText extends AppCompatEditText {

    public BaseEditText(Context context) {
        super(context);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
