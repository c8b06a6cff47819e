/*
 * Receives the outcome of parsing a playlist, keyed by its redirected URL, plus log records.
 */
package com.allenex.lib.hls.cache.download;

import com.allenex.lib.hls.cache.ProxyCacheException;
import com.allenex.lib.hls.cache.bean.LogInfo;

public interface OnParseM3u8Listener {

    void onSuccess(String m3uRedirectedUrl);
    void onError(String m3uRedirectedUrl, ProxyCacheException throwable);
    void onLog(LogInfo info);
}
