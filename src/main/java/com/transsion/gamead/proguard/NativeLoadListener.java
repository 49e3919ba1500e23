/*
 * Passes TopOn native load results to NativeAdController. Success and failure are each tracked as
 * a load event with the controller's retryMode, then forwarded to onLoadSuccess or onLoadFailed.
 */
package com.transsion.gamead.proguard;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.transsion.game.analytics.GameAnalytics;

public final class NativeLoadListener implements ATNativeNetworkListener {
  public final NativeAdController nativeAd;

  public NativeLoadListener(NativeAdController nativeAd) {
    this.nativeAd = nativeAd;
  }

  @Override
  public void onNativeAdLoaded() {
    GameAnalytics.tracker(nativeAd.tracker
        .loadEvent()
        .setResult(1)
        .setType(nativeAd.retryMode)
        .bundle);
    nativeAd.onLoadSuccess();
  }

  @Override
  public void onNativeAdLoadFail(AdError adError) {
    // These fallbacks apply when adError is null or its code is not an integer. A code like "x"
    // keeps -100 and also leaves message empty, since getDesc runs only after the parse.
    int code = -100;
    String message = "";
    if (adError != null) {
      try {
        code = Integer.parseInt(adError.getCode());
        message = adError.getDesc();
      } catch (Exception e) {
        AdLogger.error("GAD_Native",
            "Can not get error code from adError,use default error code -100.");
      }
    }
    AdLogger.error("GAD_Native",
        "On load native error by TopOn. The error code = " + code + ", the error message = "
            + message);
    GameAnalytics.tracker(nativeAd.tracker
        .loadEvent()
        .setResult(0)
        .setCode(code)
        .setMessage(message)
        .setType(nativeAd.retryMode)
        .bundle);
    nativeAd.onLoadFailed(code, message);
  }
}
