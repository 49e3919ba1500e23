/*
 * Reports the full-screen lifecycle of an AdMob rewarded ad owned by AdMobRewardAd. Each callback
 * sends an analytics event from the ad's tracker and then forwards to the app's show listener if
 * one is set. On show, it copies the response id and the adapter's ad source id into the ad. Both
 * failure and dismissal drop the rewardedAd reference, and dismissal may also start a preload.
 * Response ids are attached to events only while rewardedAd is still held.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class AdMobRewardCallback extends FullScreenContentCallback {

  public final AdMobRewardAd ad;

  public AdMobRewardCallback(AdMobRewardAd ad) {
    this.ad = ad;
  }

  @Override
  public void onAdShowedFullScreenContent() {
    super.onAdShowedFullScreenContent();
    // The app hears about the show before the response info is read and the event is tracked.
    GameAdShowListener listener = ad.showListener;
    if (listener != null) {
      listener.onShow();
    }
    AdLogger.debug("GAD_Reward", "On reward ad show by admob.");
    RewardedAd rewardedAd = ad.rewardedAd;
    if (rewardedAd != null) {
      ResponseInfo responseInfo = rewardedAd.getResponseInfo();
      // responseId and adSourceId are stored on the ad and used in the show event below;
      // adSourceId keeps its previous value when there is no loaded adapter info.
      ad.responseId = responseInfo.getResponseId();
      AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
      if (loadedAdapterResponseInfo != null) {
        ad.adSourceId = loadedAdapterResponseInfo.getAdSourceId();
      }
    }
    GameAnalytics.tracker(ad.tracker
        .showEvent()
        .setResult(1)
        .setAdSourceId(ad.adSourceId)
        .setResponseId(ad.responseId)
        .bundle);
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError e) {
    super.onAdFailedToShowFullScreenContent(e);
    // Resets the shared click timestamp that HsNativeListener sets when a native ad is clicked.
    AdAnalyticsHolder.analytics.lastClickTime = 0L;
    AdLogger.error("GAD_Reward",
        "On reward ad failed to show by admob. The error code = " + e.getCode()
            + ", the error message = " + e.getMessage());
    // The response id is attached only while the rewarded ad is still held, and the ad is then
    // dropped.
    if (ad.rewardedAd != null) {
      GameAnalytics.tracker(ad.tracker
          .showEvent()
          .setResult(0)
          .setCode(e.getCode())
          .setMessage(e.getMessage())
          .setResponseId(ad.rewardedAd.getResponseInfo().getResponseId())
          .bundle);
      ad.rewardedAd = null;
    } else {
      GameAnalytics.tracker(ad.tracker
          .showEvent()
          .setResult(0)
          .setCode(e.getCode())
          .setMessage(e.getMessage())
          .bundle);
    }
    GameAdShowListener listener = ad.showListener;
    if (listener != null) {
      listener.onShowFailed(e.getCode(), e.getMessage());
    }
  }

  @Override
  public void onAdImpression() {
    super.onAdImpression();
    AdLogger.info("GAD_Reward", "On reward ad impression by admob.");
    GameAdShowListener listener = ad.showListener;
    if (listener != null) {
      listener.onAdImpression();
    }
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    super.onAdDismissedFullScreenContent();
    AdLogger.debug("GAD_Reward", "On close reward ad by admob.");
    // The response id must be read here, before rewardedAd is cleared a few lines below.
    if (ad.rewardedAd != null) {
      GameAnalytics.tracker(ad.tracker
          .closeEvent()
          .setResponseId(ad.rewardedAd.getResponseInfo().getResponseId())
          .bundle);
    } else {
      GameAnalytics.tracker(ad.tracker.closeEvent().bundle);
    }
    ad.rewardedAd = null;
    GameAdShowListener listener = ad.showListener;
    if (listener != null) {
      listener.onClose();
    }
    // The preload happens after the app's onClose, and only when AdConfigHelper allows rewarded
    // preloads.
    if (AdConfigHelper.canRewardPreload()) {
      ad.autoLoadNext();
    }
  }

  @Override
  public void onAdClicked() {
    super.onAdClicked();
    AdLogger.debug("GAD_Reward", "On click reward ad by admob.");
    if (ad.rewardedAd != null) {
      GameAnalytics.tracker(ad.tracker
          .clickEvent()
          .setResponseId(ad.rewardedAd.getResponseInfo().getResponseId())
          .bundle);
    } else {
      GameAnalytics.tracker(ad.tracker.clickEvent().bundle);
    }
    GameAdShowListener listener = ad.showListener;
    if (listener != null) {
      listener.onClick();
    }
  }
}
