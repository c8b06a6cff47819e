/*
 * Runs tasks one after another on a single background thread that is created on first use, and
 * delivers results on the main thread.
 */
package com.allenex.lib.base_module.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程：后台单线程执行任务，结果回到主线程
 */
public final class ThreadUtils {

    /**
     * A Handler on the main looper. Both onSuccess and onFail are posted through it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ExecutorService single;

    private ThreadUtils() {
    }

    /**
     * synchronized stops two threads from each creating an executor. Tasks run in the order they
     * were submitted.
     */
    public static synchronized <T> void executeBySingle(Task<T> task) {
        if (single == null) {
            single = Executors.newSingleThreadExecutor();
        }
        single.execute(task);
    }

    public abstract static class Task<T> implements Runnable {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onFail(Throwable t);

        @Override
        public void run() {
            // Any Throwable thrown by doInBackground, including Errors, goes to onFail. An
            // exception thrown inside onSuccess is raised later on the main thread and is not
            // passed to onFail.
            try {
                T result = doInBackground();
                MAIN.post(() -> onSuccess(result));
            } catch (Throwable t) {
                MAIN.post(() -> onFail(t));
            }
        }
    }

    /**
     * A task whose failures are silently ignored.
     */
    public abstract static class SimpleTask<T> extends Task<T> {

        @Override
        public void onFail(Throwable t) {
        }
    }
}
