/*
 * Callback handed a BindViewHolder through its single method.
 */
package com.allenex.lib.live_module.listener;

import com.allenex.lib.live_module.dialog.BindViewHolder;

/**
 * bind View 接口.
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder holder);
}
