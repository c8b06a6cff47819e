/*
 * Supplies the playlist mirror URLs and key text that DownloadManager serves.
 */
package com.allenex.lib.hls.cache.download;

import java.util.List;

public interface IM3u8Getter {
    List<String> getUrls();

    String getKey();
}
