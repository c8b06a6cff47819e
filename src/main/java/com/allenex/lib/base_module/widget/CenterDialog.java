/*
 * Reuses BottomDialog but moves its dialog window to the screen's center on each start.
 */
package com.allenex.lib.base_module.widget;

import android.view.Gravity;

/**
 * 居中显示一个Fragment的弹窗
 */
public class CenterDialog extends BottomDialog {

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }
}
