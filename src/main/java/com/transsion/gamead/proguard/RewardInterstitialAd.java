/*
 * Interface for providers that show a reward interstitial on an activity with a reward show
 * listener.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.transsion.gamead.GameAdRewardShowListener;

/**
 * 激励插页
 */
public interface RewardInterstitialAd extends AdProvider{
    void showRewardInterstitial(Activity activity, GameAdRewardShowListener gameAdRewardShowListener);
}
