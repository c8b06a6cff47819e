/*
 * Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView, not served by any registry
 * here): the panel a picker shows at the bottom of
 * the Activity's content, over a dimmed backdrop, with its header (cancel and submit, or the caller's own
 * layout) above its wheels.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {

    protected final Context context;
    protected final WheelView[] wheels = new WheelView[3];
    private final FrameLayout backdrop;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, String submitText,
                             String cancelText, boolean outSideCancelable) {
        this.context = context;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, panel, false);
            panel.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        } else {
            LinearLayout header = new LinearLayout(context);
            header.addView(button(cancelText == null ? "取消" : cancelText, v -> dismiss()), new LinearLayout.LayoutParams(0, -2, 1));
            header.addView(button(submitText == null ? "确定" : submitText, v -> {
                returnData(v);
                dismiss();
            }), new LinearLayout.LayoutParams(0, -2, 1));
            panel.addView(header);
        }
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        panel.addView(row);
        backdrop = new FrameLayout(context);
        backdrop.setBackgroundColor(0x60000000);
        backdrop.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        if (outSideCancelable) {
            backdrop.setOnClickListener(v -> dismiss());
        }
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * The panel appears and goes at once in this stub, whereas the library slides it in from the
     * bottom and out again with an animation.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        ViewGroup content = ((Activity) c).findViewById(android.R.id.content);
        content.addView(backdrop, new FrameLayout.LayoutParams(-1, -1));
    }

    public boolean isShowing() {
        return backdrop.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) backdrop.getParent()).removeView(backdrop);
        }
    }

    /**
     * Hands the chosen items to the listener.
     */
    public void returnData() {
        returnData(null);
    }

    protected abstract void returnData(View v);
}
