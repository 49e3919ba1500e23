/*
 * AdMob-backed rewarded interstitial that plugs into the AbstractGameAd load/show flow. load runs
 * the base-class checks, then startLoad, which reaches doLoad. doLoad sends the AdMob request with
 * a fresh AdMobRewardInterstitialLoadCallback, and that callback stores the loaded ad and its load
 * time back on this object. showRewardInterstitial checks the activity, stamps the shared show
 * start time and calls showAd, which attaches the full-screen and reward callbacks. eventTracker
 * is created by createReport and is dereferenced in doLoad and showAd, so createReport must run
 * before either.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.AdSdkInitializer;
import com.transsion.gamead.AdSourceMapLookup;
import com.transsion.gamead.GameAdDefaults;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.constant.AdSource;

public final class AdMobRewardInterstitialAd extends AbstractGameAd implements RewardInterstitialAd {
    /**
     * The reward interstitial event.
     */
    public RewardInterstitialEvent eventTracker;
    /**
     * The reward ad.
     */
    public RewardedInterstitialAd rewardedAd = null;
    /**
     * The load time.
     */
    public long loadTime = 0L;

    /**
     * Read by AdMobPaidEventListener as the ad source id in paid events.
     */
    public String adSourceId;
    /**
     * Overwritten by AdMobPaidEventListener with the response id of each paid event.
     */
    public String responseId;
    /**
     * The load callback.
     */
    public AdMobRewardInterstitialLoadCallback loadCallback;

    public AdMobRewardInterstitialAd() {
    }

    @Override
    public final void load(Context context, GameAdLoadListener listener) {
        // Either check returning true ends the call, so a second load while one is in flight or
        // already loaded starts no new request.
        if (checkLoading()) {
            return;
        }
        if (checkAlreadyLoaded()) {
            return;
        }
        startLoad(context, listener, 0);
    }

    @Override
    public final AdEventTracker getReport() {
        return eventTracker;
    }

    @Override
    public final boolean isReady() {
        // a loaded ad is kept for at most one hour
        if (rewardedAd == null || System.currentTimeMillis() - loadTime >= 3600000L) {
            rewardedAd = null;
            return false;
        }
        return true;
    }

    @Override
    public final void doLoad() {
        if (!checkContext()) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        AdLogger.info("GAD_RewardInterstitial", "Call load reward interstitial ad by admob, "
                + "the ad unit = " + adUnitId);
        // A new callback is made per request so each load reports through its own instance;
        // onCleanup drops the reference.
        loadCallback = new AdMobRewardInterstitialLoadCallback(this);
        GameAnalytics.tracker(eventTracker.callLoadEvent().setType(retryMode).bundle);
        RewardedInterstitialAd.load(context.getApplicationContext(), adUnitId, request,
                loadCallback);
    }

    @Override
    public final String getAdType() {
        return "rewardInterstitial";
    }

    @Override
    public final String getAdUnitId(AdSource adSource) {
        return (String) AdSourceMapLookup.get(adSource, GameAdDefaults.config.rewardInterstitialUnitIds);
    }

    @Override
    public final void showAd(Activity activity) {
        AdLogger.info("GAD_RewardInterstitial", "Call show reward interstitial by admob.");
        // The stored context becomes the application context, so the activity is not retained
        // after showing.
        context = activity.getApplicationContext();
        // The full-screen callback is set before show so that no show-time events are missed;
        // rewardedAd must be non-null here, which callers rely on checkCanShow and isReady for.
        rewardedAd.setFullScreenContentCallback(new AdMobRewardInterstitialCallback(this));
        GameAnalytics.tracker(eventTracker.callShowEvent().bundle);
        rewardedAd.show(activity, new AdMobRewardInterstitialEarnedListener(this));
    }

    @Override
    public final void onCleanup() {
        AdLogger.info("GAD_RewardInterstitial", "On reward interstitial destroy by admob.");
        // destroy rewarded ad
        if (rewardedAd != null) {
            // Detaching both callbacks stops the released AdMob ad from reporting back into this
            // instance.
            rewardedAd.setFullScreenContentCallback(null);
            rewardedAd.setOnPaidEventListener(null);
            rewardedAd = null;
        }
        loadCallback = null;
    }

    @Override
    public final void createReport() {
        eventTracker = new RewardInterstitialEvent(adSource, adUnitId);
    }

    @Override
    public final String getAdName() {
        return "AdMob";
    }

    @Override
    public final String getLogTag() {
        return "GAD_RewardInterstitial";
    }

    @Override
    public final void showRewardInterstitial(Activity activity, final GameAdRewardShowListener listener) {
        this.showListener = listener;
        // A true result means the ad cannot be shown; the stored listener is still replaced before
        // this check.
        if (checkCanShow(activity)) {
            return;
        }
        // The shared show start time is stamped just before showing; a show error elsewhere resets
        // it to 0.
        AdAnalyticsHolder.analytics.showStartTime = SystemClock.elapsedRealtime();
        showAd(activity);
    }
}
