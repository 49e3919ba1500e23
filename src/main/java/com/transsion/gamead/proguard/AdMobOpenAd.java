/*
 * Wraps an AdMob app-open ad. load requests an ad and hands the result to AppOpenLoadCallback.
 * showAd attaches AppOpenFullScreenCallback and displays the cached ad. isReady treats a
 * cached ad as stale once four hours have passed since loadTime.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.transsion.game.analytics.GameAnalytics;

/**
 * AdMob open ad, extends from {@link AppOpenAdBase}
 */
public final class AdMobOpenAd extends AppOpenAdBase {
  public AppOpenAd appOpenAd;
  /**
   * Time of the last load in System.currentTimeMillis milliseconds, compared in isReady;
   * while it stays 0, any cached ad counts as expired.
   */
  public long loadTime = 0;
  public String responseId = "";
  public String adSourceId = "-1";

  /**
   * Check the ad cache.
   *
   * @return true if cached open ad was loaded less than four hours ago, or false
   */
  @Override
  public boolean isReady() {
    // 14400000 ms is 4 hours, so an ad loaded 3 h 59 min ago passes and one loaded exactly 4 h ago
    // does not.
    if (appOpenAd != null && System.currentTimeMillis() - loadTime < 14400000L) {
      return true;
    }
    // A stale ad is dropped here, so a failed check also empties the cache.
    appOpenAd = null;
    return false;
  }

  /**
   * Load ad from admob.
   */
  @Override
  public void doLoad() {
    // checkContext from the base class gates every request; when it refuses, no call-load event is
    // tracked.
    if (!checkContext()) {
      return;
    }
    AdRequest request = new AdRequest.Builder().build();
    GameAnalytics.tracker(tracker.callLoadEvent().setType(retryMode).bundle);
    AdLogger.info("GAD_Open", "Call load open ad by admob, the ad unit = " + adUnitId);
    AppOpenLoadCallback callback = new AppOpenLoadCallback(this);
    AppOpenAd.load(context, adUnitId, request, callback);
  }

  /**
   * Show open ad.
   */
  @Override
  public void showAd(Activity activity) {
    AdLogger.info("GAD_Open", "Call show open by admob.");
    // Keeps the application context rather than the activity for later loads.
    context = activity.getApplicationContext();
    appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
    appOpenAd.show(activity);
    GameAnalytics.tracker(tracker.callShowEvent().bundle);
  }

  /**
   * Destroy the ad.
   */
  @Override
  public void onCleanup() {
    AdLogger.info("GAD_Open", "On open destroy by admob.");
    if (appOpenAd != null) {
      appOpenAd.setFullScreenContentCallback(null);
      appOpenAd.setOnPaidEventListener(null);
      appOpenAd = null;
    }
  }

  /**
   * Get the ad source name.
   *
   * @return AdMob
   */
  @Override
  public String getAdName() {
    return "AdMob";
  }

}
