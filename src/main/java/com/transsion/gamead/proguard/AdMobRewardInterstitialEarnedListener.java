/*
 * Receives the reward callback of an AdMob rewarded interstitial, tracks a reward event and passes
 * a reward on to the app's show listener.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.GameRewardItem;

/**
 * Passes on the reward of the reward interstitial ad and logs under that tag.
 */
public final class AdMobRewardInterstitialEarnedListener implements OnUserEarnedRewardListener {

    public final AdMobRewardInterstitialAd owner;

    public AdMobRewardInterstitialEarnedListener(AdMobRewardInterstitialAd ad) {
        this.owner = ad;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AdLogger.debug("GAD_RewardInterstitial", "On get reward interstitial by admob.");
        // The response id is added only while the owner still holds its ad.
        if (owner.rewardedAd != null) {
            GameAnalytics.tracker(owner.eventTracker.rewardEvent().setResponseId(owner.rewardedAd.getResponseInfo().getResponseId()).bundle);
        } else {
            GameAnalytics.tracker(owner.eventTracker.rewardEvent().bundle);
        }
        // Only listeners of the reward-aware subtype are told, and the reward passed on is always
        // GameRewardItem.DEFAULT_REWARD.
        if (owner.showListener != null && owner.showListener instanceof GameAdRewardShowListener) {
            ((GameAdRewardShowListener) owner.showListener).onUserEarnedReward(GameRewardItem.DEFAULT_REWARD);
        }
    }
}
