package com.allenex.app.dongaoacc.newVersion.update.listener;

import com.allenex.app.dongaoacc.newVersion.update.bean.UpdateInfo;

/**
 * 更新监听
 */
public interface OnUpdateListener {

    /**
     * 开始检查更新
     */
    void onStartCheck();

    /**
     * 检查更新完成
     * @param updateInfo 更新信息
     */
    void onFinishCheck(UpdateInfo updateInfo);

    /**
     * 正在下载
     * @param progress 下载进度
     */
    void onDownloading(int progress);

    /**
     * 开始下载
     */
    void onStartDownload();

    /**
     * 下载完成
     */
    void onFinshDownload();
}
