/*
 * Analytics event for rewarded interstitial ads: tags the bundle with target "rewardInterstitial"
 * and the given unit id as value.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

public final class RewardInterstitialEvent extends AdEventTracker {
    public RewardInterstitialEvent(AdSource adSource, String rewardInterId) {
        super(adSource);
        this.bundle.putString("target", "rewardInterstitial");
        this.bundle.putString("value", rewardInterId);
    }
}
