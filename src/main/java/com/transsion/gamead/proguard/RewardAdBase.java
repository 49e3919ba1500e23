/*
 * Shared base for reward ads. It fixes the log tag, the ad type name and the event tracker type,
 * and looks up the unit ID for a source in the configured reward map. A load only starts when no
 * load is in progress and nothing is already loaded. A show records the reward listener, runs
 * checkCanShow, stamps the show start time and calls showAd.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.transsion.gamead.AdSdkInitializer;
import com.transsion.gamead.AdSourceMapLookup;
import com.transsion.gamead.GameAdDefaults;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.constant.AdSource;

public abstract class RewardAdBase extends AbstractGameAd implements RewardAdApi {
    /**
     * Made by createReport from the current source and unit ID; getReport returns it.
     */
    public RewardEvent tracker;

    @Override
    public final String getLogTag() {
        return "GAD_Reward";
    }

    @Override
    public final String getAdType() {
        return "reward";
    }

    /**
     * Looks up the reward unit ID for the given source in the configured map.
     */
    @Override
    public final String getAdUnitId(AdSource adSource) {
        String lastErrorMessage = AdSdkInitializer.lastErrorMessage;
        return (String) AdSourceMapLookup.get(adSource, GameAdDefaults.config.rewardUnitIds);
    }

    @Override
    public final void createReport() {
        this.tracker = new RewardEvent(this.adSource, this.adUnitId);
    }

    @Override
    public final void load(Context context, GameAdLoadListener gameAdLoadListener) {
        // Either check returning true ends the call without starting a new load.
        if (checkLoading() || checkAlreadyLoaded()) {
            return;
        }
        startLoad(context, gameAdLoadListener, 0);
    }


    @Override
    public final AdEventTracker getReport() {
        return this.tracker;
    }


    @Override
    public final void showReward(Activity activity, GameAdRewardShowListener gameAdRewardShowListener) {
        // The listener is stored before checkCanShow, so it is already in place whatever that
        // check reports. A true result ends the call.
        this.showListener = gameAdRewardShowListener;
        if (checkCanShow(activity)) return;

        // Elapsed-realtime stamp taken just before showAd.
        AdAnalyticsHolder.analytics.showStartTime = SystemClock.elapsedRealtime();
        showAd(activity);
    }

}
