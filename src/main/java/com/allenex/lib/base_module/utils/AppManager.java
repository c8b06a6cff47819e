/*
 * A process-wide stack of activities. Activities are added and removed only through addActivity
 * and removeActivity, so callers must report each activity's start and end. currentActivity reads
 * the top of the stack.
 */
package com.allenex.lib.base_module.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的Activity栈
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> stack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        stack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching reference. If nothing matches, the stack is unchanged.
        stack.remove(activity);
    }

    public Stack<Activity> getStack() {
        return stack;
    }

    public Activity currentActivity() {
        return stack.isEmpty() ? null : stack.lastElement();
    }

    /**
     * 关闭除cls外的所有Activity
     */
    public void finishOtherActivity(Class<?> cls) {
        // The loop runs over a snapshot, so the stack can change while it runs. finish does not
        // remove entries here; removal depends on removeActivity.
        for (Activity activity : new ArrayList<>(stack)) {
            // The class must match exactly, so subclasses of cls are finished too.
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
