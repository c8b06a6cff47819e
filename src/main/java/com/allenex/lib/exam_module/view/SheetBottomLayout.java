/*
 * Bottom bar holding a single submit text view; callers set its label, and its taps are passed to
 * one optional listener with no arguments.
 */
package com.allenex.lib.exam_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.exam_module.R;

public class SheetBottomLayout extends FrameLayout {
    private BaseTextView exam_tv_submit_sheetBottom;

    public SheetBottomLayout(Context context) {
        super(context);
        init(context);
    }

    public SheetBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.exam_sheetbottomlayout, this);

        exam_tv_submit_sheetBottom = this.findViewById(R.id.exam_tv_submit_sheetBottom);
        exam_tv_submit_sheetBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, so a listener set after inflation still receives clicks,
                // and taps with none set do nothing.
                if (onClickSubmitListener != null) {
                    onClickSubmitListener.onClickSubmitListener();
                }
            }
        });
    }

    /**
     * Replaces the submit view's text as given and leaves the listener alone, so relabelling keeps
     * the same click behaviour.
     */
    public void setSubmitTest(String text) {
        exam_tv_submit_sheetBottom.setText(text);
    }

    private OnClickSubmitListener onClickSubmitListener;

    public interface OnClickSubmitListener {
        void onClickSubmitListener();
    }

    /**
     * Only one listener is held: a later call replaces the earlier one, and passing null turns the
     * callback off.
     */
    public void setOnClickSubmitListener(OnClickSubmitListener onClickSubmitListener) {
        this.onClickSubmitListener = onClickSubmitListener;
    }

}
