package com.transsion.gamead.proguard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the application's activities once registered. It passes each activity event on to
 * callbacks and reports the app's moves between background and foreground to
 * AnalyticsEventTrackerHolder.tracker: 0 back to an existing activity, 2 back through a newly
 * created one, 4 left (e.g. home pressed), 5 left with the screen turned off.
 */
public final class AdActivityMonitor implements Application.ActivityLifecycleCallbacks {
    private static final int TYPE_PUSH_HOT_START = 0;
    private static final int TYPE_PUSH_WARM_START = 2;
    private static final int TYPE_HOME_PRESS = 4;
    private static final int TYPE_HOME_PRESS_LOCK = 5;

    public final List<AdLifecycleListener> callbacks = new CopyOnWriteArrayList<>();
    private boolean registered;
    private int startedCount;
    private boolean inBackground;
    private boolean createdInBackground;

    /**
     * Registers with the application; later calls do nothing.
     */
    public final synchronized void register(Application application) {
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (inBackground) {
            createdInBackground = true;
        }
        for (AdLifecycleListener callback : callbacks) {
            callback.onActivityCreated(activity);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only a start from the background counts; the launch and configuration changes do not.
        if (startedCount++ == 0 && inBackground) {
            int type = createdInBackground ? TYPE_PUSH_WARM_START : TYPE_PUSH_HOT_START;
            AnalyticsEventTrackerHolder.tracker.trackEvent(type, activity.getClass().getName());
        }
        inBackground = false;
        createdInBackground = false;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        for (AdLifecycleListener callback : callbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        for (AdLifecycleListener callback : callbacks) {
            callback.clearCurrentActivity();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        for (AdLifecycleListener callback : callbacks) {
            callback.onActivityStopped(activity);
        }
        // The last visible activity stopping sends the app to the background, unless it is only
        // being recreated for a configuration change. Leaving by finishing it is no home press.
        // An activity started before register was never counted, so the count stops at 0.
        startedCount = Math.max(0, startedCount - 1);
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            inBackground = true;
            if (!activity.isFinishing()) {
                PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                boolean screenOn = power == null || power.isInteractive();
                int type = screenOn ? TYPE_HOME_PRESS : TYPE_HOME_PRESS_LOCK;
                AnalyticsEventTrackerHolder.tracker.trackEvent(type, activity.getClass().getName());
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        for (AdLifecycleListener callback : callbacks) {
            callback.onActivityDestroyed(activity);
        }
    }
}
