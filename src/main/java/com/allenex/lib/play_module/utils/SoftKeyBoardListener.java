/*
 * Watches global layout on the activity's decor view and compares the visible window height with
 * the last recorded height. A drop of more than 200 px is reported as the keyboard showing, and a
 * rise of more than 200 px as it hiding, with the difference passed as the height. The first
 * layout pass only records the baseline. releaseListener detaches the layout listener and clears
 * the callback.
 */
package com.allenex.lib.play_module.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出与收起：可见区域高度的变化
 */
public class SoftKeyBoardListener {

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            // The first pass sets the baseline. For example, 1800 then 1000 reports show(800), and
            // going back to 1800 reports hide(800).
            if (visibleHeight == 0) {
                visibleHeight = height;
            } else if (listener != null && visibleHeight - height > 200) {
                listener.keyBoardShow(visibleHeight - height);
                visibleHeight = height;
            } else if (listener != null && height - visibleHeight > 200) {
                listener.keyBoardHide(height - visibleHeight);
                visibleHeight = height;
            }
        }
    };

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public void releaseListener() {
        // The same listener object that was added has to be removed, so the decor view stops
        // calling back into this instance.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
