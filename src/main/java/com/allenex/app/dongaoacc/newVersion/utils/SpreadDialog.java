/*
 * Makes a BottomDialog fill the screen by setting its window width and height to MATCH_PARENT in
 * onStart. This runs after super.onStart, when the dialog window exists.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.allenex.lib.base_module.widget.BottomDialog;

/**
 * 开屏广告：全屏显示一个Fragment
 */
public class SpreadDialog extends BottomDialog {

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }
}
