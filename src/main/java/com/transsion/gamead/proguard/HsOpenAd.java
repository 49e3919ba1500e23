/*
 * Loads and shows a splash-style app-open ad through TSplashAd. doLoad creates a new splash ad for
 * the ad unit and registers HsOpenAdListener through the request body. It also sets an
 * OpenAdSkipListener for skip presses and countdown end, then starts loading. showAd renders the
 * ad into a new TSplashView for the activity, and readiness is whatever the held splash ad
 * reports.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.google.gson.Gson;
import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.mediation.ad.TSplashAd;
import com.tornetra.mediation.ad.TSplashView;
import com.transsion.game.analytics.GameAnalytics;

public final class HsOpenAd extends AppOpenAdBase {

    /**
     * Replaced on each doLoad; null before the first load and after cleanup.
     */
    public TSplashAd splashAd;

    public final Gson gson = new Gson();

    @Override
    public final void showAd(Activity activity) {
        GameAnalytics.tracker(tracker.callShowEvent().bundle);
        // Needs a prior load; the call-show event is tracked before the show request.
        this.splashAd.showAd(new TSplashView(activity));
        AdLogger.debug("GAD_Open", "Request call show open ad by hs.");
    }

    @Override
    public final boolean isReady() {
        return this.splashAd != null && this.splashAd.hasAd();
    }

    @Override
    public final void doLoad() {
        if (!checkContext()) {
            return;
        }
        // Each load builds a new splash ad and stores it in splashAd in place of any earlier one.
        this.splashAd = new TSplashAd(this.context, adUnitId);
        // Load results reach HsOpenAdListener through the request body's additional listener, not
        // through a setter on the splash ad.
        this.splashAd.setRequestBody(new TAdRequestBody.AdRequestBodyBuild().setAdditionalListener(new HsOpenAdListener(this)).build());
        // A skip press and the end of the countdown are both handled as a close by
        // OpenAdSkipListener.
        this.splashAd.setOnSkipListener(new OpenAdSkipListener(this));
        GameAnalytics.tracker(tracker.callLoadEvent().setType(retryMode).bundle);
        AdLogger.debug("GAD_Open", "Call load open ad by hs, the ad unit = " + adUnitId);
        this.splashAd.loadAd();
    }

    @Override
    public final void onCleanup() {
        AdLogger.debug("GAD_Open", "On open destroy by hs.");
        if (this.splashAd != null) {
            // Destroyed and dropped, so isReady reports false afterwards.
            this.splashAd.destroy();
            this.splashAd = null;
        }
    }

    @Override
    public final String getAdName() {
        return "hs";
    }
}
