/*
 * The download module's view under this package; only the XML inflation constructor is provided.
 */
package com.allenex.lib.play_module.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形下载进度：与下载模块的相同
 */
public class DownloadProgressView extends com.allenex.lib.download_module.utils.DownloadProgressView {

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
