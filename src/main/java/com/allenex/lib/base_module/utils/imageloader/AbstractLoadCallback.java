/*
 * Image load callback: subclasses must implement onLoadReady, while the cancel and failure hooks
 * do nothing by default.
 */
package com.allenex.lib.base_module.utils.imageloader;

import android.graphics.drawable.Drawable;

public abstract class AbstractLoadCallback {
    public abstract void onLoadReady(Drawable drawable);

    public void onLoadCanceled() {
    }

    public void onLoadFailed() {
    }
}
