/*
 * Loads and shows interstitial ads on top of AbstractGameAd. load refuses a second load while one
 * is running, answers at once when an ad is already READY, and otherwise starts a load whose mode
 * comes from a one-shot preload flag. showInterstitial checks the activity and readiness, records
 * the show start time, then hands over to the subclass's showAd.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.transsion.gamead.AdSdkInitializer;
import com.transsion.gamead.AdSourceMapLookup;
import com.transsion.gamead.GameAdDefaults;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.constant.AdSource;

public abstract class AbstractInterstitialAd extends AbstractGameAd implements InterstitialAdApi {
    public boolean showing = false;

    public InterstitialEvent interstitialReport;

    @Override
    public final void load(Context context, GameAdLoadListener gameAdLoadListener) {
        if (checkLoading()) {
            return;
        }
        if (checkAlreadyLoaded()) {
            return;
        }
        // The mode is 1 when the preload flag is set. The flag is cleared only after a load
        // actually starts, so an early return leaves it set for the next call.
        startLoad(context, gameAdLoadListener, AdConfigHelper.preloadFlag ? 1 : 0);
        AdConfigHelper.preloadFlag = false;
    }

    @Override
    public final String getAdUnitId(AdSource adSource) {
        String errorMessage = AdSdkInitializer.lastErrorMessage;
        return (String) AdSourceMapLookup.get(adSource, GameAdDefaults.config.interstitialUnitIds);
    }

    @Override
    public final AdEventTracker getReport() {
        return interstitialReport;
    }

    @Override
    public final void createReport() {
        interstitialReport = new InterstitialEvent(adSource, adUnitId);
    }

    @Override
    public final void showInterstitial(Activity activity, GameAdShowListener gameAdShowListener) {
        // Stored before checkCanShow so that its failure codes reach this listener.
        showListener = gameAdShowListener;
        if (checkCanShow(activity)) {
            return;
        }
        // Uses elapsedRealtime, which keeps running while the device sleeps, so the show start
        // time stays comparable across sleep.
        AdAnalyticsHolder.analytics.showStartTime = SystemClock.elapsedRealtime();
        showAd(activity);
    }

    @Override
    public final String getAdType() {
        return "interstitial";
    }

    @Override
    public final String getLogTag() {
        return "GAD_Interstitial";
    }
}
