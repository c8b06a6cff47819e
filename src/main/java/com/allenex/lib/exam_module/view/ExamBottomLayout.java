/*
 * Builds the exam screen's bottom bar and turns taps on its answer-sheet, mark, submit and
 * error-report controls into callbacks on listeners the host sets. Every callback is null-checked,
 * so an unset listener makes its tap a no-op. The mark state lives in the CheckBox: taps on the
 * box or its label flip it and report the new value, while setIsSign changes it from code without
 * notifying anyone. The answer-sheet icon and label mirror each other's pressed state, so they
 * highlight as one button.
 */
package com.allenex.lib.exam_module.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.exam_module.R;
import com.allenex.lib.exam_module.utils.ShadowDrawable;

public class ExamBottomLayout extends FrameLayout {
    private BaseImageView exam_iv_sheet_examBottom;
    private BaseTextView exam_tv_sheet_examBottom;
    private CheckBox exam_cb_sign_examBottom;
    private BaseTextView exam_tv_sign_examBottom;
    private BaseTextView exam_tv_submit_examBottom;
    private RelativeLayout exam_exambottom_shadow;
    private BaseImageView exam_iv_error_examBottom;
    private BaseTextView exam_tv_error_examBottom;

    /**
     * Listeners are optional, one per kind. Setting a new one replaces the previous one, and null
     * disables that callback.
     */
    private OnClickSheetListener onClickSheetListener;
    private OnClickSubmitListener onClickSubmitListener;
    private OnClickSignListener onClickSignListener;
    private OnClickErrorListener onClickErrorListener;

    public ExamBottomLayout(Context context) {
        super(context);
        init(context);
    }

    public ExamBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * The views must be found before the shadow and click wiring below, which use them directly.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.exam_exambottom, this);
        exam_iv_sheet_examBottom = view.findViewById(R.id.exam_iv_sheet_examBottom);
        exam_tv_sheet_examBottom = view.findViewById(R.id.exam_tv_sheet_examBottom);
        exam_cb_sign_examBottom = view.findViewById(R.id.exam_cb_sign_examBottom);
        exam_tv_sign_examBottom = view.findViewById(R.id.exam_tv_sign_examBottom);
        exam_tv_submit_examBottom = view.findViewById(R.id.exam_tv_submit_examBottom);
        exam_exambottom_shadow = view.findViewById(R.id.exam_exambottom_shadow);
        exam_iv_error_examBottom = view.findViewById(R.id.exam_iv_error_examBottom);
        exam_tv_error_examBottom = view.findViewById(R.id.exam_tv_error_examBottom);

        // Paints the bar's white background and shadow onto the container view through
        // ShadowDrawable.
        ShadowDrawable.setShadowDrawable(exam_exambottom_shadow,
                Color.parseColor("#ffffff"),
                0,
                Color.parseColor("#141d1e1f"),
                6, 0, -4);
        initClickListener();
    }

    /**
     * Wires the bar's taps; called once from init, so the handlers stay for the life of the view.
     */
    private void initClickListener() {
        ButtonUtils.setClickListener(exam_tv_submit_examBottom, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSubmitListener != null) {
                    onClickSubmitListener.onClickSubmitListener();
                }
            }
        });
        // The answer-sheet icon and its label both open the sheet, giving one larger tap target.
        ButtonUtils.setClickListener(exam_iv_sheet_examBottom, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSheetListener != null) {
                    onClickSheetListener.onClickSheetListener();
                }
            }
        });
        ButtonUtils.setClickListener(exam_tv_sheet_examBottom, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSheetListener != null) {
                    onClickSheetListener.onClickSheetListener();
                }
            }
        });
        // While the icon is held (DOWN or MOVE), the label shows as pressed too; UP, CANCEL or any
        // other action clears it. Returning false leaves the event unconsumed, so the icon still
        // processes its own press and click.
        exam_iv_sheet_examBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    exam_tv_sheet_examBottom.setPressed(true);
                } else {
                    exam_tv_sheet_examBottom.setPressed(false);
                }
                return false;
            }
        });
        // Mirror of the icon handler: pressing the label highlights the icon.
        exam_tv_sheet_examBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    exam_iv_sheet_examBottom.setPressed(true);
                } else {
                    exam_iv_sheet_examBottom.setPressed(false);
                }
                return false;
            }
        });
        // By the time this runs, the tap has already toggled the box, so isChecked holds the new
        // state. Checking shows the marked label, unchecking shows the unmarked one, and that
        // value is passed on.
        ButtonUtils.setClickListener(exam_cb_sign_examBottom, new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (exam_cb_sign_examBottom.isChecked()) {
                    exam_tv_sign_examBottom.setTextColor(getResources().getColor(R.color.c1D1D));
                    exam_tv_sign_examBottom.setText("已标记");
                } else {
                    exam_tv_sign_examBottom.setTextColor(getResources().getColor(R.color.c41B));
                    exam_tv_sign_examBottom.setText("标记");
                }
                if (onClickSignListener != null) {
                    onClickSignListener.onClickSignListener(exam_cb_sign_examBottom.isChecked());
                }
            }
        });
        // A tap on the label does not toggle the box, so this handler flips it by hand. setChecked
        // from code fires no click listener, so the callback is reported only once, here. Example:
        // the box is unchecked, the label is tapped, the box becomes checked, the marked label is
        // shown and the listener receives true.
        ButtonUtils.setClickListener(exam_tv_sign_examBottom, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exam_cb_sign_examBottom.isChecked()) {
                    exam_cb_sign_examBottom.setChecked(false);
                    exam_tv_sign_examBottom.setTextColor(getResources().getColor(R.color.c1D1D));
                    exam_tv_sign_examBottom.setText("标记");
                } else {
                    exam_tv_sign_examBottom.setTextColor(getResources().getColor(R.color.c41B));
                    exam_tv_sign_examBottom.setText("已标记");
                    exam_cb_sign_examBottom.setChecked(true);
                }
                if (onClickSignListener != null) {
                    onClickSignListener.onClickSignListener(exam_cb_sign_examBottom.isChecked());
                }
            }
        });
        ButtonUtils.setClickListener(exam_tv_submit_examBottom, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSubmitListener != null) {
                    onClickSubmitListener.onClickSubmitListener();
                }
            }
        });
        // The error-report icon and its label both trigger the same callback.
        ButtonUtils.setClickListener(exam_iv_error_examBottom, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickErrorListener != null) {
                    onClickErrorListener.onclickErrorListener();
                }
            }
        });
        ButtonUtils.setClickListener(exam_tv_error_examBottom, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickErrorListener != null) {
                    onClickErrorListener.onclickErrorListener();
                }
            }
        });
    }

    /**
     * Changes only the visible label; the submit callback is unaffected.
     */
    public void setSubmitText(String btnText) {
        exam_tv_submit_examBottom.setText(btnText);

    }

    /**
     * setIsSign(true) checks the box and shows the marked label. Unlike a tap, it does not call
     * onClickSignListener, so no sign event is echoed back to the caller.
     */
    public void setIsSign(boolean isSign) {
        if (!isSign) {
            exam_cb_sign_examBottom.setChecked(false);
            exam_tv_sign_examBottom.setTextColor(getResources().getColor(R.color.c4E5));
            exam_tv_sign_examBottom.setText("标记");
        }else{
            exam_tv_sign_examBottom.setTextColor(getResources().getColor(R.color.c55A));
            exam_cb_sign_examBottom.setChecked(true);
            exam_tv_sign_examBottom.setText("已标记");
        }

    }

    public void setOnClickSheetListener(OnClickSheetListener onClickSheetListener) {
        this.onClickSheetListener = onClickSheetListener;
    }

    public void setOnClickSubmitListener(OnClickSubmitListener onClickSubmitListener) {
        this.onClickSubmitListener = onClickSubmitListener;
    }

    public void setOnClickSignListener(OnClickSignListener onClickSignListener) {
        this.onClickSignListener = onClickSignListener;
    }

    public void setOnClickErrorListener(OnClickErrorListener onClickErrorListener) {
        this.onClickErrorListener = onClickErrorListener;
    }


    /**
     * Fired by either the icon or the label of the answer sheet.
     */
    public interface OnClickSheetListener {
        void onClickSheetListener();
    }

    public interface OnClickSubmitListener {
        void onClickSubmitListener();
    }

    /**
     * isSign carries the box's state after the tap, with true meaning marked.
     */
    public interface OnClickSignListener {
        void onClickSignListener(boolean isSign);
    }

    /**
     * Fired by either the error icon or its label.
     */
    public interface OnClickErrorListener {
        void onclickErrorListener();
    }
}
