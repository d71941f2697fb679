/*
 * Tracks live activities through lifecycle callbacks registered on the application when the class
 * is first loaded, keeping one list that is only touched under its own lock. Creation and each
 * resume move an activity to the end, destruction removes it, and getTopActivity returns the last
 * one not finishing. When the list has none, it reads the framework's own activity records by
 * reflection. startActivity and finishActivity both work from this view of the stack.
 */
package com.welrovan.cabletv.utils;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Map;

/**
 * The activities of the app: the top one, starting and finishing them.
 */
public final class ActivityUtils {
    /**
     * Live activities in order of their last start or resume; the last is on top.
     */
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    static {
        // Registered on first use of the class, so activities already running are missed until
        // they resume again.
        Utils.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                toTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                toTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    private ActivityUtils() {
    }

    private static void toTop(Activity activity) {
        synchronized (ACTIVITIES) {
            // Removing first keeps one entry per activity however often it resumes.
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }

    /**
     * The activity on top; activities made before this class was first used are found through the
     * process's ActivityThread. Null when there is none.
     */
    public static Activity getTopActivity() {
        synchronized (ACTIVITIES) {
            // Scans from the top down, so a finishing top activity yields to the one below it.
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity activity = ACTIVITIES.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
        }
        Activity found = null;
        try {
            // Reads the records of this process's activities held by ActivityThread.
            Field field = ActivityThread.class.getDeclaredField("mActivities");
            field.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) field.get(ActivityThread.currentActivityThread());
            for (Object record : records.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null && !activity.isFinishing()) {
                    Field pausedField = record.getClass().getDeclaredField("paused");
                    pausedField.setAccessible(true);
                    // An unpaused record is the foreground activity and wins at once; otherwise
                    // the last live paused one seen is kept.
                    if (!pausedField.getBoolean(record)) {
                        return activity;
                    }
                    found = activity;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Any reflection failure is logged, and whatever was found before it is returned,
            // possibly null.
            e.printStackTrace();
        }
        return found;
    }

    /**
     * Starts from the top activity, or from the application as a new task when there is none.
     */
    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = Utils.getApp();
            // Starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Finishes every live activity of that class.
     */
    public static void finishActivity(Class<? extends Activity> clz) {
        LinkedList<Activity> copy;
        synchronized (ACTIVITIES) {
            // Finishing on a copy, outside the lock, keeps the destroy callback's removals from
            // changing the list being walked.
            copy = new LinkedList<>(ACTIVITIES);
        }
        for (Activity activity : copy) {
            // Exact class match: subclasses are not finished.
            if (activity.getClass().equals(clz) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
