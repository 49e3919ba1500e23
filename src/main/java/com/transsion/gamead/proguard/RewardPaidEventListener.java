/*
 * Turns AdMob paid events for one rewarded ad into analytics: each event's precision type, value
 * in micros and currency code go into an AdMobValueEvent together with the ad's response id and
 * the controller's ad source id.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.transsion.game.analytics.GameAnalytics;

public final class RewardPaidEventListener implements OnPaidEventListener {

    public final AdMobRewardAd rewardController;
    public final RewardedAd rewardedAd;
    public AdMobValueEvent paidEventRecorder;

    public RewardPaidEventListener(AdMobRewardAd controller , RewardedAd rewardedAd) {
        this.rewardController = controller;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        String code = adValue.getCurrencyCode();
        long value = adValue.getValueMicros();
        int precisionType = adValue.getPrecisionType();

        // Created on the first paid event and reused for later events of the same ad.
        if (paidEventRecorder == null) {
            paidEventRecorder = new AdMobValueEvent("reward" , rewardController.adUnitId);
        }

        // Written back to the controller, so the controller holds the response id of the last ad
        // that reported revenue.
        rewardController.responseId = rewardedAd.getResponseInfo().getResponseId();

        paidEventRecorder.putAdValueDetails(
                precisionType
                , value
                , code
                , rewardController.responseId
                , rewardController.adSourceId);
        GameAnalytics.tracker(paidEventRecorder.bundle);
    }
}
