/*
 * Relays rewarded-video callbacks for a TopOnRewardAd to analytics, to the ad's load handlers and
 * to its show listener. Load success and failure go to onLoadSuccess and onLoadFailed, with the
 * retry mode on the tracked event. Play start, click, reward and close are tracked and forwarded.
 * A failed play is tracked and reported with a parsed integer code, and a close starts the next
 * load only when reward preloading is allowed.
 */
package com.transsion.gamead.proguard;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.GameRewardItem;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class TopOnRewardListener implements ATRewardVideoListener {

    /**
     * The ad whose tracker, retry mode, show listener and load handlers these callbacks use.
     */
    public final TopOnRewardAd owner;

    public TopOnRewardListener(TopOnRewardAd rewardAd) {
        this.owner = rewardAd;
    }

    @Override
    public final void onReward(ATAdInfo atAdInfo) {
        AdLogger.debug("GAD_Reward", "On earned reward by TopOn.");
        GameAnalytics.tracker(owner.tracker.rewardEvent().bundle);
        // Only reward-aware listeners receive the reward, and it is always
        // GameRewardItem.DEFAULT_REWARD.
        if (owner.showListener != null && owner.showListener instanceof GameAdRewardShowListener) {
            ((GameAdRewardShowListener) owner.showListener).onUserEarnedReward(GameRewardItem.DEFAULT_REWARD);
        }
    }

    @Override
    public final void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        AdLogger.debug("GAD_Reward", "On reward ad video closed by top on.");
        GameAnalytics.tracker(owner.tracker.closeEvent().bundle);
        if (owner.showListener != null) {
            owner.showListener.onClose();
        }
        // Without this setting, no next load is started from here.
        if (AdConfigHelper.canRewardPreload()) {
            owner.autoLoadNext();
        }
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
        // The result and the retry mode go on the load event before onLoadSuccess runs.
        GameAnalytics.tracker(owner.tracker.loadEvent().setResult(1).setType(owner.retryMode).bundle);
        owner.onLoadSuccess();
    }

    @Override
    public final void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        AdLogger.debug("GAD_Reward", "On reward ad video clicked by top on.");
        GameAnalytics.tracker(owner.tracker.clickEvent().bundle);
        if (owner.showListener != null) {
            owner.showListener.onClick();
        }
    }

    @Override
    public final void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        // Play end only logs; the reward and the close arrive through their own callbacks.
        AdLogger.debug("GAD_Reward", "On reward ad video plat end by top on.");
    }

    @Override
    public final void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        AdAnalyticsHolder.analytics.lastClickTime = 0L;
        AdLogger.error("GAD_Reward", "On reward ad video play fail by top on. The error code = " + adError.getCode() + ",the error message = " + adError.getDesc());
        String code = adError.getCode();
        int errorCode;
        try {
            // Example: "2001" becomes 2001, while "abc" or a null code throws
            // NumberFormatException and falls to -1.
            errorCode = Integer.parseInt(code);
        } catch (Exception e) {
            e.printStackTrace();
            // Non-numeric error codes are reported as -1, to analytics and to the show listener.
            errorCode = -1;
        }
        GameAnalytics.tracker(owner.tracker.showEvent().setResult(0).setCode(errorCode).setMessage(adError.getDesc()).bundle);
        if (owner.showListener != null) {
            owner.showListener.onShowFailed(errorCode, adError.getDesc());
        }
    }

    @Override
    public final void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        AdLogger.debug("GAD_Reward", "On reward ad video plat start by TopOn.");
        if (owner.showListener != null) {
            owner.showListener.onShow();
        }
        // The numeric firm id becomes the ad-source string; without ad info, the show event
        // carries no source id.
        if (atAdInfo != null) {
            GameAnalytics.tracker(owner.tracker.showEvent().setResult(1).setAdSourceId(String.valueOf(atAdInfo.getNetworkFirmId())).bundle);
        } else {
            GameAnalytics.tracker(owner.tracker.showEvent().setResult(1).bundle);
        }
    }

    @Override
    public final void onRewardedVideoAdFailed(AdError adError) {
        // -100 and an empty message are kept when adError is null or its code is not numeric.
        int code = -100;
        String errorMessage = "";
        if (adError != null) {
            try {
                code = Integer.parseInt(adError.getCode());
                // The message is read only after parsing succeeds, so a code such as "x" gives
                // -100 with an empty message.
                errorMessage = adError.getDesc();
            } catch (Exception e) {
                AdLogger.error("GAD_Reward", "Can not get error code from adError,use default error code -100.");
            }
        }
        AdLogger.error("GAD_Reward", "On reward ad video failed by top on. The error code = " + code + ", the error message = " + errorMessage);
        GameAnalytics.tracker(owner.tracker.loadEvent().setResult(0).setCode(code).setMessage(errorMessage).setType(owner.retryMode).bundle);
        // The failure reaches onLoadFailed with the same code and message that were tracked.
        owner.onLoadFailed(code, errorMessage);
    }
}
