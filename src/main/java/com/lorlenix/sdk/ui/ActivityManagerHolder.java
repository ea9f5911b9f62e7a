/*
 * Process-wide list of the activities the SDK was given. It yields the newest one on request and
 * can finish all of them together.
 */
package com.lorlenix.sdk.ui;

import android.app.Activity;

import com.lorlenix.sdk.utils.SdkLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's activities that the SDK was given, newest last.
 */
public class ActivityManagerHolder {
    private static final ActivityManagerHolder INSTANCE = new ActivityManagerHolder();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Has no duplicate check, so adding the same activity twice stores it twice and finishAll
     * calls finish on it twice.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Returns the most recently added activity, or null when none was added. Finished activities
     * stay in the list until finishAll.
     */
    public Activity getActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes the activities in insertion order, then empties the list so a later getActivity
     * returns null. appName only labels the log line.
     */
    public void finishAll(String appName) {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
        SdkLogger.log(appName + " finished all activities");
    }
}
