/*
 * Keeps at most one active DownloadManager, keyed by a playback id, and all managers share one
 * OkHttpClient and one cached thread pool. addDownloadManager optionally rewrites playlist URLs to
 * http. When the id changes it shuts down the old manager and creates a new one, then reattaches
 * the listeners and starts parsing. The download listener and the check flag are stored here so
 * they apply to managers created later.
 */
package com.allenex.lib.hls.cache.download;

import com.allenex.lib.hls.cache.util.CacheLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class Download {
    private static final String TAG = "Download";
    //当前播放id
    private String currentKey = "";

    private final NetWorkChecker netWorkChecker;
    final OkHttpClient okHttpClient;

    //是否支持https协议
    private final boolean isHttps;

    /**
     * Shared by every manager; shutdown() here does not stop this pool.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    //是否校验m3u8文件
    private boolean isCheck = false;

    private DownloadManager downloadManager;

    private DownloadManager.OnM3u8DownloadListener onM3u8DownloadListener;

    public Download(NetWorkChecker netWorkChecker, OkHttpClient okHttpClient, boolean isHttps) {
        this.netWorkChecker = netWorkChecker;
        this.okHttpClient = okHttpClient;
        this.isHttps = isHttps;
    }

    public void addDownloadManager(String id, IM3u8Getter iM3u8Getter, OnParseM3u8Listener onParseM3u8Listener, String cacheRoot, boolean isNeedSplit) {
        CacheLog.i("addDownloadManager");
        IM3u8Getter newIm3u8Getter = iM3u8Getter;

        if (!isHttps) {
            List<String> urls = iM3u8Getter.getUrls();
            List<String> newUrls = new ArrayList<>();
            for (String url : urls) {
                newUrls.add(url.replace("https", "http"));
            }
            String key = iM3u8Getter.getKey();
            // The wrapper captures the rewritten URLs and the key once, so later changes in the
            // caller's getter are not seen.
            newIm3u8Getter = new IM3u8Getter() {
                @Override
                public List<String> getUrls() {
                    return newUrls;
                }

                @Override
                public String getKey() {
                    return key;
                }
            };
        }

        // With the same id the existing manager is reused, so a repeated call only refreshes the
        // listeners and calls parseStart again, and its cacheRoot and isNeedSplit are ignored.
        if (downloadManager == null || !downloadManager.getKey().equals(id)) {
            if (downloadManager != null) {
                downloadManager.shutdown();
            }
            downloadManager = new DownloadManager(id, okHttpClient, newIm3u8Getter, netWorkChecker, executor, cacheRoot, isNeedSplit);
            // isCheck is applied only here, so a checkM3u8 call affects only managers created
            // afterwards.
            downloadManager.checkM3u8(isCheck);
        }

        downloadManager.setOnM3u8DownloadListener(onM3u8DownloadListener);
        downloadManager.setOnParseM3u8Listener(onParseM3u8Listener);
        downloadManager.parseStart();
    }

    /**
     * Passed to the current manager at once and kept for managers created later.
     */
    public void setOnM3u8DownloadListener(DownloadManager.OnM3u8DownloadListener onM3u8DownloadListener) {
        this.onM3u8DownloadListener = onM3u8DownloadListener;
        if (downloadManager != null) {
            downloadManager.setOnM3u8DownloadListener(onM3u8DownloadListener);
        }
    }

    /**
     * Stops the current manager and drops the stored download listener, so managers created
     * afterwards get a null listener unless it is set again.
     */
    public void shutdown() {
        if (downloadManager != null) {
            downloadManager.shutdown();
        }
        if (onM3u8DownloadListener != null) {
            onM3u8DownloadListener = null;
        }
    }

    public void checkM3u8(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }
}
