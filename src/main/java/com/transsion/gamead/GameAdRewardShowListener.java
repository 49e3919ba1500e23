package com.transsion.gamead;

/**
 * Show listener of the rewarded formats, which is also told of the reward.
 */
public interface GameAdRewardShowListener extends GameAdShowListener {
    void onUserEarnedReward(GameRewardItem rewardItem);
}
