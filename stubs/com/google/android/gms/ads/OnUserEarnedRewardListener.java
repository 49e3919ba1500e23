/**
 * Stand-in for the AdMob SDK's OnUserEarnedRewardListener: told when a rewarded ad grants its
 * reward (own code, written from this project's callers).
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
