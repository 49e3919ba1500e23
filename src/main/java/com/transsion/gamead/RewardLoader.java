/*
 * Picks the reward ad implementation for one generated source and starts its load, following the
 * same slot logic as the native loader. AdManager.rewardCache holds the current instance: one
 * already held for the same source is reused, otherwise a new HS, TopOn or AdMob reward ad is
 * stored and read back. The caller's listener goes straight to that instance's load.
 */
package com.transsion.gamead;

import android.content.Context;

import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.proguard.AbstractGameAd;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdManager;
import com.transsion.gamead.proguard.AdMobRewardAd;
import com.transsion.gamead.proguard.AdProvider;
import com.transsion.gamead.proguard.AdSlot;
import com.transsion.gamead.proguard.HsRewardAd;
import com.transsion.gamead.proguard.RewardAdApi;
import com.transsion.gamead.proguard.RewardAdBase;
import com.transsion.gamead.proguard.TopOnRewardAd;

/**
 * Loads a reward ad once the controller instance is ready. It returns without loading when
 * checkPrerequisites or handleAlreadyLoaded refuses.
 */
public final class RewardLoader implements InstanceCallback {
    
    public final Context context;

    public final GameAdLoadListener listener;

    public RewardLoader(Context context, GameAdLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onInstanceReady(AdController controller) {
        Context context = this.context;
        GameAdLoadListener listener = this.listener;
        AdLogger.debug("GAD_Reward", "User request to load reward.");
        // Declared before the checks but assigned only in the switch; it stays null on reuse and
        // for unmatched sources.
        RewardAdBase rewardAdBase = null;
        boolean shouldProceed = true;
        // The reward loader passes 2 with the load listener in the third slot; a false result ends
        // the request with no callback from this method.
        if (!AdController.checkPrerequisites(context, null, listener, 2, 1)) {
            shouldProceed = false;
        } else {
            AdManager adManager = AdManager.INSTANCE;
            // A true result stops the request before any instance is created or loaded.
            if (AdController.handleAlreadyLoaded(adManager.getReward(), 2, listener)) {
                shouldProceed = false;
            }
        }
        if (shouldProceed) {
            AdManager adManager = AdManager.INSTANCE;
            // Read once so the log, the reuse check and the switch agree on one source.
            AdSource adSource = AdConfigHelper.generateAdSource();
            AdLogger.debug("GAD_Reward", "Get reward ad with adSource : " + adSource);
            AdProvider adInstance;
            if (adManager.rewardCache.isSameSource(adSource)) {
                AdLogger.debug("GAD_Interstitial", "Reuse existing reward adInstance.");
                AdSlot slot = adManager.rewardCache;
                AbstractGameAd currentAd;
                // The slot's monitor guards this read; the creation branch reads through
                // getCurrentAd instead.
                synchronized (slot) {
                    currentAd = slot.currentAd;
                }
                // The cast expects a RewardAdApi in the slot and throws ClassCastException for any
                // other type.
                adInstance = (RewardAdApi) currentAd;
            } else {
                switch (adSource) {
                    case HS:
                        AdLogger.debug("GAD_Reward", "Create reward ad impl by hs.");
                        rewardAdBase = new HsRewardAd();
                        break;
                    case TOPON:
                        AdLogger.debug("GAD_Reward", "Create reward ad impl by top on.");
                        rewardAdBase = new TopOnRewardAd();
                        break;
                    case ADMOB:
                        AdLogger.debug("GAD_Reward", "Create reward ad impl by admob.");
                        rewardAdBase = new AdMobRewardAd();
                        break;
                    // Other sources create nothing and leave the cache unchanged, so whatever
                    // the slot holds is used. If that is null, nothing loads and this method sends
                    // no callback.
                    default:
                        break;
                }
                if (rewardAdBase != null) {
                    // Example: a request with source TOPON when the slot does not match creates a
                    // TopOnRewardAd and stores it here with that source.
                    adManager.rewardCache.setCurrentAd(rewardAdBase, adSource);
                }
                adInstance = (RewardAdApi) adManager.rewardCache.getCurrentAd();
            }
            
            if (adInstance != null) {
                adInstance.load(context, listener);
            }
        }
    }
}
