/*
 * Holds one shared AdShowAnalytics instance for the whole process.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.analytics.AdShowAnalytics;

public abstract class AdAnalyticsHolder {
    public static final AdShowAnalytics analytics = new AdShowAnalytics();
}
