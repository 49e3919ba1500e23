package com.transsion.gamead;

/**
 * A reward given to the user.
 */
public interface GameRewardItem {
    int getAmount();

    String getType();

    /**
     * Shared fallback reward; its amount and type come from RewardItemAdapter.
     */
    GameRewardItem DEFAULT_REWARD = new RewardItemAdapter();
}
