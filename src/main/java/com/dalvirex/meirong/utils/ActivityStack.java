/*
 * Keeps one process-wide list of the activities pushed to it, so that clearAllActivity can finish
 * all of them at once. The instance is created lazily on the first getScreenManager call.
 */
package com.dalvirex.meirong.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，退出时全部关闭
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // Pushing the same activity twice still leaves only one entry, so it is finished once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Entries are removed only here, so every pushed activity stays referenced until this is
     * called, even after it has finished by itself.
     */
    public void clearAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
