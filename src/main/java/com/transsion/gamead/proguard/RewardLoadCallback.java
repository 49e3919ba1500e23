/*
 * Receives AdMob's rewarded-ad load result for one AdMobRewardAd controller. On success it records
 * the load time, attaches a RewardPaidEventListener, tracks a load event with the response id,
 * stores the ad and then calls onLoadSuccess. On failure it tracks the error, drops any stored ad
 * and calls onLoadFailed.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.transsion.game.analytics.GameAnalytics;

public final class RewardLoadCallback extends RewardedAdLoadCallback {

    public final AdMobRewardAd rewardController;

    public RewardLoadCallback(AdMobRewardAd rewardController) {
        this.rewardController = rewardController;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        int code = loadAdError.getCode();
        String message = loadAdError.getMessage();
        AdLogger.error("GAD_Reward" , "On load reward error by admob , "
                + "the error code = " + code + ", the error message = " + message);
        // A previously stored ad, if any, supplies the response id for the failure event and is
        // then cleared, so a failed reload leaves the controller with no ad.
        if (rewardController.rewardedAd != null){
            GameAnalytics.tracker(
                    rewardController.tracker.loadEvent()
                            .setResult(0)
                            .setCode(code)
                            .setMessage(message)
                            .setType(rewardController.retryMode)
                            .setResponseId(rewardController.rewardedAd.getResponseInfo().getResponseId())
                            .bundle
            );
            rewardController.rewardedAd = null;
        }else{
            GameAnalytics.tracker(
                    rewardController.tracker.loadEvent()
                            .setResult(0)
                            .setCode(code)
                            .setMessage(message)
                            .setType(rewardController.retryMode)
                            .bundle
            );
        }

        rewardController.onLoadFailed(code, message);
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        rewardController.loadTimeMillis = System.currentTimeMillis();
        if (rewardedAd != null) {
            // The paid listener is bound to this particular ad, so its revenue events read this
            // ad's response id.
            rewardedAd.setOnPaidEventListener(new RewardPaidEventListener(rewardController, rewardedAd));
        }
        GameAnalytics.tracker(
                rewardController.tracker.loadEvent()
                        .setResult(1)
                        .setResponseId(rewardedAd.getResponseInfo().getResponseId())
                        .setType(rewardController.retryMode)
                        .bundle
        );
        // The ad is stored after the success event is tracked and before onLoadSuccess, so the
        // controller already holds it when that runs.
        rewardController.rewardedAd = rewardedAd;
        rewardController.onLoadSuccess();
    }

}
