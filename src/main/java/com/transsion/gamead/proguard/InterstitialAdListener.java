/*
 * Receives the hs SDK's callbacks for one InterstitialAdController and turns each into controller
 * state changes, an analytics event and, when a show listener is set, a call on it. Load results
 * track a load event tagged with retryMode and then go to the controller's onLoadSuccess or
 * onLoadFailed. The show, close and show-error callbacks update showing and canLoad, which the
 * controller's isReady and doLoad read. onShowed, onTrigger and onTriggerShow only copy the report
 * bundle, add an action name and the AdditionalInfo JSON, and track it. On close, if preloading is
 * allowed, the finished ad is destroyed and AdHelper is asked to load the next one.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;
import android.text.TextUtils;

import com.tornetra.common.bean.AdditionalInfo;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.interfacz.TAdditionalListener;
import com.tornetra.mediation.ad.TInterstitialAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.AdController;
import com.transsion.gamead.AdHelper;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class InterstitialAdListener extends TAdditionalListener {

    /**
     * Held by reference; every callback reads and writes the controller's public fields directly.
     */
    public final InterstitialAdController adController;

    public InterstitialAdListener(InterstitialAdController adController) {
        this.adController = adController;
    }

    @Override
    public final void onClick(TAdNativeInfo tAdNativeInfo, AdditionalInfo additionalInfo) {
        AdLogger.info("GAD_Interstitial", "On interstitial ad was click by hs.");
        // The clicked ad's AdditionalInfo is attached to the click event as JSON.
        GameAnalytics.tracker(adController.interstitialReport.clickEvent()
                .setHsInfo(adController.gson.toJson(additionalInfo))
                .bundle);
        GameAdShowListener showListener = adController.showListener;
        if (showListener != null) {
            showListener.onClick();
        }
    }

    @Override
    public final void onClosed(int closeCode) {
        AdLogger.info("GAD_Interstitial", "On interstitial ad was close by hs.");
        // isShowing returns showing, so a closed ad stops counting as showing here.
        adController.showing = false;
        GameAnalytics.tracker(adController.interstitialReport.closeEvent().bundle);
        // Re-enabled before the preload below, because doLoad would otherwise fail at once with
        // code -100.
        adController.canLoad = true;
        GameAdShowListener showListener = adController.showListener;
        if (showListener != null) {
            showListener.onClose();
        }

        // The old ad is destroyed and dropped and the flag set before the load call, so the next
        // load builds a fresh TInterstitialAd.
        if (AdConfigHelper.canInterstitialPreload()) {
            AdLogger.debug("GAD_Interstitial", "Auto load next interstitial by hs.");
            if (adController.interstitialAd != null) {
                adController.interstitialAd.destroy();
            }
            adController.interstitialAd = null;
            AdConfigHelper.preloadFlag = true;
            // The next load goes through AdHelper with the global AdController's listener, not
            // with this controller's loadListener.
            AdHelper.loadInterstitial(adController.context, AdController.getInstance().listener);
        }
    }

    @Override
    public final void onLoadFailure(TAdErrorCode adpErrorCode
            , AdditionalInfo additionalInfo) {
        int code = adpErrorCode.getErrorCode();
        String message = adpErrorCode.getErrorMessage();
        AdLogger.error("GAD_Interstitial", "On interstitial ad error by hs, the code = " + code + ","
                + "the message = " + message);
        // need to destroy.
        TInterstitialAd interstitialAd = adController.interstitialAd;
        // The failed ad is destroyed and cleared, so isReady returns false and the next
        // doLoad creates a new one.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            adController.interstitialAd = null;
        }
        // Result 0 marks a failed load, and retryMode is carried as the event type, as in the
        // controller's call-load event.
        GameAnalytics.tracker(adController.interstitialReport.loadEvent()
                .setResult(0)
                .setCode(code)
                .setMessage(message)
                .setType(adController.retryMode)
                .setHsInfo(adController.gson.toJson(additionalInfo))
                .bundle);
        // The load event is tracked before onLoadFailed runs, so it is recorded ahead of anything
        // the controller does next.
        adController.onLoadFailed(code, message);
    }

    @Override
    public final void onLoadSuccess(AdditionalInfo additionalInfo) {
        // Result 1 marks success, and the event is tracked before onLoadSuccess is called.
        GameAnalytics.tracker(adController.interstitialReport.loadEvent()
                .setResult(1)
                .setHsInfo(adController.gson.toJson(additionalInfo))
                .setType(adController.retryMode)
                .bundle);
        adController.onLoadSuccess();
    }

    @Override
    public final void onShow(TAdNativeInfo tAdNativeInfo, AdditionalInfo additionalInfo) {
        // Set first, so isShowing returns true and isReady returns false before the show listener
        // runs.
        adController.showing = true;
        // Turned into text once and used for both the log line and the show event's ad source id.
        String sourceName = "" + additionalInfo.getSource();
        AdLogger.info("GAD_Interstitial", "On interstitial ad was show by hs. The ad source = " + sourceName);
        GameAnalytics.tracker(adController.interstitialReport.showEvent()
                .setResult(1)
                .setHsInfo(adController.gson.toJson(additionalInfo))
                .setAdSourceId(sourceName)
                .bundle);
        GameAdShowListener showListener = adController.showListener;
        if (showListener != null) {
            showListener.onShow();
        }
    }

    @Override
    public final void onShowError(TAdErrorCode adpErrorCode, AdditionalInfo additionalInfo) {
        // Zeroes the shared last-click time that NativeAdEventListener sets when a native ad is
        // clicked.
        AdAnalyticsHolder.analytics.lastClickTime = 0L;
        adController.canLoad = true;
        adController.showing = false;
        // When the SDK passes no error code, code -1 and an empty message are reported to the
        // listener and to analytics.
        int code = -1;
        String errorMessage = "";
        if (null != adpErrorCode) {
            code = adpErrorCode.getErrorCode();
            errorMessage = adpErrorCode.getErrorMessage();
        }
        AdLogger.error("GAD_Interstitial", "Show hs interstitial error ,"
                + "the error code = " + code + ", error message = " + errorMessage);
        GameAdShowListener showListener = adController.showListener;
        if (showListener != null) {
            showListener.onShowFailed(code, errorMessage);
        }
        // Cleared so isReady returns false after a failed show.
        adController.interstitialAd = null;
        GameAnalytics.tracker(adController.interstitialReport.showEvent()
                .setResult(0)
                .setCode(code)
                .setMessage(errorMessage)
                .setHsInfo(adController.gson.toJson(additionalInfo))
                .bundle);
    }

    @Override
    public final void onShowed(AdditionalInfo additionalInfo) {
        AdLogger.debug("GAD_Interstitial", "On get ad price by hs.");
        // The report bundle is copied rather than changed, so the action and hsInfo keys added
        // here do not carry over into later events built from the same report.
        Bundle baseBundle = adController.interstitialReport.bundle;
        Bundle bundle = new Bundle();
        if (baseBundle != null) {
            bundle.putAll(baseBundle);
        }
        bundle.putString("action", "onShowPrice");
        String json = adController.gson.toJson(additionalInfo);
        // hsInfo is added only when Gson produced a non-empty string.
        if (!TextUtils.isEmpty(json)) {
            bundle.putString("hsInfo", json);
        }
        GameAnalytics.tracker(bundle);
    }

    @Override
    public final void onTrigger(AdditionalInfo additionalInfo) {
        AdLogger.debug("GAD_Interstitial", "On trigger by hs.");
        Bundle baseBundle = adController.interstitialReport.bundle;
        Bundle bundle = new Bundle();
        if (baseBundle != null) {
            bundle.putAll(baseBundle);
        }
        bundle.putString("action", "onCallLoad");
        // Of the three trigger-style events, only this one also carries retryMode as type.
        bundle.putInt("type", adController.retryMode);
        String json = adController.gson.toJson(additionalInfo);
        if (!TextUtils.isEmpty(json)) {
            bundle.putString("hsInfo", json);
        }
        GameAnalytics.tracker(bundle);
    }

    @Override
    public final void onTriggerShow(AdditionalInfo additionalInfo) {
        AdLogger.debug("GAD_Interstitial", "On trigger show by hs.");
        Bundle baseBundle = adController.interstitialReport.bundle;
        Bundle bundle = new Bundle();
        if (baseBundle != null) {
            bundle.putAll(baseBundle);
        }
        // Built the same way as onTrigger's onCallLoad event, but with no type field.
        bundle.putString("action", "onCallShow");
        String json = adController.gson.toJson(additionalInfo);
        if (!TextUtils.isEmpty(json)) {
            bundle.putString("hsInfo", json);
        }
        GameAnalytics.tracker(bundle);
    }
}
