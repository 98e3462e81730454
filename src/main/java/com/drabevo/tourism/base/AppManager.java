/*
 * Tracks the live activities in a stack so that finishAllActivities can close them all at once.
 */
package com.drabevo.tourism.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity stack: BaseActivity adds itself on create and removes itself on destroy.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivities() {
        // The loop runs over a copy so it is unaffected if the stack changes while activities
        // finish; ones already finishing are skipped rather than finished twice.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) activity.finish();
        }
        // Clearing afterwards empties the stack at once; a later removeActivity from an onDestroy
        // finds nothing and does nothing.
        activityStack.clear();
    }
}
