/**
 * Stand-in for the AdMob SDK's RewardItem: the type and amount of a reward (own code, written from
 * this project's callers).
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    /** The reward used when an ad names none: an empty type and no amount. */
    RewardItem DEFAULT_REWARD = of("", 0);

    String getType();

    int getAmount();

    /**
     * A reward of the given type and amount.
     */
    static RewardItem of(String type, int amount) {
        return new RewardItem() {
            @Override
            public String getType() {
                return type;
            }

            @Override
            public int getAmount() {
                return amount;
            }
        };
    }
}
