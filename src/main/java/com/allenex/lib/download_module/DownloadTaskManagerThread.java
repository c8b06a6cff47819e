/*
 * A Runnable that downloads tasks from the shared queue one at a time, setting AppContext's
 * isStart to 1 while it runs and to 0 when it ends. After each download it sends an empty message
 * to AppContext's handler, if one is set. It ends when stopped, when interrupted, or once the
 * queue has stayed empty for more than three seconds.
 */
package com.allenex.lib.download_module;

import android.content.Context;

import com.allenex.lib.download_module.utils.AppContext;

/**
 * 依次下载队列中的任务；队列空时等待新任务，空闲一段时间或被停止时结束
 */
public class DownloadTaskManagerThread implements Runnable {

    private static final long IDLE_MS = 3000;
    private final Context context;
    private volatile boolean stop;

    public DownloadTaskManagerThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AppContext.getInstance().isStart = 1;
        // Idle time is measured from the start and from the end of each download, so a run that
        // never gets a task ends after about 3 s of 200 ms checks.
        long idleSince = System.currentTimeMillis();
        try {
            while (!stop) {
                DownloadTask task = DownloadTaskManager.getInstance().getDownloadTask();
                if (task == null) {
                    if (System.currentTimeMillis() - idleSince > IDLE_MS) {
                        break;
                    }
                    Thread.sleep(200);
                    continue;
                }
                DownloadExcutor.getInstance(context).download(task);
                if (AppContext.getInstance().getHandler() != null) {
                    AppContext.getInstance().getHandler().sendEmptyMessage(0);
                }
                idleSince = System.currentTimeMillis();
            }
        } catch (InterruptedException e) {
            // Sets the interrupt flag again for the caller; the finally block still sets isStart
            // back to 0.
            Thread.currentThread().interrupt();
        } finally {
            AppContext.getInstance().isStart = 0;
        }
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        if (stop) {
            // stop is checked only at the top of the loop, so a task already inside download()
            // keeps running until that call returns. This call also sets the executor's flag to
            // false.
            DownloadExcutor.getInstance(context).setFlag(false);
        }
    }
}
