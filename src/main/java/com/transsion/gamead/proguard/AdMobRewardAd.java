/*
 * Loads and shows an AdMob rewarded ad. doLoad builds a default request and hands a fresh
 * RewardLoadCallback the result. showAd attaches the full-screen and reward-earned listeners to
 * the loaded rewardedAd and shows it. isReady treats an ad loaded an hour or more ago as expired
 * and clears it, and onCleanup detaches the ad's callbacks and drops it.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.transsion.game.analytics.GameAnalytics;

public final class AdMobRewardAd extends RewardAdBase {

    /**
     * Null until a load result stores it; showAd needs it to be non-null.
     */
    public RewardedAd rewardedAd;
    public RewardLoadCallback loadCallback;
    /**
     * Wall-clock milliseconds of the last load; while it is 0, any held ad counts as expired in
     * isReady.
     */
    public long loadTimeMillis = 0;
    public String responseId = "";
    public String adSourceId = "-1";

    @Override
    public final void showAd(Activity activity) {
        AdLogger.debug("GAD_Reward", "Call show reward by admob.");
        // Keeps the application context rather than the activity, so this object does not hold on
        // to the activity.
        this.context = activity.getApplicationContext();
        // Attached before show so the show, dismiss and failure events reach this callback.
        this.rewardedAd.setFullScreenContentCallback(new AdMobRewardCallback(this));
        GameAnalytics.tracker(tracker.callShowEvent().bundle);
        this.rewardedAd.show(activity, new AdMobRewardEarnedListener(this));
    }

    @Override
    public final boolean isReady() {
        // A loaded reward ad is only used within one hour of loading.
        if (this.rewardedAd != null && System.currentTimeMillis() - this.loadTimeMillis < 3600000) {
            // Example: an ad loaded 3,599,999 ms ago is ready, while one loaded 3,600,000 ms ago
            // is dropped.
            return true;
        }
        // Clearing here means an expired ad cannot be shown later, even if the caller ignores the
        // result.
        this.rewardedAd = null;
        return false;
    }

    @Override
    public final void doLoad() {
        // Without a usable context nothing is requested and no call-load event is tracked.
        if (!checkContext()) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        AdLogger.debug("GAD_Reward", "Call load reward ad by admob, the ad unit = " + adUnitId);
        // A fresh callback is made for each load and kept in loadCallback so that onCleanup can
        // drop it.
        loadCallback = new RewardLoadCallback(this);
        GameAnalytics.tracker(tracker.callLoadEvent().setType(retryMode).bundle);
        RewardedAd.load(this.context.getApplicationContext(), adUnitId, request, loadCallback);
    }

    @Override
    public final void onCleanup() {
        AdLogger.debug("GAD_Reward", "On reward destroy by admob.");
        if (this.rewardedAd != null) {
            this.rewardedAd.setFullScreenContentCallback(null);
            this.rewardedAd.setOnPaidEventListener(null);
            this.rewardedAd = null;
        }
        this.loadCallback = null;
    }

    @Override
    public final String getAdName() {
        return "AdMob";
    }
}
