/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served by any registry here): the members the
 * app calls, applying the status bar colour, dark status bar icons and fitsSystemWindows to the window.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

public class ImmersionBar {

    private final Activity activity;
    private int statusBarColor = Color.BLACK;
    private boolean darkFont;
    private Boolean fitsSystemWindows;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /**
     * The alpha is ignored here; ImmersionBar applies it to the status bar where dark icons are
     * unsupported.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        return statusBarDarkFont(darkFont);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        this.statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar reset() {
        statusBarColor = Color.BLACK;
        darkFont = false;
        fitsSystemWindows = null;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.setStatusBarColor(statusBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        if (fitsSystemWindows != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
            }
        }
    }

    /**
     * Does nothing here; ImmersionBar 2.x releases what it keeps for the activity.
     */
    public void destroy() {
    }
}
