/*
 * Adds a rewarded show call with a GameAdRewardShowListener to AdProvider.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.transsion.gamead.GameAdRewardShowListener;

public interface RewardAdApi extends AdProvider {
    void showReward(Activity activity, GameAdRewardShowListener listener);
}
