/*
 * Loads a reward interstitial once the controller instance is ready and both checkPrerequisites
 * and handleAlreadyLoaded let the request through. No cache slot is consulted; the instance comes
 * from AdManager.createRewardInterstitial for the chosen source.
 */
package com.transsion.gamead;

import android.content.Context;

import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdManager;
import com.transsion.gamead.proguard.AdProvider;

public final class RewardInterstitialLoader implements InstanceCallback {
    
    public final Context context;

    public final GameAdLoadListener listener;

    public RewardInterstitialLoader(Context context, GameAdLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onInstanceReady(AdController controller) {
        Context context = this.context;
        GameAdLoadListener listener = this.listener;
        AdLogger.debug("GAD_RewardInterstitial", "User request to load reward interstitial.");
        boolean shouldProceed = true;
        // The value 4 is passed to both checkPrerequisites and handleAlreadyLoaded, where the
        // reward and native loaders pass 2 and 5.
        if (!AdController.checkPrerequisites(context, null, listener, 4, 1)) {
            shouldProceed = false;
        } else {
            AdManager adManager = AdManager.INSTANCE;
            if (AdController.handleAlreadyLoaded(adManager.getRewardInterstitial(), 4, listener)) {
                shouldProceed = false;
            }
        }
        if (shouldProceed) {
            AdManager adManager = AdManager.INSTANCE;
            
            AdProvider adInstance;
            AdSource adSource = AdConfigHelper.getAdSource();
            // Example: with MIX configured the ADMOB source is requested; with any other
            // configuration the source comes from generateAdSource rather than the configured
            // value.
            if (adSource == AdSource.MIX) {
                adInstance = adManager.createRewardInterstitial(AdSource.ADMOB);
            } else {
                adInstance = adManager.createRewardInterstitial(AdConfigHelper.generateAdSource());
            }

            // Unlike the reward and native loaders, a null instance is reported to the listener
            // with -5 instead of ending with no callback.
            if (adInstance != null) {
                adInstance.load(context, listener);
            } else {
                AdLogger.error("GAD_RewardInterstitial", "This ad is not support in this source.");
                if (listener != null) {
                    listener.onAdFailedToLoad(-5, "This ad is not support in this source.");
                }
            }
        }
    }
}
