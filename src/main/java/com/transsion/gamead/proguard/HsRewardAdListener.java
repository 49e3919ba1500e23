/*
 * Receives every hs callback for one HsRewardAd and turns it into analytics events, listener calls
 * and state changes on that ad. Load results go to the tracker and then to onLoadSuccess or
 * onLoadFailed. Show, click, reward and close events are reported and forwarded to the ad's
 * current showListener, when there is one. The trigger and price callbacks send events built on a
 * copy of the tracker's base bundle with their own action name. Each event that has an
 * AdditionalInfo carries it as JSON in hsInfo.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;
import android.text.TextUtils;

import com.tornetra.common.bean.AdditionalInfo;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.interfacz.TAdditionalListener;
import com.tornetra.mediation.ad.TRewardedAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.GameRewardItem;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class HsRewardAdListener extends TAdditionalListener {
    /**
     * The reward ad.
     */
    public final HsRewardAd rewardAd;

    /**
     * Instantiates a new hs ad listener.
     *
     * @param ad rewarded ad
     */
    public HsRewardAdListener(HsRewardAd ad) {
        this.rewardAd = ad;
    }

    @Override
    public final void onLoadFailure(TAdErrorCode error, AdditionalInfo info) {
        int errorCode = error.getErrorCode();
        String message = error.getErrorMessage();
        AdLogger.error("GAD_Reward",
                "On load reward error by hs , the error code = " + errorCode + ", the error message = " + message);
        // The failed ad is destroyed and the field cleared before reporting, so the owner's
        // isReady returns false and the next load builds a fresh TRewardedAd.
        TRewardedAd rewardedAd = rewardAd.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardAd.rewardedAd = null;
        }
        GameAnalytics.tracker(rewardAd.tracker.loadEvent().setResult(0).setCode(errorCode)
                .setMessage(message).setType(rewardAd.retryMode)
                .setHsInfo(rewardAd.gson.toJson(info)).bundle);
        rewardAd.onLoadFailed(errorCode, message);
    }

    @Override
    public final void onLoadSuccess(AdditionalInfo info) {
        GameAnalytics.tracker(rewardAd.tracker.loadEvent().setResult(1)
                .setHsInfo(rewardAd.gson.toJson(info)).setType(rewardAd.retryMode).bundle);
        rewardAd.onLoadSuccess();
    }

    @Override
    public final void onShow(TAdNativeInfo adNativeInfo, AdditionalInfo info) {
        // String concatenation turns the source into a string for logging and for the adSourceId
        // field.
        String source = "" + info.getSource();
        AdLogger.debug("GAD_Reward", "On show reward ad by hs. The ad source = " + source);
        GameAnalytics.tracker(rewardAd.tracker.showEvent().setResult(1)
                .setHsInfo(rewardAd.gson.toJson(info)).setAdSourceId(source).bundle);
        GameAdShowListener listener = rewardAd.showListener;
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public final void onShowError(TAdErrorCode error, AdditionalInfo info) {
        // A failed show clears the shared show start time stamped before showing.
        AdAnalyticsHolder.analytics.showStartTime = 0L;
        // With no error object the code stays -1 and the message stays empty, and setMessage then
        // leaves msg out of the event.
        int code = -1;
        String errMsg = "";
        if (error != null) {
            code = error.getErrorCode();
            errMsg = error.getErrorMessage();
        }
        AdLogger.error("GAD_Reward",
                "On play reward ad error by hs. The error code is " + code + ",error message = " + errMsg);
        GameAnalytics.tracker(rewardAd.tracker.showEvent().setResult(0).setCode(code)
                .setMessage(errMsg).setHsInfo(rewardAd.gson.toJson(info)).bundle);
        GameAdShowListener listener = rewardAd.showListener;
        if (listener != null) {
            listener.onShowFailed(code, errMsg);
        }
    }

    @Override
    public final void onRewarded() {
        AdLogger.info("GAD_Reward", "On get reward by hs.");
        GameAnalytics.tracker(rewardAd.tracker.rewardEvent().bundle);
        GameAdShowListener listener = rewardAd.showListener;
        // Only a GameAdRewardShowListener receives the reward item; a plain show listener gets no
        // reward callback.
        if (listener != null && listener instanceof GameAdRewardShowListener) {
            ((GameAdRewardShowListener) listener).onUserEarnedReward(GameRewardItem.DEFAULT_REWARD);
        }
    }

    @Override
    public final void onClick(TAdNativeInfo adNativeInfo, AdditionalInfo info) {
        AdLogger.debug("GAD_Reward", "On click reward ad by hs.");
        GameAnalytics.tracker(rewardAd.tracker.clickEvent()
                .setHsInfo(rewardAd.gson.toJson(info)).bundle);
        GameAdShowListener listener = rewardAd.showListener;
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public final void onClosed(int closeCode) {
        AdLogger.debug("GAD_Reward", "On close reward ad by hs.");
        GameAnalytics.tracker(rewardAd.tracker.closeEvent().bundle);
        GameAdShowListener listener = rewardAd.showListener;
        if (listener != null) {
            listener.onClose();
        }
        // The next load starts only after the listener's onClose, and only when the config allows
        // reward preloading.
        if (AdConfigHelper.canRewardPreload()) {
            rewardAd.autoLoadNext();
        }
    }

    @Override
    public final void onTrigger(AdditionalInfo info) {
        AdLogger.info("GAD_Reward", "On trigger by hs.");
        Bundle baseBundle = rewardAd.tracker.bundle;
        // A copy is built so that overriding action and type does not change the tracker's shared
        // base bundle.
        Bundle bundle = new Bundle();
        if (baseBundle != null) {
            bundle.putAll(baseBundle);
        }
        bundle.putString("action", "onCallLoad");
        // Unlike the show-side trigger below, this event records the retry mode.
        bundle.putInt("type", rewardAd.retryMode);
        String hsInfo = rewardAd.gson.toJson(info);
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        GameAnalytics.tracker(bundle);
    }

    @Override
    public final void onTriggerShow(AdditionalInfo info) {
        AdLogger.info("GAD_Reward", "On trigger show by hs.");
        Bundle baseBundle = rewardAd.tracker.bundle;
        Bundle bundle = new Bundle();
        if (baseBundle != null) {
            bundle.putAll(baseBundle);
        }
        bundle.putString("action", "onCallShow");
        String hsInfo = rewardAd.gson.toJson(info);
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        GameAnalytics.tracker(bundle);
    }

    @Override
    public final void onShowed(AdditionalInfo info) {
        AdLogger.info("GAD_Reward", "On get ad price by hs.");
        Bundle baseBundle = rewardAd.tracker.bundle;
        Bundle bundle = new Bundle();
        if (baseBundle != null) {
            bundle.putAll(baseBundle);
        }
        // This callback reports the price event, despite the onShowed name.
        bundle.putString("action", "onShowPrice");
        String hsInfo = rewardAd.gson.toJson(info);
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        GameAnalytics.tracker(bundle);
    }
}
