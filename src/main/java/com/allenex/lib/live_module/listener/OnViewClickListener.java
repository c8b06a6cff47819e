/*
 * Click callback that receives the holder, the clicked view and a Dialog.
 */
package com.allenex.lib.live_module.listener;

import android.view.View;

import com.allenex.lib.live_module.dialog.BindViewHolder;
import com.allenex.lib.live_module.dialog.Dialog;

/**
 * 设置点击事件回调.
 */
public interface OnViewClickListener {
    void onViewClick(BindViewHolder holder, View v, Dialog dialog);
}
