/*
 * Watches the decor view's visible height on every global layout pass and reports keyboard show or
 * hide with the change in pixels. Jumps larger than 200 px are compared against the last height it
 * recorded. setScreenMode clears the baseline so it is measured again, and releaseListener must be
 * called to detach the layout listener and drop the callback.
 */
package com.allenex.lib.live_module.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 根据可见区域高度的变化判断软键盘的弹出与收起（全屏时不判断）
 */
public class SoftKeyBoardListener {

    private final View rootView;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    /**
     * Baseline visible height in pixels; 0 means not yet measured.
     */
    private int rootViewVisibleHeight;
    private int screenMode;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        layoutListener = () -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first layout after construction or after setScreenMode only records the baseline
            // and reports nothing.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            // In screen mode 1 the baseline is never updated, so changes are ignored until the
            // mode is set again.
            if (rootViewVisibleHeight == visibleHeight || screenMode == 1) {
                return;
            }
            if (onSoftKeyBoardChangeListener != null) {
                // For example, a baseline of 1800 and a new height of 1000 calls
                // keyBoardShow(800). Going back to 1800 then calls keyBoardHide(800).
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
            }
            // The baseline follows every change, including changes of 200 px or less and changes
            // seen while no callback is set.
            rootViewVisibleHeight = visibleHeight;
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * @param screenMode 1 全屏，0 非全屏
     */
    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
        // Forces the next layout pass to re-measure the baseline for the new window size.
        rootViewVisibleHeight = 0;
    }

    public void releaseListener() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        onSoftKeyBoardChangeListener = null;
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
