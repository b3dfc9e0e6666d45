/*
 * Keeps activities in one static stack, in the order callers add them, and the finish methods
 * remove them. The by-class finish loops over a copy, so removing entries during the loop is
 * allowed. getActivity scans from the newest entry.
 */
package com.alravo.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class SunActivityManager {

    private static final Stack<Activity> activityStack = new Stack<Activity>();
    private static final SunActivityManager instance = new SunActivityManager();

    public static SunActivityManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Entries leave the stack only through the finish methods here.
        activityStack.add(activity);
    }

    /** 结束并移除指定的 Activity */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /** 结束所有该类的 Activity */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because finishActivity removes from activityStack, which would break
        // iteration over the stack itself.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            // Exact class match; subclasses do not count.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            activity.finish();
        }
        // Cleared after the loop, so the copy is used only for calling finish.
        activityStack.clear();
    }

    /** 最近加入的该类的 Activity, 没有时为 null */
    public static Activity getActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                return activityStack.get(i);
            }
        }
        return null;
    }
}
