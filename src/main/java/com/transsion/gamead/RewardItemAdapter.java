/*
 * Returns the type and amount of the Google Mobile Ads default reward item, not values taken from
 * any particular ad.
 */
package com.transsion.gamead;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardItemAdapter implements GameRewardItem {
    @Override
    public final String getType() {
        return RewardItem.DEFAULT_REWARD.getType();
    }

    @Override
    public final int getAmount() {
        return RewardItem.DEFAULT_REWARD.getAmount();
    }
}
