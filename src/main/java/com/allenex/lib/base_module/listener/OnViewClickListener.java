/*
 * Click callback receiving the holder, the clicked view and the Dialog that contains them.
 */
package com.allenex.lib.base_module.listener;

import android.view.View;

import com.allenex.lib.base_module.dialog.BindViewHolder;
import com.allenex.lib.base_module.dialog.Dialog;

/**
 * viewholder点击事件
 */
public interface OnViewClickListener {
    void onViewClick(BindViewHolder viewHolder, View view, Dialog dialog);
}
