/*
 * Detects whether the soft keyboard is open by comparing the root view height with the window's
 * visible display frame on every global layout pass of the activity's content view. Only changes
 * in state reach the callback, so repeated layouts with the keyboard still open or still closed
 * are silent.
 */
package com.allenex.lib.live_module.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示与隐藏
 */
public class KeyBoardShowListener {

    private final Activity activity;

    public KeyBoardShowListener(Activity activity) {
        this.activity = activity;
    }

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public void setKeyboardListener(final OnKeyboardVisibilityListener listener, Activity activity) {
        final View contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean wasOpened;
            private final Rect visible = new Rect();

            @Override
            public void onGlobalLayout() {
                contentView.getWindowVisibleDisplayFrame(visible);
                // The part of the root view that the visible frame does not cover is taken as
                // keyboard height, e.g. root 2000 px with a visible frame of 1300 px gives 700 px.
                int heightDiff = contentView.getRootView().getHeight() - visible.height();
                // Anything over 100 dp counts as open, which at density 3 is 300 px, so small
                // insets such as a status bar do not trigger it.
                boolean isOpen = heightDiff > SizeUtils.dp2px(100);
                // wasOpened starts false, so the first callback only comes once the keyboard is
                // seen open.
                if (isOpen == wasOpened) {
                    return;
                }
                wasOpened = isOpen;
                listener.onVisibilityChanged(isOpen);
            }
        });
    }
}
