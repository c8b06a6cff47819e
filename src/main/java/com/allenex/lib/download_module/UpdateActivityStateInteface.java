/*
 * Callback a screen implements so download code can ask it to refresh its views after a download
 * state changes.
 */
package com.allenex.lib.download_module;

/**
 * 下载状态变化后刷新页面
 */
public interface UpdateActivityStateInteface {
    void updateUI();
}
