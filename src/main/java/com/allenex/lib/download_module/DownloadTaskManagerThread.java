package com.allenex.lib.download_module;

import android.content.Context;

import com.allenex.lib.download_module.utils.AppContext;

/**
 * 依次下载队列中的任务，队列空了或被停止时结束
 */
public class DownloadTaskManagerThread implements Runnable {

    private final Context context;
    private volatile boolean stop;

    public DownloadTaskManagerThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AppContext.getInstance().isStart = 1;
        try {
            DownloadTask task;
            while (!stop && (task = DownloadTaskManager.getInstance().getDownloadTask()) != null) {
                DownloadExcutor.getInstance(context).download(task);
                if (AppContext.getInstance().getHandler() != null) {
                    AppContext.getInstance().getHandler().sendEmptyMessage(0);
                }
            }
        } finally {
            AppContext.getInstance().isStart = 0;
        }
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        if (stop) {
            DownloadExcutor.getInstance(context).setFlag(false);
        }
    }
}
