/*
 * An edit field that shows the system clear icon on its right edge while it holds text. Releasing
 * a touch over that icon empties the field.
 */
package com.allenex.lib.base_module.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 有内容时右侧显示清除按钮的输入框
 */
public class EditTextWithDel extends AppCompatEditText {

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon is updated only after an edit. Text set from XML before this listener is added
        // does not show the icon until the text changes.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Index 2 is the right drawable. An empty field has no icon, which also disables
                // the clear tap below.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, s.length() > 0 ? android.R.drawable.ic_menu_close_clear_cancel : 0, 0);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the drawable's width, so a touch beyond width minus that
        // value lies over the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            // The event is consumed without calling super, so the clearing tap does not also move
            // the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
