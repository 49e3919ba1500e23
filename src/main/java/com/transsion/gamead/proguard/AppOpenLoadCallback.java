/*
 * Receives AdMob load results for an app-open ad on behalf of AdMobOpenAd. It sends a load
 * analytics event with result 1 or 0 and hands the outcome to the manager through onLoadSuccess or
 * onLoadFailed.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.transsion.game.analytics.GameAnalytics;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AdMobOpenAd manager;

    public AppOpenLoadCallback(AdMobOpenAd manager) {
        this.manager = manager;
    }

    public final void onAdLoaded(AppOpenAd appOpenAd) {
        // The load time is recorded before anything else, so it reflects when the ad arrived.
        this.manager.loadTime = System.currentTimeMillis();
        if (appOpenAd != null) {
            // Attached before the ad is handed to the manager, so revenue is reported for any
            // later show.
            appOpenAd.setOnPaidEventListener(new AppOpenPaidListener(this.manager, appOpenAd));
        }
        GameAnalytics.tracker(this.manager.tracker.loadEvent().setResult(1).setResponseId(appOpenAd.getResponseInfo().getResponseId()).bundle);
        // The ad is stored before onLoadSuccess so that the manager finds it when notified.
        this.manager.appOpenAd = appOpenAd;
        this.manager.onLoadSuccess();
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int code = loadAdError.getCode();
        String message = loadAdError.getMessage();
        AdLogger.error("GAD_Open", "On load open error by admob , the error code = " + code + ", the error message = " + message);
        // An ad still held from an earlier load is reported with its response id and then
        // discarded, so a failed reload leaves no ad.
        if (this.manager.appOpenAd != null) {
            GameAnalytics.tracker(this.manager.tracker.loadEvent().setResult(0).setCode(code).setMessage(message).setResponseId(this.manager.appOpenAd.getResponseInfo().getResponseId()).bundle);
            this.manager.appOpenAd = null;
        } else {
            GameAnalytics.tracker(this.manager.tracker.loadEvent().setResult(0).setCode(code).setMessage(message).bundle);
        }
        this.manager.onLoadFailed(code, message);
    }
}
