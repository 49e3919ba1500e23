package com.transsion.gamead.analytics;

/**
 * The show and click stamps of the current full-screen ad, kept with the offline-click fields in
 * one process-wide object (AdAnalyticsHolder.analytics). 0 means no stamp.
 */
public final class AdShowAnalytics extends OfflineAdClickListener {
    /**
     * When the current ad was shown.
     */
    public long showStartTime;
    /**
     * When an ad was last clicked.
     */
    public long lastClickTime;
}
