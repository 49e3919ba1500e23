/*
 * Drives an interstitial ad through the hs TInterstitialAd. doLoad builds a fresh TInterstitialAd
 * for adUnitId, attaches an InterstitialAdListener that wraps this controller, and starts the
 * load. The listener reports back through onLoadSuccess or onLoadFailed and writes showing,
 * canLoad and interstitialAd directly. showAd displays the ad and blocks further loads, and the
 * listener's close and show-error callbacks, or onCleanup, lift that block again. The shared gson
 * instance turns the SDK's AdditionalInfo into JSON for analytics events.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.google.gson.Gson;
import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.mediation.ad.TInterstitialAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.constant.AdStatus;

/**
 * The interstitial ad controller backed by hs.
 */
public final class InterstitialAdController extends AbstractInterstitialAd {

    /**
     * Set on each doLoad that passes the context check, and set to null by onCleanup and by the
     * listener after a failed load, a failed show or a preload on close.
     */
    public TInterstitialAd interstitialAd;
    public final Gson gson = new Gson();
    /**
     * Starts true so the first load runs; it is public because InterstitialAdListener resets it.
     */
    public boolean canLoad = true;

    @Override
    public final void doLoad(){
        // canLoad is false from showAd until close, show error or cleanup. A load in that window
        // fails at once with code -100 and leaves the status FAILED.
        if (!canLoad) {
            String msg = "You should not load while ad is showing.";
            AdLogger.error("GAD_Interstitial" , msg);
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(-100 , msg);
            }
            AdAnalytics.trackLoadFail(-100, "interstitial");
            adStatus = AdStatus.FAILED;
            return;
        }

        String unitId = adUnitId;
        // When checkContext returns false, nothing is created or loaded and no listener callback
        // is made here.
        if (checkContext()) {
            AdLogger.debug("GAD_Interstitial", "Call load interstitial ad by hs , the ad unit = " + unitId);
            GameAnalytics.tracker(interstitialReport.callLoadEvent()
                    .setType(retryMode).bundle);
            // Built on the application context rather than the stored context itself.
            interstitialAd  = new TInterstitialAd(context.getApplicationContext(), unitId);
            TAdRequestBody body = new TAdRequestBody.AdRequestBodyBuild()
                    .setAdditionalListener(new InterstitialAdListener(this))
                    .build();
            interstitialAd.setRequestBody(body);
            interstitialAd.loadAd();
        }
    }

    @Override
    public final boolean isReady() {
        if (interstitialAd != null) {
            // A loaded ad counts as available only while it is not already on screen.
            return interstitialAd.hasAd() && !isShowing();
        }
        return false;
    }

    @Override
    public final boolean isShowing() {
        return showing;
    }

    @Override
    public final void showAd(Activity activity) {
        AdLogger.debug("GAD_Interstitial" , "Call show interstitial ad by hs, the ad unit = " + adUnitId);
        GameAnalytics.tracker(interstitialReport.callShowEvent().bundle);
        // interstitialAd is used without a null check, so callers must make sure isReady is true
        // before calling showAd.
        interstitialAd.show(activity);
        // canLoad is cleared as soon as show is requested, while showing becomes true only later,
        // in the listener's onShow.
        canLoad = false;
    }

    @Override
    public final String getAdName() {
        return "hs";
    }

    @Override
    public final void onCleanup() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // The load block is lifted even when there was no ad to destroy.
        canLoad = true;
        AdLogger.debug("GAD_Interstitial" , "Interstitial was destroy by hs.");
    }

}
