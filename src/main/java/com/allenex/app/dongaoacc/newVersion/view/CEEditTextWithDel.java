/*
 * A subclass of EditTextWithDel that adds no behaviour; its two-argument constructor lets layouts
 * inflate it from this package.
 */
package com.allenex.app.dongaoacc.newVersion.view;

import android.content.Context;
import android.util.AttributeSet;

import com.allenex.lib.base_module.view.EditTextWithDel;

/**
 * 带清除按钮的输入框
 */
public class CEEditTextWithDel extends EditTextWithDel {

    public CEEditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
