package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.transsion.game.analytics.GameAnalytics;

/**
 * Sends an analytics event for each AdMob paid event on one loaded rewarded interstitial.
 */
public final class AdMobPaidEventListener implements OnPaidEventListener {
    /**
     * The builder.
     */
    public AdMobValueEvent eventBuilder;
    public final AdMobRewardInterstitialAd owner;
    public final RewardedInterstitialAd rewardedAd;

    /**
     * Instantiates a new ad mob paid event listener.
     *
     * @param owner      the owning ad
     * @param rewardedAd the rewarded ad
     */
    public AdMobPaidEventListener(AdMobRewardInterstitialAd owner, RewardedInterstitialAd rewardedAd) {
        this.owner = owner;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        String currencyCode = value.getCurrencyCode();
        // Value is in millionths of the currency unit, e.g. 1500 micros = 0.0015.
        long valueMicros = value.getValueMicros();
        int precisionType = value.getPrecisionType();
        // The builder is created on the first paid event and reused for later ones on this
        // listener.
        if (eventBuilder == null) {
            eventBuilder = new AdMobValueEvent("rewardInterstitial", owner.adUnitId);
        }
        // The response id is stored in owner.responseId, where the show callback keeps it too,
        // and owner.adSourceId (the adapter's ad source id) fills the ad-source-id position.
        owner.responseId = rewardedAd.getResponseInfo().getResponseId();
        eventBuilder.putAdValueDetails(precisionType, valueMicros, currencyCode, owner
                .responseId, owner.adSourceId);
        GameAnalytics.tracker(eventBuilder.bundle);
    }
}
