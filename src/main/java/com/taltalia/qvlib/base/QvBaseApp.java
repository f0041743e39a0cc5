package com.taltalia.qvlib.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base of the app. Keeps the one instance and the stack of open activities, which the
 * activity bases add to in onCreate and remove from in onDestroy.
 */
public class QvBaseApp extends Application {

    private static QvBaseApp instance;

    private static final List<Activity> activitys = new ArrayList<>();

    private static int startedCount;

    public static QvBaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, android.os.Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                QvBaseApp.this.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedCount > 0) startedCount--;
                QvBaseApp.this.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** An activity of the app came to the foreground; for subclasses. */
    public void onActivityStarted(Activity activity) {
    }

    /** An activity of the app left the foreground; for subclasses. */
    public void onActivityStopped(Activity activity) {
    }

    public static synchronized void addActivity(Activity activity) {
        if (!activitys.contains(activity)) {
            activitys.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activitys.remove(activity);
    }

    /**
     * The open activities, oldest first. The list is the live stack; callers only read it.
     */
    public static List<Activity> getActivitys() {
        return activitys;
    }

    public static int getActivityCount() {
        return activitys.size();
    }

    /**
     * True when no activity of the app is started (visible).
     */
    public static boolean isBackground() {
        return startedCount <= 0;
    }

    public static synchronized void exitAllActivitys() {
        for (Activity activity : new ArrayList<>(activitys)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activitys.clear();
    }
}
