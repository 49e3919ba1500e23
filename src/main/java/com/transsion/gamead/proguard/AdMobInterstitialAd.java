/*
 * Wraps an AdMob interstitial. doLoad requests an ad for the configured unit id and hands the
 * result to a new InterstitialLoadCallback. showAd attaches a full-screen content callback and
 * shows the ad. onCleanup detaches listeners and drops the ad. Each load and show request is
 * reported to GameAnalytics before the SDK call, and isReady accepts a loaded ad only within an
 * hour of loadTimeMillis.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.transsion.game.analytics.GameAnalytics;

public final class AdMobInterstitialAd extends AbstractInterstitialAd {
    /**
     * Wall-clock time of the last load, compared in isReady; while it is 0 the elapsed time is the
     * full epoch offset, so any held ad reads as expired.
     */
    public long loadTimeMillis = 0;
    public InterstitialAd interstitialAd;
    public InterstitialLoadCallback adLoadCallback;
    public String lastResponseId = "";
    public String lastAdSourceId = "-1";

    @Override
    public final void showAd(final Activity activity) {
        AdLogger.info("GAD_Interstitial", "User request show interstitial ad by admob.");
        // Only the application context is kept in the shared context field, not the activity
        // itself.
        this.context=activity.getApplicationContext();
        // The content callback is attached before show so that the full-screen events of this
        // display reach it.
        this.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(
            this,
            activity
        ));
        GameAnalytics.tracker(this.interstitialReport.callShowEvent().bundle);
        this.interstitialAd.show(activity);
    }

    @Override
    public final void doLoad() {
        // Without a usable context nothing is requested and no load event is reported.
        if (!this.checkContext()) {
            return;
        }
        String unitId = this.adUnitId;
        AdRequest request = new AdRequest.Builder().build();
        AdLogger.info("GAD_Interstitial", "Call load interstitial ad by admob , the ad unit = " + unitId);
        // A fresh callback for each load; onCleanup sets it back to null.
        this.adLoadCallback = new InterstitialLoadCallback(this);
        GameAnalytics.tracker(this.interstitialReport.callLoadEvent().setType(this.retryMode).bundle);
        InterstitialAd.load(this.context.getApplicationContext(), unitId, request, this.adLoadCallback);
    }

    @Override
    public final void onCleanup() {
        // Both listeners are detached before the reference is dropped, so the SDK ad object no
        // longer holds callbacks into this wrapper.
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.setFullScreenContentCallback(null);
            this.interstitialAd.setOnPaidEventListener(null);
            this.interstitialAd = null;
        }
        this.showing = false;
        this.adLoadCallback=null;
        AdLogger.info("GAD_Interstitial", "On internal ad was destroy by admob.");
    }

    @Override
    public final String getAdName() {
        return "AdMob";
    }

    @Override
    public final boolean isReady() {
        if (this.interstitialAd!=null) {
            long loadTime = this.loadTimeMillis;
            long curr = System.currentTimeMillis();
            long elapsed = curr-loadTime;
            // An ad loaded more than an hour ago is treated as expired
            long maxAge = 3600000L;
            // Example: an ad loaded at t=1,000,000 ms and checked at t=4,000,000 gives elapsed
            // 3,000,000, which is below 3,600,000, so it is ready. Checked at t=4,700,000 it is
            // discarded.
            if (elapsed < maxAge) {
                return true;
            }
        }
        // Reached when there is no ad or the ad is expired, so isReady also discards an expired
        // ad, and later calls stay false until a new load sets it again.
        this.interstitialAd = null;
        return false;
    }

    @Override
    public final boolean isShowing() {
        return this.showing;
    }
}
