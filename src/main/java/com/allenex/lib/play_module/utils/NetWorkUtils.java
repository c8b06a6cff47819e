/*
 * Only forwards the context to the download module's NetWorkUtils, so one implementation serves
 * both modules.
 */
package com.allenex.lib.play_module.utils;

import android.content.Context;

/**
 * 网络类型：与下载模块的相同
 */
public class NetWorkUtils extends com.allenex.lib.download_module.utils.NetWorkUtils {

    public NetWorkUtils(Context context) {
        super(context);
    }
}
