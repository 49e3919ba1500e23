/*
 * Reward ad backed by TopOn's ATRewardVideoAd, plugged into RewardAdBase's load/show flow.
 * setLoadListener stores the caller's listener and creates the TopOnRewardListener that doLoad
 * later attaches to each new ATRewardVideoAd. isReady defers to the SDK's isAdReady. onCleanup
 * detaches the listener and drops both references.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdLoadListener;

/**
 * The type Top on reward ad.
 */
public final class TopOnRewardAd extends RewardAdBase {
    /**
     * The rewarded ad.
     */
    public ATRewardVideoAd rewardVideoAd;

    @Override
    public final void showAd(Activity activity) {
        AdLogger.info("GAD_Reward", "Call show reward ad by top on.");
        GameAnalytics.tracker(tracker.callShowEvent().bundle);
        // rewardVideoAd must be non-null here; isReady is what guarantees it.
        rewardVideoAd.show(activity);
    }

    @Override
    public final boolean isReady() {
        ATRewardVideoAd rewardedAd = this.rewardVideoAd;
        return rewardedAd != null && rewardedAd.isAdReady();
    }

    @Override
    public final void doLoad() {
        if (!checkContext()) {
            return;
        }
        String adUnitId = this.adUnitId;
        AdLogger.info("GAD_Reward", "Call load reward ad by top on , " + "ad unit id = " + adUnitId);
        GameAnalytics.tracker(tracker.callLoadEvent()
                .setType(retryMode).bundle);
        rewardVideoAd = new ATRewardVideoAd(context.getApplicationContext(), adUnitId);
        // adListener is created only in setLoadListener and cleared by onCleanup, so the listener
        // attached here is whatever setLoadListener last built.
        rewardVideoAd.setAdListener(adListener);
        rewardVideoAd.load();
    }

    @Override
    public final void setLoadListener(GameAdLoadListener listener) {
        this.loadListener = listener;
        // A fresh listener is built on every call, so the next load reports through the new
        // instance.
        adListener = new TopOnRewardListener(this);
    }

    /**
     * The Ad listener.
     */
    public TopOnRewardListener adListener;

    @Override
    public final void onCleanup() {
        AdLogger.info("GAD_Reward", "On reward destroy by top on.");
        // destroy rewarded ad
        ATRewardVideoAd rewardVideoAd = this.rewardVideoAd;
        if (rewardVideoAd != null) {
            // The listener is detached so the dropped ad no longer calls into this object; no
            // destroy call is made on the SDK ad.
            rewardVideoAd.setAdListener(null);
        }
        this.rewardVideoAd = null;
        adListener = null;
    }

    @Override
    public final String getAdName() {
        return "TopOn";
    }
}
