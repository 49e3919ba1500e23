package com.transsion.gamead.proguard;

import android.app.Activity;

/**
 * The activity events AdActivityMonitor passes on to its callbacks.
 */
public interface AdLifecycleListener {
    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    /**
     * Called when the current activity is paused, so nothing is shown on it any more.
     */
    void clearCurrentActivity();
}
