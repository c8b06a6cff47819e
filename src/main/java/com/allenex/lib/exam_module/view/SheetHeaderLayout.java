/*
 * Header for an answer sheet with a bold title, a time text and a close icon. init inflates the
 * layout, finds the three views, forces bold rendering on the title's paint and passes close-icon
 * taps to one optional listener. setTime only writes text, so callers must refresh it themselves.
 */
package com.allenex.lib.exam_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.exam_module.R;

public class SheetHeaderLayout extends FrameLayout {

    private BaseTextView exam_sheetheader_title;
    private BaseImageView exam_iv_close_sheetHeaderLayout;
    private BaseTextView exam_tv_time_sheetHeaderLayout;

    public SheetHeaderLayout(Context context) {
        super(context);
        init(context);
    }

    public SheetHeaderLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetHeaderLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.exam_sheetheaderlayout, this);

        exam_sheetheader_title = this.findViewById(R.id.exam_sheetheader_title);
        exam_iv_close_sheetHeaderLayout = this.findViewById(R.id.exam_iv_close_sheetHeaderLayout);
        exam_tv_time_sheetHeaderLayout = this.findViewById(R.id.exam_tv_time_sheetHeaderLayout);

        // Fake bold is applied through the paint, not through a typeface, so it affects only how
        // this title view is drawn.
        exam_sheetheader_title.getPaint().setFakeBoldText(true);

        exam_iv_close_sheetHeaderLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the icon is tapped, so the listener can be set after construction.
                // With no listener the tap is ignored, and the header does not close or hide
                // itself.
                if (onClickCloseListener != null){
                    onClickCloseListener.onClickCloseListener();
                }
            }
        });
    }


    public void setTime(String time){
        exam_tv_time_sheetHeaderLayout.setText(time);
    }


    private OnClickCloseListener onClickCloseListener;

    public interface OnClickCloseListener{
        public void onClickCloseListener();
    }

    public void setOnClickCloseListener(OnClickCloseListener onClickCloseListener){
        this.onClickCloseListener = onClickCloseListener;
    }


}
