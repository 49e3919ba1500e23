/*
 * Reward ad backed by the hs TRewardedAd, plugged into RewardAdBase's load/show flow. doLoad
 * builds a new TRewardedAd for each request and attaches an HsRewardAdListener, which reports load
 * and show callbacks back through this object's tracker and listeners. The Gson instance is shared
 * with that listener to turn AdditionalInfo into the hsInfo event field.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.google.gson.Gson;
import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.mediation.ad.TRewardedAd;
import com.transsion.game.analytics.GameAnalytics;

/**
 * The type Hs reward ad.
 */
public final class HsRewardAd extends RewardAdBase {
    public final Gson gson;
    /**
     * The rewarded ad.
     */
    public TRewardedAd rewardedAd;

    /**
     * Instantiates a new hs reward ad.
     */
    public HsRewardAd() {
        gson = new Gson();
    }

    @Override
    public final void showAd(Activity activity) {
        AdLogger.info("GAD_Reward", "Call show reward ad by hs.");
        GameAnalytics.tracker(tracker.callShowEvent().bundle);
        // rewardedAd must be non-null here; isReady is what guarantees it.
        rewardedAd.show(activity);
    }

    @Override
    public final boolean isReady() {
        TRewardedAd rewardedAd = this.rewardedAd;
        // Both a live object and hasAd are required, so an instance that was created but has not
        // finished loading reads as not ready.
        return rewardedAd != null && rewardedAd.hasAd();
    }

    @Override
    public final void doLoad() {
        String adUnitId = this.adUnitId;
        if (!checkContext()) {
            return;
        }
        AdLogger.info("GAD_Reward", "Call load reward ad by hs , "
                + "ad unit id = " + adUnitId);
        GameAnalytics.tracker(tracker.callLoadEvent()
                .setType(retryMode).bundle);
        // Each load replaces the previous TRewardedAd reference without destroying it here; the
        // listener destroys a failed one, and onCleanup destroys the current one.
        rewardedAd = new TRewardedAd(context.getApplicationContext(), adUnitId);
        rewardedAd.setRequestBody(new TAdRequestBody.AdRequestBodyBuild().setAdditionalListener(new HsRewardAdListener(this)).build());
        rewardedAd.loadAd();
    }

    @Override
    public final void onCleanup() {
        AdLogger.info("GAD_Reward", "On reward destroy by hs.");
        // destroy rewarded ad
        TRewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.destroy();
            this.rewardedAd = null;
        }
    }

    @Override
    public final String getAdName() {
        return "hs";
    }
}
