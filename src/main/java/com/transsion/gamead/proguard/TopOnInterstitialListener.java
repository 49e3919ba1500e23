/*
 * Bridges TopOn interstitial callbacks into the owning TopOnInterstitialAd. Each callback sends an
 * analytics event built from the ad's tracker and updates shared fields on the ad, such as
 * showing and interstitialAd. It then forwards the callback to the app's show listener when one
 * is set. Load outcomes go to ad.onLoadSuccess or ad.onLoadFailed, and a close can start a new
 * load through AdHelper when preloading is allowed. The listener keeps no state of its own;
 * everything it reads or writes lives on the ad passed in.
 */
package com.transsion.gamead.proguard;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.AdController;
import com.transsion.gamead.AdHelper;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class TopOnInterstitialListener implements ATInterstitialListener {

  public final TopOnInterstitialAd ad;

  public TopOnInterstitialListener(TopOnInterstitialAd ad) {
    this.ad = ad;
  }

  @Override
  public void onInterstitialAdLoaded() {
    GameAnalytics.tracker(ad.interstitialReport
        .loadEvent()
        .setResult(1)
        .setType(ad.retryMode)
        .bundle);
    ad.onLoadSuccess();
  }

  @Override
  public void onInterstitialAdLoadFail(AdError adError) {
    // These defaults stay when adError is null or its code string is not an integer. For example,
    // code "abc" makes parseInt throw, so code stays -100 and message stays "", because getDesc
    // runs only after a successful parse.
    int code = -100;
    String message = "";
    if (adError != null) {
      try {
        code = Integer.parseInt(adError.getCode());
        message = adError.getDesc();
      } catch (Exception e) {
        AdLogger.error("GAD_Interstitial",
            "Can not get error code from adError,use default error code -100.");
      }
    }
    AdLogger.error("GAD_Interstitial",
        "On interstitial ad error by top on, the code = " + code + ",the message = " + message);
    GameAnalytics.tracker(ad.interstitialReport
        .loadEvent()
        .setResult(0)
        .setCode(code)
        .setMessage(message)
        .setType(ad.retryMode)
        .bundle);
    ad.onLoadFailed(code, message);
  }

  @Override
  public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
    AdLogger.info("GAD_Interstitial", "On interstitial ad clicked by top on.");
    GameAnalytics.tracker(ad.interstitialReport.clickEvent().bundle);
    GameAdShowListener listener = ad.showListener;
    if (listener != null) {
      listener.onClick();
    }
  }

  @Override
  public void onInterstitialAdShow(ATAdInfo atAdInfo) {
    // showing is what TopOnInterstitialAd.isShowing returns, so it is raised here on show and
    // lowered on close or on a video error.
    ad.showing = true;
    AdLogger.debug("GAD_Interstitial", "On interstitial ad show by top on.");
    // The network firm id is reported as the ad source only when TopOn supplies ad info; otherwise
    // the show event is sent without a source id.
    if (atAdInfo != null) {
      GameAnalytics.tracker(ad.interstitialReport
          .showEvent()
          .setResult(1)
          .setAdSourceId(String.valueOf(atAdInfo.getNetworkFirmId()))
          .bundle);
    } else {
      GameAnalytics.tracker(ad.interstitialReport.showEvent().setResult(1).bundle);
    }
    GameAdShowListener listener = ad.showListener;
    if (listener != null) {
      listener.onShow();
    }
  }

  @Override
  public void onInterstitialAdClose(ATAdInfo atAdInfo) {
    ad.showing = false;
    AdLogger.info("GAD_Interstitial", "On interstitial ad close by top on.");
    GameAnalytics.tracker(ad.interstitialReport.closeEvent().bundle);
    GameAdShowListener listener = ad.showListener;
    if (listener != null) {
      listener.onClose();
    }
    // preload interstitial ad
    if (AdConfigHelper.canInterstitialPreload()) {
      AdLogger.info("GAD_Interstitial", "Auto load interstitial ad while ad close by top on.");
      ad.retryMode = 1;
      AdConfigHelper.preloadFlag = true;
      AdHelper.loadInterstitial(ad.context, AdController.getInstance().listener);
    }
  }

  @Override
  public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
    ad.showing = true;
    AdLogger.info("GAD_Interstitial", "On interstitial video ad start by top on.");
  }

  @Override
  public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
    AdLogger.info("GAD_Interstitial", "On interstitial video ad end loaded by top on.");
  }

  @Override
  public void onInterstitialAdVideoError(AdError adError) {
    // Resets the shared last-click timestamp in AdAnalyticsHolder, which HsNativeListener sets
    // when a native ad is clicked.
    AdAnalyticsHolder.analytics.lastClickTime = 0L;
    ad.showing = false;
    // With a null adError nothing is tracked and the show listener gets no onShowFailed, but the
    // flag and the ad reference below are still cleared.
    if (adError != null) {
      AdLogger.error("GAD_Interstitial",
          "On interstitial video ad error by top on. The error code = "
              + adError.getCode()
              + ", the message = "
              + adError.getDesc());
      // Unlike a load failure, an unparseable code here falls back to -1, and the raw description
      // is still reported.
      int code = -1;
      try {
        code = Integer.parseInt(adError.getCode());
      } catch (Exception e) {
        AdLogger.error("GAD_Interstitial", "Parse error code to int error by top on.");
      }
      GameAnalytics.tracker(ad.interstitialReport
          .showEvent()
          .setResult(0)
          .setCode(code)
          .setMessage(adError.getDesc())
          .bundle);
      GameAdShowListener listener = ad.showListener;
      if (listener != null) {
        listener.onShowFailed(code, adError.getDesc());
      }
    }
    // Dropping the reference makes isReady return false, so load must build a new ATInterstitial
    // before the next show.
    ad.interstitialAd = null;
  }

}
