/*
 * Tracks open activities in a static list so that all of them, or only those of chosen classes,
 * can be finished in one call.
 */
package com.dralatec.bussticket.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的页面 (added by BaseActivity.onCreate, removed by onDestroy).
 */
public class ActivityCollectorUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes only the first equal entry, so an activity added twice stays listed once.
        activities.remove(activity);
    }

    public static void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here because finish() does not remove entries itself; finishActivities leaves
        // finished entries listed until removeActivity runs for them.
        activities.clear();
    }

    public static void finishActivities(Class<?>... classes) {
        for (Activity activity : activities) {
            for (Class<?> c : classes) {
                // An activity matching several classes is finished once, since isFinishing() is
                // true after the first finish().
                if (c.isInstance(activity) && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
