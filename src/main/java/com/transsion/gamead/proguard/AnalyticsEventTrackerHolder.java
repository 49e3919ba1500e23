package com.transsion.gamead.proguard;

public abstract class AnalyticsEventTrackerHolder {
    /**
     * The single tracker of activity changes, fed by AdActivityMonitor and made ready at init.
     */
    public static final AnalyticsEventTracker tracker = new AnalyticsEventTracker();
}
