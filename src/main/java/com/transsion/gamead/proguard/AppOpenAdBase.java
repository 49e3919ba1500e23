/*
 * Shared base for app-open ads. It fixes the log tag, the ad type name and the event tracker type,
 * looks up the unit ID for a source in the configured app-open map, and gates loading and showing.
 * A load only starts when no load is in progress and nothing is already loaded. A show records the
 * listener, runs checkCanShow, stamps the show start time and then hands off to showAd.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.transsion.gamead.AdSourceMapLookup;
import com.transsion.gamead.AdSdkInitializer;
import com.transsion.gamead.GameAdDefaults;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.constant.AdSource;

public abstract class AppOpenAdBase extends AbstractGameAd implements ShowableAd {
    /**
     * Made by createReport from the current source and unit ID; getReport returns it.
     */
    public AppOpenEvent tracker;

    @Override
    public final String getLogTag() {
        return "GAD_Open";
    }

    @Override
    public final String getAdType() {
        return "appOpen";
    }

    /**
     * Looks up the app-open unit ID for the given source in the configured map.
     */
    @Override
    public final String getAdUnitId(AdSource adSource) {
        String lastErrorMessage = AdSdkInitializer.lastErrorMessage;
        return (String) AdSourceMapLookup.get(adSource, GameAdDefaults.config.appOpenUnitIds);
    }

    @Override
    public final void createReport() {
        this.tracker = new AppOpenEvent(this.adSource, this.adUnitId);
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
    public final void showAppOpen(Activity activity, GameAdShowListener gameAdShowListener) {
        // The listener is stored before checkCanShow, so it is already in place whatever that
        // check reports. A true result ends the call.
        this.showListener = gameAdShowListener;
        if (checkCanShow(activity)) return;

        // Elapsed-realtime stamp taken just before showAd, kept in the shared analytics holder.
        AdAnalyticsHolder.analytics.showStartTime = SystemClock.elapsedRealtime();
        showAd(activity);
    }

}
