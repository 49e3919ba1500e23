/*
 * Turns hs native ad callbacks into analytics events and into state on the owning HsNativeAd. Load
 * outcomes are tracked, then passed to onLoadSuccess or onLoadFailed. Show, error, click and close
 * events carry the ad's native type and, where given, the AdditionalInfo serialized to JSON with
 * the ad's Gson. The trigger and price callbacks copy the tracker's base params into a fresh
 * Bundle and override the action, leaving the tracker's own Bundle unchanged. A show sets
 * ad.shown, and a click stamps the shared last-click time.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tornetra.common.bean.AdditionalInfo;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.interfacz.TAdditionalListener;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.impl.hs.HsNativeAd;

public final class HsNativeListener extends TAdditionalListener {

  public final HsNativeAd ad;

  public HsNativeListener(HsNativeAd hsNativeAd) {
    ad = hsNativeAd;
  }

  @Override
  public void onLoadSuccess(AdditionalInfo info) {
    super.onLoadSuccess(info);
    GameAnalytics.tracker(ad.tracker
        .loadEvent()
        .setResult(1)
        .setType(ad.retryMode)
        .bundle);
    ad.onLoadSuccess();
  }

  @Override
  public void onLoadFailure(TAdErrorCode tAdErrorCode, AdditionalInfo info) {
    super.onLoadFailure(tAdErrorCode, info);
    int errorCode = tAdErrorCode.getErrorCode();
    String errorMessage = tAdErrorCode.getErrorMessage();
    AdLogger.error("GAD_Native",
        "On load native error by hs. the error code = " + errorCode + ", the error message = "
            + errorMessage);
    GameAnalytics.tracker(ad.tracker
        .loadEvent()
        .setResult(0)
        .setCode(errorCode)
        .setMessage(errorMessage)
        .setType(ad.retryMode)
        .setHsInfo(ad.gson.toJson(info))
        .bundle);
    ad.onLoadFailed(errorCode, errorMessage);
  }

  @Override
  public void onShow(TAdNativeInfo adNativeInfo, AdditionalInfo info) {
    super.onShow(adNativeInfo, info);
    // Concatenating with "" turns the source into a string, so a null source is reported as
    // "null".
    String source = "" + info.getSource();
    AdLogger.info("GAD_Native", "On show native ad by hs. The ad source = " + source);
    EventBundleBuilder event = ad.tracker
        .showEvent()
        .setResult(1)
        .setHsInfo(ad.gson.toJson(info))
        .setAdSourceId(source);
    int nativeType = ad.getNativeType();
    // native_type is put straight into the event's Bundle after the chained setters have run.
    event.bundle.putInt("native_type", nativeType);
    GameAnalytics.tracker(event.bundle);
    ad.shown = true;
    GameAdShowListener listener = ad.showListener;
    // The app's onAdImpression is called from the hs show callback; this listener never calls
    // onShow.
    if (listener != null) {
      listener.onAdImpression();
    }
  }

  @Override
  public void onShowed(AdditionalInfo info) {
    super.onShowed(info);
    AdLogger.info("GAD_Native", "On get ad price by hs");
    // Copying into a new Bundle keeps the action override from altering the tracker's bundle; if
    // the tracker Bundle is null, the event holds only the fields added here.
    Bundle trackerParams = ad.tracker.bundle;
    Bundle bundle = new Bundle();
    if (trackerParams != null) {
      bundle.putAll(trackerParams);
    }
    bundle.putString("action", "onShowPrice");
    String hsInfo = ad.gson.toJson(info);
    // The JSON is added only when Gson produced a non-empty string.
    if (!TextUtils.isEmpty(hsInfo)) {
      bundle.putString("hsInfo", hsInfo);
    }
    bundle.putInt("native_type", ad.getNativeType());
    GameAnalytics.tracker(bundle);
  }

  @Override
  public void onShowError(TAdErrorCode code, AdditionalInfo info) {
    super.onShowError(code, info);
    // A null code is reported as -1 with an empty message. This path never notifies the app's show
    // listener of the failure.
    int errorCode;
    String errorMessage;
    if (code != null) {
      errorCode = code.getErrorCode();
      errorMessage = code.getErrorMessage();
    } else {
      errorCode = -1;
      errorMessage = "";
    }
    AdLogger.error("GAD_Native",
        "On play native ad error by hs. The error code is " + errorCode + ",error message = "
            + errorMessage);
    EventBundleBuilder event = ad.tracker
        .showEvent()
        .setResult(0)
        .setCode(errorCode)
        .setMessage(errorMessage)
        .setHsInfo(ad.gson.toJson(info));
    int nativeType = ad.getNativeType();
    event.bundle.putInt("native_type", nativeType);
    GameAnalytics.tracker(event.bundle);
  }

  @Override
  public void onClick(TAdNativeInfo adNativeInfo, AdditionalInfo info) {
    super.onClick(adNativeInfo, info);
    AdLogger.info("GAD_Native", "On click native ad by hs");
    // Elapsed-realtime stamp shared through AdAnalyticsHolder; the interstitial video-error and
    // rewarded show-failure callbacks reset it to 0.
    AdAnalyticsHolder.analytics.lastClickTime = SystemClock.elapsedRealtime();
    EventBundleBuilder event = ad.tracker.clickEvent().setHsInfo(ad.gson.toJson(info));
    int nativeType = ad.getNativeType();
    event.bundle.putInt("native_type", nativeType);
    GameAnalytics.tracker(event.bundle);
    GameAdShowListener listener = ad.showListener;
    if (listener != null) {
      listener.onClick();
    }
  }

  @Override
  public void onClosed(int closeCode) {
    super.onClosed(closeCode);
    AdLogger.info("GAD_Native", "On native ad closed by hs");
    EventBundleBuilder event = ad.tracker.closeEvent();
    int nativeType = ad.getNativeType();
    event.bundle.putInt("native_type", nativeType);
    GameAnalytics.tracker(event.bundle);
    GameAdShowListener listener = ad.showListener;
    if (listener != null) {
      listener.onClose();
    }
  }

  /**
   * Will be triggered when load native ad.
   *
   * @param info the ad info.
   */
  @Override
  public void onTrigger(AdditionalInfo info) {
    super.onTrigger(info);
    AdLogger.info("GAD_Native", "On trigger by hs");
    Bundle trackerParams = ad.tracker.bundle;
    Bundle bundle = new Bundle();
    if (trackerParams != null) {
      bundle.putAll(trackerParams);
    }
    // Reported as onCallLoad with the ad's current retryMode as type, whereas the show-side triggers
    // carry native_type instead.
    bundle.putString("action", "onCallLoad");
    bundle.putInt("type", ad.retryMode);
    String hsInfo = ad.gson.toJson(info);
    if (!TextUtils.isEmpty(hsInfo)) {
      bundle.putString("hsInfo", hsInfo);
    }
    GameAnalytics.tracker(bundle);
  }

  /**
   * Will be triggered when call show native ad.
   *
   * @param info the ad info.
   */
  @Override
  public void onTriggerShow(AdditionalInfo info) {
    super.onTriggerShow(info);
    AdLogger.info("GAD_Native", "On trigger show by hs");
    Bundle trackerParams = ad.tracker.bundle;
    Bundle bundle = new Bundle();
    if (trackerParams != null) {
      bundle.putAll(trackerParams);
    }
    bundle.putString("action", "onCallShow");
    String hsInfo = ad.gson.toJson(info);
    if (!TextUtils.isEmpty(hsInfo)) {
      bundle.putString("hsInfo", hsInfo);
    }
    bundle.putInt("native_type", ad.getNativeType());
    GameAnalytics.tracker(bundle);
  }
}
