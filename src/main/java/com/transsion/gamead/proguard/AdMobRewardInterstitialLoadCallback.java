/*
 * AdMob load callback that reports each load result through the owner's event tracker and updates
 * the owning AdMobRewardInterstitialAd. On failure it reports the error code and message, clears
 * any ad the owner still holds, and calls the owner's onLoadFailed. On success it stamps the load
 * time, attaches a paid-event listener, stores the ad and calls onLoadSuccess.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.transsion.game.analytics.GameAnalytics;

public final class AdMobRewardInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final AdMobRewardInterstitialAd owner;

    public AdMobRewardInterstitialLoadCallback(AdMobRewardInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        final int code = loadAdError.getCode();
        String message = loadAdError.getMessage();
        AdLogger.error("GAD_RewardInterstitial",
                "On load reward interstitial error by admob , the error code = " + code + ", the error message = "
                        + message);
        // The response id can only be reported when an earlier ad is still held; otherwise the
        // failure event carries no responseId.
        if (owner.rewardedAd != null) {
            GameAnalytics.tracker(owner.eventTracker.loadEvent().setResult(0).setCode(code)
                    .setMessage(message).setType(owner.retryMode)
                    .setResponseId(owner.rewardedAd.getResponseInfo().getResponseId()).bundle);
            // Clearing the ad makes the owner's isReady return false.
            owner.rewardedAd = null;
        } else {
            GameAnalytics.tracker(owner.eventTracker.loadEvent().setResult(0).setCode(code)
                    .setMessage(message).setType(owner.retryMode).bundle);
        }
        // Called after reporting and clearing, so the owner's failure handling already sees no
        // ready ad.
        owner.onLoadFailed(code, message);
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        // isReady treats the ad as expired one hour after this timestamp.
        owner.loadTime = System.currentTimeMillis();
        // The paid-event listener is attached before the ad is stored, so paid events from the
        // first show are reported.
        if (rewardedAd != null) {
            rewardedAd.setOnPaidEventListener(new AdMobPaidEventListener(owner, rewardedAd));
        }
        GameAnalytics.tracker(owner.eventTracker.loadEvent().setResult(1)
                .setResponseId(rewardedAd.getResponseInfo().getResponseId()).setType(owner.retryMode).bundle);
        // Stored before onLoadSuccess, so isReady is already true when the owner's success
        // handling runs.
        owner.rewardedAd = rewardedAd;
        owner.onLoadSuccess();
    }
}
