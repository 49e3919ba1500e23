/*
 * Bridges banner callbacks from the hs SDK to HsBannerImpl and analytics. Load, show and click
 * callbacks send events built by the manager's bannerReport, with the SDK's AdditionalInfo
 * serialized as JSON in hsInfo, and forward outcomes to the manager or its banner listener. The
 * trigger and price callbacks copy the builder's base params, replace action and send the copy
 * directly.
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

public final class BannerAdListener extends TAdditionalListener {
    public final HsBannerImpl manager;

    public BannerAdListener(HsBannerImpl manager) {
        this.manager = manager;
    }

    /**
     * The int argument is ignored; the manager is only told that the banner closed.
     */
    public final void onClosed(int i) {
        this.manager.onBannerClosed();
    }

    public final void onLoadFailure(TAdErrorCode tAdErrorCode, AdditionalInfo hsInfo) {
        // The manager is notified before the failure event is sent.
        this.manager.onBannerFailed(tAdErrorCode.getErrorCode(), tAdErrorCode.getErrorMessage());
        GameAnalytics.tracker(this.manager.bannerReport.loadEvent().setResult(0).setCode(tAdErrorCode.getErrorCode()).setMessage(tAdErrorCode.getErrorMessage()).setHsInfo(this.manager.gson.toJson(hsInfo)).bundle);
    }

    public final void onLoadSuccess(AdditionalInfo additionalInfo) {
        // Tracked before onLoadSuccess, so the load event precedes anything the manager does next.
        GameAnalytics.tracker(this.manager.bannerReport.loadEvent().setResult(1).setHsInfo(this.manager.gson.toJson(additionalInfo)).bundle);
        this.manager.onLoadSuccess();
    }

    public final void onShow(TAdNativeInfo tAdNativeInfo, AdditionalInfo hsInfo) {
        AdLogger.debug("GAD_Banner", "On banner show by hs. The ad source code is =" + hsInfo.getSource());
        GameAnalytics.tracker(this.manager.bannerReport.showEvent().setResult(1).setHsInfo(this.manager.gson.toJson(hsInfo)).setAdSourceId(String.valueOf(hsInfo.getSource())).bundle);
        // The banner listener is optional; the impression is forwarded only when one is set.
        if (this.manager.getBannerListener() != null) {
            this.manager.getBannerListener().onAdImpression();
        }
    }

    public final void onShowError(TAdErrorCode tAdErrorCode, AdditionalInfo hsInfo) {
        // A null error code is reported as -1 with an empty message.
        int code = -1;
        String message = "";
        if (tAdErrorCode != null) {
            code = tAdErrorCode.getErrorCode();
            message = tAdErrorCode.getErrorMessage();
        }
        AdLogger.error("GAD_Banner", "Show banner error by hs. The error code is =" + code + ",error message = " + message);
        GameAnalytics.tracker(this.manager.bannerReport.showEvent().setResult(0).setCode(code).setMessage(message).setHsInfo(this.manager.gson.toJson(hsInfo)).bundle);
    }

    public final void onClick(TAdNativeInfo tAdNativeInfo, AdditionalInfo hsInfo) {
        AdLogger.debug("GAD_Banner", "On banner clicked by hs");
        // elapsedRealtime is monotonic, so the stored click time is unaffected by wall-clock
        // changes.
        AdAnalyticsHolder.analytics.lastClickTime = SystemClock.elapsedRealtime();
        GameAnalytics.tracker(this.manager.bannerReport.clickEvent().setHsInfo(this.manager.gson.toJson(hsInfo)).bundle);
        // A click is reported to the banner listener as the ad being opened.
        if (this.manager.getBannerListener() != null) {
            this.manager.getBannerListener().onAdOpened();
        }
    }

    public final void onTrigger(AdditionalInfo hsInfo) {
        AdLogger.debug("GAD_Banner", "On trigger by hs.");
        Bundle bundle = this.manager.bannerReport.bundle;
        // Copying leaves the builder's shared params untouched, so overriding action here does not
        // leak into later events.
        Bundle copy = new Bundle();
        if (bundle != null) {
            copy.putAll(bundle);
        }
        copy.putString("action", "onCallLoad");
        String json = this.manager.gson.toJson(hsInfo);
        // hsInfo is added only when serialization produced a non-empty string.
        if (!TextUtils.isEmpty(json)) {
            copy.putString("hsInfo", json);
        }
        GameAnalytics.tracker(copy);
    }

    public final void onTriggerShow(AdditionalInfo hsInfo) {
        AdLogger.debug("GAD_Banner", "On trigger show by hs.");
        Bundle bundle = this.manager.bannerReport.bundle;
        Bundle copy = new Bundle();
        if (bundle != null) {
            copy.putAll(bundle);
        }
        // Same copy-and-override pattern as onTrigger, with action onCallShow.
        copy.putString("action", "onCallShow");
        String json = this.manager.gson.toJson(hsInfo);
        if (!TextUtils.isEmpty(json)) {
            copy.putString("hsInfo", json);
        }
        GameAnalytics.tracker(copy);
    }

    public final void onShowed(AdditionalInfo hsInfo) {
        AdLogger.debug("GAD_Banner", "On get ad price by hs.");
        Bundle bundle = this.manager.bannerReport.bundle;
        Bundle copy = new Bundle();
        if (bundle != null) {
            copy.putAll(bundle);
        }
        // Same copy-and-override pattern, with action onShowPrice.
        copy.putString("action", "onShowPrice");
        String json = this.manager.gson.toJson(hsInfo);
        if (!TextUtils.isEmpty(json)) {
            copy.putString("hsInfo", json);
        }
        GameAnalytics.tracker(copy);
    }
}
