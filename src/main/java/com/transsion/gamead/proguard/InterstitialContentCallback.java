/*
 * Receives AdMob full-screen events for one shown interstitial and mirrors them onto the owning
 * AdMobInterstitialAd. Each handler updates the owner's showing flag or held ad, sends a tracker
 * event built from the owner's interstitialReport, and then notifies the owner's show listener if
 * one is set. When the owner still holds the AdMob ad, the event carries its response ID. Close
 * and show failure drop that ad, and a close can trigger an automatic reload.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.AdController;
import com.transsion.gamead.AdHelper;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    /**
     * Activity the ad was shown on, reused as the context for the automatic reload after close.
     */
    public final Activity activity;
    public final AdMobInterstitialAd owner;

    public InterstitialContentCallback(AdMobInterstitialAd adMobInterstitialAd, Activity activity) {
        this.owner = adMobInterstitialAd;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdLogger.info("GAD_Interstitial", "On interstitial ad clicked by admob.");
        if (this.owner.interstitialAd != null) {
            // The response ID is attached only while the owner still holds the loaded ad.
            GameAnalytics.tracker(this.owner.interstitialReport.clickEvent().setResponseId(this.owner.interstitialAd.getResponseInfo().getResponseId()).bundle);
        } else {
            GameAnalytics.tracker(this.owner.interstitialReport.clickEvent().bundle);
        }
        GameAdShowListener gameAdShowListener = this.owner.showListener;
        if (gameAdShowListener != null) {
            gameAdShowListener.onClick();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdLogger.info("GAD_Interstitial", "On close interstitial ad by admob.");
        if (this.owner.interstitialAd != null) {
            GameAnalytics.tracker(this.owner.interstitialReport.closeEvent().setResponseId(this.owner.interstitialAd.getResponseInfo().getResponseId()).bundle);
            // A closed interstitial cannot be shown again, so the reference is dropped and
            // showing cleared. The next show needs a new load.
            this.owner.interstitialAd = null;
        } else {
            GameAnalytics.tracker(this.owner.interstitialReport.closeEvent().bundle);
        }
        // Cleared on both branches, so a close always ends the showing state.
        this.owner.showing = false;
        GameAdShowListener gameAdShowListener = this.owner.showListener;
        if (gameAdShowListener != null) {
            gameAdShowListener.onClose();
        }
        // The preload flag is set before loadInterstitial is called, inside one block. The lock is
        // this callback object, so it only orders calls made through this same callback.
        if (AdConfigHelper.canInterstitialPreload()) {
            AdLogger.info("GAD_Interstitial", "Auto load interstitial ad while ad close by admob.");
            synchronized (this) {
                AdConfigHelper.preloadFlag = true;
                AdHelper.loadInterstitial(this.activity, AdController.getInstance().listener);
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // Resets the show start time stamped when the show began.
        AdAnalyticsHolder.analytics.showStartTime = 0L;
        this.owner.showing = false;
        AdLogger.warn("GAD_Interstitial", "On interstitial ad show failed by admob. The error code = " + adError.getCode() + ",error message = " + adError.getMessage());
        if (this.owner.interstitialAd != null) {
            // The failed ad is reported with result 0 and dropped, so a further show needs a new
            // load.
            GameAnalytics.tracker(this.owner.interstitialReport.showEvent().setResult(0).setCode(adError.getCode()).setMessage(adError.getMessage()).setResponseId(this.owner.interstitialAd.getResponseInfo().getResponseId()).bundle);
            this.owner.interstitialAd = null;
        } else {
            GameAnalytics.tracker(this.owner.interstitialReport.showEvent().setResult(0).setCode(adError.getCode()).setMessage(adError.getMessage()).bundle);
        }
        GameAdShowListener gameAdShowListener = this.owner.showListener;
        if (gameAdShowListener != null) {
            // The listener gets the same code and message that were tracked.
            gameAdShowListener.onShowFailed(adError.getCode(), adError.getMessage());
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        AdLogger.info("GAD_Interstitial", "On interstitial ad was impression by admob.");
        // An impression also counts as showing, in case it is reported without a separate showed
        // event.
        this.owner.showing = true;
        GameAdShowListener gameAdShowListener = this.owner.showListener;
        if (gameAdShowListener != null) {
            gameAdShowListener.onAdImpression();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        this.owner.showing = true;
        AdLogger.info("GAD_Interstitial", "On interstitial ad was show by admob.");
        InterstitialAd interstitialAd = this.owner.interstitialAd;
        if (interstitialAd != null) {
            ResponseInfo responseInfo = interstitialAd.getResponseInfo();
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            this.owner.lastResponseId = responseInfo.getResponseId();
            // getLoadedAdapterResponseInfo can be null, in which case the previous
            // lastAdSourceId is kept.
            if (loadedAdapterResponseInfo != null) {
                this.owner.lastAdSourceId = loadedAdapterResponseInfo.getAdSourceId();
            }
        }
        this.owner.showing = true;
        // Result 1 with the stored response and ad-source IDs; if the owner no longer holds the
        // ad, the values from an earlier show or paid event are sent.
        GameAnalytics.tracker(this.owner.interstitialReport.showEvent().setResult(1).setAdSourceId(this.owner.lastAdSourceId).setResponseId(this.owner.lastResponseId).bundle);
        GameAdShowListener gameAdShowListener = this.owner.showListener;
        if (gameAdShowListener != null) {
            gameAdShowListener.onShow();
        }
    }
}
