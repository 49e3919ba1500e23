/*
 * Loads and shows a TopOn splash ad as an app-open ad. setLoadListener must run before doLoad,
 * because it creates the TopOnOpenAdListener that doLoad hands to each new ATSplashAd. showAd adds
 * a full-size FrameLayout to the activity and shows the splash inside it. onCleanup detaches and
 * drops both the ad and the listener.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.splashad.api.ATSplashAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdLoadListener;

public final class TopOnOpenAd extends AppOpenAdBase {

    public ATSplashAd splashAd;

    /**
     * Created in setLoadListener; it is null before that and after onCleanup, and a splash ad
     * created then gets a null listener.
     */
    public TopOnOpenAdListener splashListener;

    @Override
    public final void showAd(Activity activity) {
        AdLogger.debug("GAD_Open", "Call show open ad by top on.");
        GameAnalytics.tracker(tracker.callShowEvent().bundle);
        // A fresh container is added to the activity on every show.
        FrameLayout frameLayout = new FrameLayout(activity);
        // MATCH_PARENT for both sizes, so the splash fills the activity's content area.
        activity.addContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.splashAd.show(activity, frameLayout);
    }

    @Override
    public final boolean isReady() {
        // Ready only when the SDK reports a loaded ad on the held splash ad.
        return this.splashAd != null && this.splashAd.isAdReady();
    }

    @Override
    public final void doLoad() {
        if (!checkContext()) {
            return;
        }
        AdLogger.debug("GAD_Open", "Call load open ad by top on , ad unit id = " + adUnitId);
        GameAnalytics.tracker(tracker.callLoadEvent().setType(retryMode).bundle);
        // Each load creates a new splash ad with the current listener and stores it in place of
        // the one held before.
        this.splashAd = new ATSplashAd(context, adUnitId, this.splashListener);
        this.splashAd.loadAd();
    }

    @Override
    public final void onCleanup() {
        if (this.splashAd != null) {
            this.splashAd.setAdListener(null);
            this.splashAd = null;
        }
        splashListener = null;
    }

    @Override
    public final String getAdName() {
        return "TopOn";
    }

    @Override
    public final void setLoadListener(GameAdLoadListener loadListener) {
        this.loadListener = loadListener;
        // A new listener is made each time a load listener is set, so later loads report through
        // it.
        this.splashListener = new TopOnOpenAdListener(this);
    }
}
