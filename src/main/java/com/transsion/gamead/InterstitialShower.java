/*
 * Shows an interstitial once the controller instance is ready, choosing between the online ad from
 * AdManager and the offline ad held by PsAdManager. A request is throttled against the shared
 * AdInitState.startTimeMs stamp, then checked by checkPrerequisites, then refused if AdHelper
 * reports no interstitial ready. When ready, abstract interstitials first send an adState
 * analytics event, then one of the two ads is shown; the offline path starts PsAdActivity and
 * flips the shared loaded and showing flags. Refusals reach the listener, when one is given, with
 * negative codes such as -60 for throttling and -90 for not ready.
 */
package com.transsion.gamead;

import android.app.Activity;
import android.content.Intent;

import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.impl.ps.PsAdActivity;
import com.transsion.gamead.impl.ps.PsAdManager;
import com.transsion.gamead.impl.ps.PsAdProvider;
import com.transsion.gamead.proguard.AbstractGameAd;
import com.transsion.gamead.proguard.AbstractInterstitialAd;
import com.transsion.gamead.proguard.AdAnalytics;
import com.transsion.gamead.proguard.AdAnalyticsHolder;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdManager;
import com.transsion.gamead.proguard.BaseEvent;
import com.transsion.gamead.proguard.InterstitialAdApi;
import com.transsion.gamead.proguard.InterstitialEvent;
import com.transsion.gamead.proguard.InterstitialEventBuilder;
import com.transsion.gamead.proguard.PsHelperHolder;

public final class InterstitialShower implements InstanceCallback {
    
    public final Activity activity;

    /**
     * May be null; every listener call below is guarded, while analytics events are sent either
     * way.
     */
    public final GameAdShowListener listener;

    public InterstitialShower(Activity activity, GameAdShowListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onInstanceReady(AdController controller) {
        Activity activity = this.activity;
        GameAdShowListener listener = this.listener;
        AdLogger.debug("GAD_Interstitial", "User request show interstitial.");
        // Example: a request 300 ms after the last stamp fails with -60 and does not restamp, so
        // the 500 ms window still runs from the earlier request.
        if (System.currentTimeMillis() - AdInitState.startTimeMs < 500) {
            AdLogger.error("GAD_Interstitial", "You should not request advertisements too frequently.");
            if (listener != null) {
                listener.onShowFailed(-60, "You should not request advertisements too frequently.");
            }
        } else {
            // The time is stamped before checkPrerequisites, so requests it refuses still count
            // toward the throttle.
            AdInitState.startTimeMs = System.currentTimeMillis();
            // Show requests pass their listener in the second slot and null in the third, the
            // reverse of the loaders; a false result ends the request here with no further
            // callback from this method.
            if (AdController.checkPrerequisites(activity, listener, null, 1, 2)) {
                AdManager adManager = AdManager.INSTANCE;
                // The ready path calls adInstance.isLoaded() directly, so it needs getInterstitial
                // to be non-null whenever isInterstitialReady returns true.
                InterstitialAdApi adInstance = adManager.getInterstitial();
                boolean isReady = AdHelper.isInterstitialReady();
                if (!isReady) {
                    // Analytics records -91 while the listener gets -90, and the analytics event
                    // is sent even without a listener.
                    AdAnalytics.trackShowFail(-91, "interstitial");
                    if (listener != null) {
                        String message = "Interstitial ad is not ready, you should call load first or wait to loaded.";
                        AdLogger.debug("GAD_Interstitial", message);
                        listener.onShowFailed(-90, message);
                    }
                } else {
                    // Only AbstractInterstitialAd instances carry adSource and adUnitId, so other
                    // implementations skip the adState event and go straight to showing.
                    if (adInstance instanceof AbstractInterstitialAd) {
                        AbstractGameAd abstractAd = (AbstractInterstitialAd) adInstance;
                        BaseEvent event = new InterstitialEvent(abstractAd.adSource, abstractAd.adUnitId);
                        boolean onlineReady = adManager.getInterstitial().isLoaded();
                        boolean isLoaded = PsHelperHolder.helper.adManager.loaded;
                        int resultCode;
                        // The result code is 1 when the online ad is ready with an offline ad
                        // loaded, 10 when only the online ad is ready, 20 when only the offline ad
                        // is loaded, and -1 when neither.
                        if (onlineReady) {
                            // Example: online not ready with an offline ad loaded gives 20, and
                            // the branch below then takes the offline path.
                            resultCode = isLoaded ? 1 : 10;
                        } else {
                            resultCode = isLoaded ? 20 : -1;
                        }
                        event.bundle.putString("action", "adState");
                        event.bundle.putInt("result", resultCode);
                        // Keys that do not belong in an adState report are dropped before
                        // tracking; Bundle.remove on an absent key does nothing.
                        event.bundle.remove("code");
                        event.bundle.remove("msg");
                        event.bundle.remove("adSourceId");
                        event.bundle.remove("hsInfo");
                        event.bundle.remove("responseId");
                        GameAnalytics.tracker(event.bundle);
                    }
                    // The online ad is used when it is ready or when no offline ad is loaded. The
                    // offline path is taken only when the online ad is not ready and the offline
                    // ad is loaded.
                    if (adInstance.isLoaded() || !PsHelperHolder.helper.adManager.loaded) {
                        // State is reset to 0 on both paths before any show is tried, even when
                        // the offline show then fails.
                        AdController.state = 0;
                        adInstance.showInterstitial(activity, listener);
                    } else {
                        AdController.state = 0;
                        AdLogger.debug("GAD_Interstitial", "User quest show offline ad.");
                        PsAdProvider myHelper = PsHelperHolder.helper;
                        PsAdManager psAdManager = myHelper.adManager;
                        if (psAdManager.loaded) {
                            // The listener is stored before the showing check, so even a refused
                            // request replaces the listener the offline manager holds.
                            psAdManager.showListener = listener;
                            if (psAdManager.showing) {
                                AdLogger.error("GAD_Interstitial", "You should not show while ad is showing.");
                                if (listener != null) {
                                    listener.onShowFailed(-150, "You should not show while ad is showing.");
                                }
                            } else if (psAdManager.context == null) {
                                AdLogger.error("GAD_Interstitial", "Context is null while showing offline interstitial.");
                                if (listener != null) {
                                    listener.onShowFailed(-30, "Context is null while showing offline interstitial.");
                                }
                                GameAnalytics.tracker(new InterstitialEventBuilder(psAdManager.planId, psAdManager.psVersion)
                                        .withActionResult("userShowFail", -30, null).bundle);
                            } else {
                                // showStartTime is stamped before the activity is started.
                                AdAnalyticsHolder.analytics.showStartTime = System.currentTimeMillis();
                                GameAnalytics.tracker(new InterstitialEventBuilder(psAdManager.planId, psAdManager.psVersion)
                                        .withActionResult("callShow", null, null).bundle);
                                Intent intent = new Intent(psAdManager.context, PsAdActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context
                                // that is not an Activity, which psAdManager.context may be.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                psAdManager.context.startActivity(intent);
                                // Clearing loaded sends the next request down the online path, so
                                // the -150 branch is reached only if loaded is set again while
                                // showing is still true.
                                psAdManager.loaded = false;
                                psAdManager.showing = true;
                            }
                        } else {
                            String errorMsg = "Offline ad not ready while show.";
                            AdLogger.debug("GAD_Interstitial", errorMsg);
                            // Analytics logs this as a load with plan id -1 and code -90, while
                            // the listener receives -10.
                            GameAnalytics.tracker(new InterstitialEventBuilder("-1", myHelper.adManager.psVersion)
                                    .withActionResult("load", null, -90).bundle);
                            if (listener != null) {
                                listener.onShowFailed(-10, "You need to load first.");
                            }
                        }
                    }
                }
            }
        }
    }
}
