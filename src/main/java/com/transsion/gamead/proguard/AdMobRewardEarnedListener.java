/*
 * Handles AdMob's reward grant for AdMobRewardAd. It tracks a reward event, adding the response id
 * while the rewarded ad is still held. It passes a reward on only when the show listener is a
 * GameAdRewardShowListener.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.GameRewardItem;

public final class AdMobRewardEarnedListener implements OnUserEarnedRewardListener {

  public final AdMobRewardAd ad;

  public AdMobRewardEarnedListener(AdMobRewardAd ad) {
    this.ad = ad;
  }

  @Override
  public void onUserEarnedReward(RewardItem rewardItem) {
    AdLogger.info("GAD_Reward", "On get reward by admob.");
    if (ad.rewardedAd != null) {
      GameAnalytics.tracker(ad.tracker
          .rewardEvent()
          .setResponseId(ad.rewardedAd.getResponseInfo().getResponseId())
          .bundle);
    } else {
      GameAnalytics.tracker(ad.tracker.rewardEvent().bundle);
    }
    GameAdShowListener listener = ad.showListener;
    // AdMob's RewardItem is not forwarded; the app always receives GameRewardItem.DEFAULT_REWARD,
    // and a plain GameAdShowListener gets no reward callback.
    if (listener != null && listener instanceof GameAdRewardShowListener) {
      ((GameAdRewardShowListener) listener).onUserEarnedReward(GameRewardItem.DEFAULT_REWARD);
    }
  }
}
