/*
 * Receives AdMob interstitial load results for one AdMobInterstitialAd. It reports each result
 * through the owner's interstitialReport, tagged with the owner's retryMode. It then updates the
 * held ad and calls the owner's onLoadFailed or onLoadSuccess.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.transsion.game.analytics.GameAnalytics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdMobInterstitialAd owner;

    public InterstitialLoadCallback(AdMobInterstitialAd adMobInterstitialAd) {
        this.owner = adMobInterstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        int code = loadAdError.getCode();
        String message = loadAdError.getMessage();
        AdLogger.warn("GAD_Interstitial", "On interstitial ad error by admob, the code = " + code + ",the message = " + message);
        // An ad still held from before is reported with its response ID and dropped, so a failed
        // load leaves the owner with no ad.
        if (this.owner.interstitialAd != null) {
            GameAnalytics.tracker(this.owner.interstitialReport.loadEvent().setResult(0).setCode(code).setMessage(message).setType(this.owner.retryMode).setResponseId(this.owner.interstitialAd.getResponseInfo().getResponseId()).bundle);
            this.owner.interstitialAd = null;
        } else {
            GameAnalytics.tracker(this.owner.interstitialReport.loadEvent().setResult(0).setCode(code).setMessage(message).setType(this.owner.retryMode).bundle);
        }
        // Called after the held ad is cleared, with the same code and message that were tracked.
        this.owner.onLoadFailed(code, message);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // Wall-clock time of this load, stored on the owner.
        this.owner.loadTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            // Each loaded ad gets its own paid-event listener bound to the owner and to that ad.
            interstitialAd.setOnPaidEventListener(new PaidEventListener(this.owner, interstitialAd));
        }
        GameAnalytics.tracker(this.owner.interstitialReport.loadEvent().setResult(1).setResponseId(interstitialAd.getResponseInfo().getResponseId()).setType(this.owner.retryMode).bundle);
        // Stored before onLoadSuccess so the owner already holds the new ad when it handles
        // success.
        this.owner.interstitialAd = interstitialAd;
        this.owner.onLoadSuccess();
    }
}
