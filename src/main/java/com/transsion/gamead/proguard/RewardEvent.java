/*
 * Analytics event for rewarded ads: tags the bundle with target "reward" and the ad unit id as
 * value.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

public final class RewardEvent extends AdEventTracker {
    public RewardEvent(AdSource adSource, String rewardUnitId) {
        super(adSource);
        bundle.putString("target", "reward");
        bundle.putString("value", rewardUnitId);
    }
}
