/*
 * Holds one TopOn interstitial. setLoadListener must run first, because it creates the
 * TopOnInterstitialListener that load attaches. load creates a fresh ATInterstitial for each
 * request, and show displays it. The listener's callbacks write back into this object, setting
 * showing and clearing interstitialAd, so isShowing and isReady reflect what TopOn last
 * reported.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.anythink.interstitial.api.ATInterstitial;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.adconfig.AdConfigHelper;

/**
 * TopOn interstitial ad extends from {@link AbstractInterstitialAd}. TopOn {@link ATInterstitial}
 * implementation.
 */
public final class TopOnInterstitialAd extends AbstractInterstitialAd {

  public ATInterstitial interstitialAd;
  public TopOnInterstitialListener listener;

  /**
   * Set the {@link GameAdLoadListener} and create the TopOn interstitial listener.
   *
   * @param loadListener The ad load status callback.
   */
  @Override
  public void setLoadListener(GameAdLoadListener loadListener) {
    this.loadListener = loadListener;
    // Listener creation is tied to setting the load listener; if load runs before this, the new
    // ATInterstitial is given a null listener.
    listener = new TopOnInterstitialListener(this);
  }

  /**
   * Show interstitial ad.
   *
   * @param activity The activity is belong to.
   */
  @Override
  public void showAd(Activity activity) {
    AdLogger.info("GAD_Interstitial",
        "Call show interstitial ad by top on, the ad unit = " + adUnitId);
    // Requires a prior load, because interstitialAd is null before load and after destroy or a
    // video error.
    interstitialAd.show(activity);
    GameAnalytics.tracker(interstitialReport.callShowEvent().bundle);
  }

  /**
   * Determines if ad is loaded for this unit.
   *
   * @return True if an ad is ready to be shown.
   */
  @Override
  public boolean isReady() {
    return interstitialAd != null && interstitialAd.isAdReady();
  }

  /**
   * Load interstitial ad from top on.
   */
  @Override
  public void doLoad() {
    if (!checkContext()) {
      return;
    }
    String unitId = adUnitId;
    AdLogger.info("GAD_Interstitial",
        "Call load interstitial ad by top on , the ad unit = " + unitId);
    // A new ATInterstitial replaces the previous one on every load, built with the application
    // context.
    interstitialAd = new ATInterstitial(context.getApplicationContext(), unitId);
    interstitialAd.setAdListener(listener);
    interstitialAd.load();
    GameAnalytics.tracker(interstitialReport.callLoadEvent().setType(retryMode).bundle);
    // Clears the flag that the close callback raises before an automatic reload.
    AdConfigHelper.preloadFlag = false;
  }

  /**
   * Get top on ad source name.
   *
   * @return TopOn
   */
  @Override
  public String getAdName() {
    return "TopOn";
  }

  @Override
  public boolean isShowing() {
    // showing is true from the show or video-start callback until the close or video-error
    // callback.
    return showing;
  }

  /**
   * Destroy the interstitial ad.
   */
  @Override
  public void onCleanup() {
    // Detaching first stops pending TopOn callbacks from reaching the listener after teardown.
    if (interstitialAd != null) {
      interstitialAd.setAdListener(null);
    }
    listener = null;
    interstitialAd = null;
    AdLogger.info("GAD_Interstitial", "Interstitial was destroy by top on.");
  }

}
