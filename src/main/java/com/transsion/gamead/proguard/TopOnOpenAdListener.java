/*
 * Translates TopOn splash-ad callbacks into analytics reports and calls on the TopOnOpenAd
 * controller. Load outcomes go to controller.onLoadSuccess or onLoadFailed, and show and click
 * events go to controller.showListener when one is set. Dismissal notifies that listener before
 * controller.autoLoadNext. The listener holds no state beyond the controller reference.
 */
package com.transsion.gamead.proguard;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.constant.AdStatus;

public final class TopOnOpenAdListener implements ATSplashAdListener {

    public final TopOnOpenAd controller;

    public TopOnOpenAdListener(TopOnOpenAd controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoadTimeout() {
        // Unlike onNoAdError, a timeout sets the status itself and calls controller.loadListener
        // directly with code -120. It sends no analytics report and does not call
        // controller.onLoadFailed.
        controller.adStatus = AdStatus.FAILED;
        AdLogger.warn("GAD_Open", "Load open ad time out by TopOn.");
        controller.loadListener.onAdFailedToLoad(-120, "Load open ad time out by TopOn.");
    }

    @Override
    public void onNoAdError(AdError adError) {
        int errorCode = -100;
        String errorMsg = "";
        if (adError != null) {
            // getCode returns text, so a non-numeric code such as "abc" throws before the
            // description is read. Both defaults then stay in place: -100 and an empty message.
            try {
                errorCode = Integer.parseInt(adError.getCode());
                errorMsg = adError.getDesc();
            } catch (Exception e) {
                AdLogger.error("GAD_Open", "Can not get error code from adError,use default error code -100.");
            }
        }
        AdLogger.error("GAD_Open", "Load open ad failed by top on. The error code = " + errorCode + ", the error message = " + errorMsg);
        // analytic report
        GameAnalytics.tracker(controller.tracker.loadEvent().setResult(0).setCode(errorCode).setMessage(errorMsg).setType(controller.retryMode).bundle);
        controller.onLoadFailed(errorCode, errorMsg);
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        // analytic report
        GameAnalytics.tracker(controller.tracker.loadEvent().setResult(1).setType(controller.retryMode).bundle);
        // The isTimeout flag is not consulted; the load is reported and handled as a success
        // either way.
        controller.onLoadSuccess();
    }

    @Override
    public void onAdShow(ATAdInfo adInfo) {
        AdLogger.debug("GAD_Open", "Show open ad by TopOn.");
        // analytic report
        if (adInfo != null) {
            // With ad info, the source field is the network firm id as a string; without it, the
            // show is reported with no source.
            GameAnalytics.tracker(controller.tracker.showEvent().setResult(1).setAdSourceId(String.valueOf(adInfo.getNetworkFirmId())).bundle);
        } else {
            GameAnalytics.tracker(controller.tracker.showEvent().setResult(1).bundle);
        }
        GameAdShowListener listener = controller.showListener;
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onAdClick(ATAdInfo adInfo) {
        AdLogger.debug("GAD_Open", "On open ad clicked by top on.");
        GameAnalytics.tracker(controller.tracker.clickEvent().bundle);
        GameAdShowListener listener = controller.showListener;
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        AdLogger.debug("GAD_Open", "Close open ad by TopOn.");
        // analytic report
        GameAnalytics.tracker(controller.tracker.closeEvent().bundle);
        GameAdShowListener listener = controller.showListener;
        if (listener != null) {
            listener.onClose();
        }
        controller.autoLoadNext();
    }

}
