/*
 * Relays open-ad lifecycle events from the mediation SDK's TAdditionalListener into the HsOpenAd
 * controller that owns it. Each callback builds an analytics record from controller.tracker,
 * adds the SDK's AdditionalInfo serialized through controller.gson, and sends it to GameAnalytics.
 * Where the event matters to the game, it then forwards the event to controller.showListener or to
 * the controller's own load, failure and close handlers. The listener keeps no state of its own
 * and reads the controller's tracker, retryMode, gson, splashAd and showListener at the moment
 * each event arrives.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;
import android.text.TextUtils;

import com.tornetra.common.bean.AdditionalInfo;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.interfacz.TAdditionalListener;
import com.tornetra.mediation.ad.TSplashAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdShowListener;

public final class HsOpenAdListener extends TAdditionalListener {
    public final HsOpenAd controller;

    public HsOpenAdListener(HsOpenAd controller) {
        this.controller = controller;
    }

    @Override
    public final void onLoadSuccess(AdditionalInfo info) {
        // Records a load result of 1 with the current retryMode before control passes to
        // controller.onLoadSuccess.
        GameAnalytics.tracker(controller.tracker.loadEvent().setResult(1).setHsInfo(controller.gson.toJson(info)).setType(controller.retryMode).bundle);
        controller.onLoadSuccess();
    }

    @Override
    public final void onTrigger(AdditionalInfo info) {
        // Builds a fresh Bundle and copies the shared params into it, so the action, type and
        // hsInfo keys added here never end up in controller.tracker.bundle. A null bundle gives
        // a bundle that holds only these keys.
        Bundle trackerBundle = controller.tracker.bundle;
        Bundle baseBundle = new Bundle();
        if (trackerBundle != null) {
            baseBundle.putAll(trackerBundle);
        }
        baseBundle.putString("action", "onCallLoad");
        baseBundle.putInt("type", controller.retryMode);
        String extra = controller.gson.toJson(info);
        // hsInfo is added only when serialization yields a non-empty string, so events without
        // useful info carry no such key.
        if (!TextUtils.isEmpty(extra)) {
            baseBundle.putString("hsInfo", extra);
        }
        GameAnalytics.tracker(baseBundle);
        AdLogger.debug("GAD_Open", "On trigger by hs.");
    }

    @Override
    public final void onTriggerShow(AdditionalInfo info) {
        AdLogger.debug("GAD_Open", "On trigger show by hs.");
        Bundle trackerBundle = controller.tracker.bundle;
        Bundle baseBundle = new Bundle();
        if (trackerBundle != null) {
            baseBundle.putAll(trackerBundle);
        }
        // Unlike onTrigger, this record carries no type key with the retry mode.
        baseBundle.putString("action", "onCallShow");
        String extra = controller.gson.toJson(info);
        if (!TextUtils.isEmpty(extra)) {
            baseBundle.putString("hsInfo", extra);
        }
        GameAnalytics.tracker(baseBundle);
    }

    @Override
    public final void onShowed(AdditionalInfo info) {
        AdLogger.debug("GAD_Open", "On get ad price by hs.");
        Bundle trackerBundle = controller.tracker.bundle;
        Bundle baseBundle = new Bundle();
        if (trackerBundle != null) {
            baseBundle.putAll(trackerBundle);
        }
        // This callback uses the same copy-then-extend pattern as onTrigger, but the record is
        // tagged onShowPrice.
        baseBundle.putString("action", "onShowPrice");
        String infoJson = controller.gson.toJson(info);
        if (!TextUtils.isEmpty(infoJson)) {
            baseBundle.putString("hsInfo", infoJson);
        }
        GameAnalytics.tracker(baseBundle);
    }

    @Override
    public final void onClick(TAdNativeInfo adNativeInfo, AdditionalInfo info) {
        AdLogger.info("GAD_Open", "On click open ad by hs.");
        GameAnalytics.tracker(controller.tracker.clickEvent().setHsInfo(controller.gson.toJson(info)).bundle);
        // The show listener is read once into a local and null-checked, so a missing listener only
        // skips the game callback.
        GameAdShowListener listener = controller.showListener;
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public final void onLoadFailure(TAdErrorCode error, AdditionalInfo info) {
        // Defaults of -1 and an empty message stand when the SDK passes no error object.
        int errorCode = -1;
        String errorMsg = "";
        if (error != null) {
            errorCode = error.getErrorCode();
            errorMsg = error.getErrorMessage();
        }
        AdLogger.error("GAD_Open", "On load open error by hs , the error code = " + errorCode + ", the error " +
                "message = " + errorMsg);
        // The failed splash ad is destroyed and cleared before reporting, so the controller no
        // longer holds that instance when onLoadFailed runs.
        TSplashAd ad = controller.splashAd;
        if (ad != null) {
            ad.destroy();
            controller.splashAd = null;
        }
        // analytic report
        GameAnalytics.tracker(controller.tracker.loadEvent().setResult(0).setCode(errorCode).setMessage(errorMsg).setType(controller.retryMode).setHsInfo(controller.gson.toJson(info)).bundle);
        controller.onLoadFailed(errorCode,errorMsg);
    }

    @Override
    public final void onShow(TAdNativeInfo adNativeInfo, AdditionalInfo info) {
        // Appending an empty string turns the source into text for the log line and the analytics
        // source field.
        String source = info.getSource() + "";
        AdLogger.info("GAD_Open", "On show open ad by hs. The ad source = " + source);
        // analytic report
        GameAnalytics.tracker(controller.tracker.showEvent().setResult(1).setHsInfo(controller.gson.toJson(info)).setAdSourceId(source).bundle);
        GameAdShowListener listener = controller.showListener;
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public final void onShowError(TAdErrorCode errorCode, AdditionalInfo info) {
        int code = -1;
        String msg = "";
        if (errorCode != null) {
            code = errorCode.getErrorCode();
            msg = errorCode.getErrorMessage();
        }
        AdLogger.error("GAD_Open", "Hs open ad on show error , the error code = " + code + ",error " +
                "message = " + msg);
        GameAnalytics.tracker(controller.tracker.showEvent().setResult(0).setCode(code).setMessage(msg).setHsInfo(controller.gson.toJson(info)).bundle);
        // The failed ad is dropped, so it is not ready to show again.
        TSplashAd ad = controller.splashAd;
        if (ad != null) {
            ad.destroy();
            controller.splashAd = null;
        }
        GameAdShowListener listener = controller.showListener;
        if (listener != null) {
            listener.onShowFailed(code, msg);
        }
    }

    @Override
    public final void onClosed(int closeCode) {
        AdLogger.info("GAD_Open", "Close hs open ad.");
        GameAnalytics.tracker(controller.tracker.closeEvent().bundle);
        GameAdShowListener listener = controller.showListener;
        if (listener != null) {
            listener.onClose();
        }
        // The game's onClose runs before controller.autoLoadNext.
        controller.autoLoadNext();
    }
}
