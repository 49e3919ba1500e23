/*
 * Handles full-screen events of an AdMob rewarded interstitial for its owning ad. Each event is
 * tracked with the owner's eventTracker and then forwarded to the owner's showListener, if one is
 * set. The response id is added only while the owner still holds rewardedAd. Dismissal and a
 * failed show both clear rewardedAd, so later events carry no response id. Dismissal also starts
 * the next load when reward preloading is allowed.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class AdMobRewardInterstitialCallback extends FullScreenContentCallback {

    /**
     * The ad whose rewardedAd, showListener, eventTracker and id fields this callback reads and
     * writes.
     */
    public final AdMobRewardInterstitialAd owner;

    public AdMobRewardInterstitialCallback(AdMobRewardInterstitialAd ad) {
        this.owner = ad;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdLogger.info("GAD_RewardInterstitial", "On click reward interstitial ad by admob.");
        // The response id comes only from the held ad, so once the ad is cleared the event goes
        // out without one.
        if (owner.rewardedAd != null) {
            GameAnalytics.tracker(owner.eventTracker.clickEvent().setResponseId(owner.rewardedAd.getResponseInfo().getResponseId()).bundle);
        } else {
            GameAnalytics.tracker(owner.eventTracker.clickEvent().bundle);
        }
        if (owner.showListener != null) {
            owner.showListener.onClick();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdLogger.info("GAD_RewardInterstitial", "On close reward interstitial ad by admob.");
        if (owner.rewardedAd != null) {
            GameAnalytics.tracker(owner.eventTracker.closeEvent().setResponseId(owner.rewardedAd.getResponseInfo().getResponseId()).bundle);
        } else {
            GameAnalytics.tracker(owner.eventTracker.closeEvent().bundle);
        }
        // Cleared after the close event is tracked, so that event still carries the response id.
        owner.rewardedAd = null;
        if (owner.showListener != null) {
            owner.showListener.onClose();
        }
        // The next load starts only on dismissal, never after a failed show.
        if (AdConfigHelper.canRewardPreload()) {
            owner.autoLoadNext();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdLogger.error("GAD_RewardInterstitial", "On reward interstitial ad failed to show by admob. The error code = " + adError.getCode() + ", the error message = " + adError.getMessage());
        if (owner.rewardedAd != null) {
            GameAnalytics.tracker(owner.eventTracker.showEvent().setResult(0).setCode(adError.getCode()).setMessage(adError.getMessage()).setResponseId(owner.rewardedAd.getResponseInfo().getResponseId()).bundle);
            // Dropped only after the failure event has been tracked with its response id.
            owner.rewardedAd = null;
        } else {
            GameAnalytics.tracker(owner.eventTracker.showEvent().setResult(0).setCode(adError.getCode()).setMessage(adError.getMessage()).bundle);
        }
        if (owner.showListener != null) {
            owner.showListener.onShowFailed(adError.getCode(), adError.getMessage());
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        AdLogger.debug("GAD_RewardInterstitial", "On reward interstitial ad impression by admob.");
        if (owner.showListener != null) {
            owner.showListener.onAdImpression();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // The show listener is told before the ids are read and the show event is tracked.
        if (owner.showListener != null) {
            owner.showListener.onShow();
        }
        AdLogger.info("GAD_RewardInterstitial", "On reward interstitial ad show by admob.");
        if (owner.rewardedAd != null) {
            ResponseInfo responseInfo = this.owner.rewardedAd.getResponseInfo();
            // The ids are saved on the owner so they outlive the ad object; if no adapter info was
            // loaded, adSourceId keeps its previous value.
            this.owner.responseId = responseInfo.getResponseId();
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            if (loadedAdapterResponseInfo != null) {
                this.owner.adSourceId = loadedAdapterResponseInfo.getAdSourceId();
            }
        }
        // Tracked even when rewardedAd is null, using whatever ids the owner last stored.
        GameAnalytics.tracker(owner.eventTracker.showEvent().setResult(1).setAdSourceId(owner.adSourceId).setResponseId(owner.responseId).bundle);
    }
}
