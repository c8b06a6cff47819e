/*
 * A process-wide first-in, first-out queue of pending download tasks, reached through a singleton
 * created on first use. Every method is synchronized on the instance, so the worker thread and
 * other threads can share it. Adding a task first removes any queued task with the same courseware
 * and course ids, so adding it again moves it to the back instead of making a copy.
 */
package com.allenex.lib.download_module;

import java.util.LinkedList;

/**
 * 等待下载的任务队列
 */
public class DownloadTaskManager {

    private static DownloadTaskManager instance;
    private final LinkedList<DownloadTask> tasks = new LinkedList<>();

    private DownloadTaskManager() {
    }

    public static synchronized DownloadTaskManager getInstance() {
        if (instance == null) {
            instance = new DownloadTaskManager();
        }
        return instance;
    }

    public synchronized void addDownloadTask(DownloadTask task) {
        deleteTask(task.getCourseWareId(), task.getCourseId());
        tasks.add(task);
    }

    /**
     * 下一个等待的任务（不取出）
     */
    public synchronized DownloadTask getWaitTask() {
        // peek leaves the task in the queue and returns null when the queue is empty;
        // getDownloadTask removes the task.
        return tasks.peek();
    }

    /**
     * 取出下一个任务
     */
    public synchronized DownloadTask getDownloadTask() {
        return tasks.poll();
    }

    public synchronized void deleteTask(String courseWareId, String courseId) {
        tasks.removeIf(t -> t.getCourseWareId().equals(courseWareId) && t.getCourseId().equals(courseId));
    }

    public synchronized void clearList() {
        tasks.clear();
    }
}
