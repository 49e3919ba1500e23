/*
 * Relays AdMob full-screen events for an app-open ad to the owning AdMobOpenAd. Each event is
 * logged and forwarded to the manager's optional showListener; show, click and close also send an
 * event built from the manager's tracker to GameAnalytics. A failure to show and a dismissal
 * both clear manager.appOpenAd so the same ad is not shown again, and a dismissal then calls
 * autoLoadNext. Result 1 marks a successful show and 0 a failed one.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.transsion.game.analytics.GameAnalytics;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AdMobOpenAd manager;

    public AppOpenFullScreenCallback(AdMobOpenAd manager) {
        this.manager = manager;
    }

    /**
     * The listener hears onShow before the analytics event is sent.
     */
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        if (this.manager.showListener != null) {
            this.manager.showListener.onShow();
        }
        AdLogger.info("GAD_Open", "On open ad show by admob.");
        // Stores the response id in manager.responseId and the loaded adapter's source id in
        // manager.adSourceId. The show event below passes them as response id and ad source
        // respectively, and AppOpenPaidListener reads the same fields.
        if (this.manager.appOpenAd != null) {
            ResponseInfo responseInfo = this.manager.appOpenAd.getResponseInfo();
            this.manager.responseId = responseInfo.getResponseId();
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            // Without adapter info, manager.adSourceId keeps whatever value it held before.
            if (loadedAdapterResponseInfo != null) {
                this.manager.adSourceId = loadedAdapterResponseInfo.getAdSourceId();
            }
        }
        GameAnalytics.tracker(this.manager.tracker.showEvent().setResult(1).setAdSourceId(this.manager.adSourceId).setResponseId(this.manager.responseId).bundle);
    }

    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdLogger.error("GAD_Open", "On open ad failed to show by admob. The error code = " + adError.getCode() + ", the error message = " + adError.getMessage());
        // The response id is attached only while an ad is held, and the ad is then dropped so a
        // failed ad cannot be shown again.
        if (this.manager.appOpenAd != null) {
            GameAnalytics.tracker(this.manager.tracker.showEvent().setResult(0).setCode(adError.getCode()).setMessage(adError.getMessage()).setResponseId(this.manager.appOpenAd.getResponseInfo().getResponseId()).bundle);
            this.manager.appOpenAd = null;
        } else {
            GameAnalytics.tracker(this.manager.tracker.showEvent().setResult(0).setCode(adError.getCode()).setMessage(adError.getMessage()).bundle);
        }
        if (this.manager.showListener != null) {
            this.manager.showListener.onShowFailed(adError.getCode(), adError.getMessage());
        }
    }

    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdLogger.info("GAD_Open", "On close open ad by admob.");
        // The close event is sent before appOpenAd is cleared, because the response id is read
        // from it.
        if (this.manager.appOpenAd != null) {
            GameAnalytics.tracker(this.manager.tracker.closeEvent().setResponseId(this.manager.appOpenAd.getResponseInfo().getResponseId()).bundle);
        } else {
            GameAnalytics.tracker(this.manager.tracker.closeEvent().bundle);
        }
        this.manager.appOpenAd = null;
        if (this.manager.showListener != null) {
            this.manager.showListener.onClose();
        }
        // Runs last, after the listener's onClose.
        this.manager.autoLoadNext();
    }

    public final void onAdClicked() {
        super.onAdClicked();
        AdLogger.info("GAD_Open", "On click open ad by admob.");
        if (this.manager.appOpenAd != null) {
            GameAnalytics.tracker(this.manager.tracker.clickEvent().setResponseId(this.manager.appOpenAd.getResponseInfo().getResponseId()).bundle);
        } else {
            GameAnalytics.tracker(this.manager.tracker.clickEvent().bundle);
        }
        if (this.manager.showListener != null) {
            this.manager.showListener.onClick();
        }
    }

    /**
     * Impressions go only to the listener; no analytics event is sent.
     */
    public final void onAdImpression() {
        super.onAdImpression();
        AdLogger.debug("GAD_Open", "On open ad impression by admob.");
        if (this.manager.showListener != null) {
            this.manager.showListener.onAdImpression();
        }
    }
}
