package com.transsion.gamead.proguard;

/**
 * Process-wide retry setting, set through AdInitializer.Builder.autoRetry.
 */
public final class RetryConfig {
    public static final RetryConfig INSTANCE = new RetryConfig();

    /**
     * When set, a failed load is retried by the ad's RetryScheduler instead of being reported at
     * once. On unless the game turns it off.
     */
    public volatile boolean autoRetry = true;
}
