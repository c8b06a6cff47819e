/*
 * Callback handed a BindViewHolder so the caller can set up its views.
 */
package com.allenex.lib.base_module.listener;

import com.allenex.lib.base_module.dialog.BindViewHolder;

/**
 * view绑定监听事件
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
