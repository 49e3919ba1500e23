/*
 * Decides whether an interstitial ad load may start, starts it, and records analytics for each
 * user ad request. checkPrerequisites runs its checks in a fixed order; on the first failure it
 * reports a negative code to the listeners and usually to analytics, and it returns true only when
 * every check passes. load chooses between an online interstitial and an offline ad from
 * PsHelperHolder.helper. The choice depends on network connectivity and on the shared static
 * state, which OnceLoadSuccessListenerWithGate sets to 1 when an offline ad reports success first.
 * handleAlreadyLoaded stops duplicate loads, and the singleton is created lazily by getInstance or
 * provideInstance.
 */
package com.transsion.gamead;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.impl.ps.PsAdProvider;
import com.transsion.gamead.proguard.AdAnalytics;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdManager;
import com.transsion.gamead.proguard.AdProvider;
import com.transsion.gamead.proguard.InterstitialAdApi;
import com.transsion.gamead.proguard.NetworkMonitorHolder;
import com.transsion.gamead.proguard.PsHelperHolder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdController {
    /**
     * Starts at 0 and is set to 1 from OnceLoadSuccessListenerWithGate, which may run on another
     * thread, so it is volatile; load reads it to pick its branch.
     */
    public static volatile int state;
    /**
     * Volatile so the double-checked lock in getInstance never hands out a reference to a
     * half-built object.
     */
    public static volatile AdController instance = null;
    public GameAdLoadListener listener;

    /**
     * The unsynchronized first check skips the lock once the instance exists; the second check,
     * inside the lock, keeps two racing threads from each creating one.
     */
    public static AdController getInstance() {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    instance = new AdController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when the caller must not start a new load. While a load is in progress it
     * records failure code -50 and does not call the listener. When an ad is already loaded it
     * records a load result of 2 and calls onAdLoaded at once. An adType outside 1 to 5 maps to an
     * empty target name.
     */
    public static boolean handleAlreadyLoaded(AdProvider adProvider, int adType, GameAdLoadListener gameAdLoadListener) {
        String target;
        switch (adType) {
            case 1:
                target = "interstitial";
                break;
            case 2:
                target = "reward";
                break;
            case 3:
                target = "appOpen";
                break;
            case 4:
                target = "rewardInterstitial";
                break;
            case 5:
                target = "native";
                break;
            default:
                target = "";
                break;
        }
        // Loading is checked before loaded, so a provider reporting both counts as still loading.
        if (adProvider.isLoading()) {
            AdLogger.warn("GAD_Info", "The " + target + " ad is loading. Please wait for result.");
            AdAnalytics.trackLoadFail(-50, target);
            return true;
        }
        if (adProvider.isLoaded()) {
            AdLogger.warn("GAD_Info", "The " + target + " ad had loaded.");
            Bundle bundle = new Bundle();
            bundle.putAll(AdAnalytics.buildBaseBundle());
            bundle.putString("target", target);
            bundle.putString("action", "load");
            bundle.putInt("result", 2);
            bundle.putInt("adSourceType", AdConfigHelper.getAdSource().getValue());
            GameAnalytics.tracker(bundle);
            if (gameAdLoadListener != null) {
                gameAdLoadListener.onAdLoaded();
            }
            return true;
        }
        return false;
    }

    /**
     * An errorCode of -1 means no error and records the user's request: load for actionType 1,
     * show for actionType 2. Any other errorCode is tracked as a load or show failure code. Other
     * actionType values record nothing.
     */
    public static void trackEvent(int adType, int actionType, int errorCode) {
        String target;
        switch (adType) {
            case 1:
                target = "interstitial";
                break;
            case 2:
                target = "reward";
                break;
            case 3:
                target = "appOpen";
                break;
            case 4:
                target = "rewardInterstitial";
                break;
            case 5:
                target = "native";
                break;
            default:
                target = "";
                break;
        }
        // Example: trackEvent(2, 2, -1) records a "userShow" event for "reward", while
        // trackEvent(1, 1, -40) calls trackLoadFail(-40, "interstitial").
        if (errorCode == -1) {
            if (actionType == 1) {
                Bundle bundle = new Bundle();
                bundle.putAll(AdAnalytics.buildBaseBundle());
                bundle.putString("target", target);
                bundle.putString("action", "userLoad");
                bundle.putInt("adSourceType", AdConfigHelper.getAdSource().getValue());
                GameAnalytics.tracker(bundle);
            }
            if (actionType == 2) {
                Bundle bundle = new Bundle();
                bundle.putAll(AdAnalytics.buildBaseBundle());
                bundle.putString("target", target);
                bundle.putString("action", "userShow");
                bundle.putInt("adSourceType", AdConfigHelper.getAdSource().getValue());
                GameAnalytics.tracker(bundle);
                return;
            }
            return;
        }
        if (actionType == 1) {
            AdAnalytics.trackLoadFail(errorCode, target);
        }
        if (actionType == 2) {
            AdAnalytics.trackShowFail(errorCode, target);
        }
    }

    /**
     * Both the totalSwitch in the shared defaults config and the switch from AdConfigHelper must
     * be on.
     */
    public static boolean isEnabled() {
        return GameAdDefaults.config.totalSwitch && AdConfigHelper.getAdSwitch();
    }

    /**
     * With a connection, only one online load is started, and how its result reaches the caller
     * depends on state. Without a connection, an online preload and an offline load race, and
     * their listeners share one new AtomicBoolean.
     */
    public static void load(Context context, GameAdLoadListener gameAdLoadListener) {
        if (NetworkMonitorHolder.sNetworkMonitor.state.hasConnection()) {
            AdManager adManager = AdManager.INSTANCE;
            if (!handleAlreadyLoaded(adManager.getInterstitial(), 1, gameAdLoadListener)) {
                // When fixedSource is set, the manager's existing interstitial is reused;
                // otherwise each call creates a new one for a source picked by generateAdSource.
                InterstitialAdApi interstitial = AdConfigHelper.fixedSource ? adManager.getInterstitial() : adManager.createInterstitial(AdConfigHelper.generateAdSource());
                // Taken when an ad is ready, or when no offline ad is loaded and state is no
                // longer 0.
                if (interstitial.isLoaded() || (!PsHelperHolder.helper.adManager.loaded && state != 0)) {
                    // Checking isShowing first makes a load during display fail with -100 instead
                    // of starting again.
                    if (interstitial.isShowing()) {
                        AdLogger.warn("GAD_Interstitial", "You should not load while ad is showing.");
                        if (gameAdLoadListener != null) {
                            gameAdLoadListener.onAdFailedToLoad(-100, "You should not load while ad is showing.");
                        }
                    } else if (interstitial.isLoaded() && gameAdLoadListener != null) {
                        gameAdLoadListener.onAdLoaded();
                    } else {
                        // The offline load is given a null listener, so only the online result is
                        // reported to the caller, through LoadStateReporter.
                        interstitial.load(context, new LoadStateReporter(gameAdLoadListener));
                        PsAdProvider psAdProvider = PsHelperHolder.helper;
                        if (PsAdProvider.isPsReady()) {
                            psAdProvider.loadOfflineAd(null);
                        }
                    }
                } else if (state == 1) {
                    AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                    interstitial.load(context, new OnceLoadListener(atomicBoolean, gameAdLoadListener));
                    if (PsAdProvider.isPsReady()) {
                        PsHelperHolder.helper.loadOfflineAd(new OnceLoadSuccessListener(atomicBoolean, gameAdLoadListener));
                    }
                } else {
                    // Reached when no ad is ready and state is not 1, which covers the initial
                    // state 0.
                    interstitial.load(context, new LoadStateForwarder(gameAdLoadListener));
                    if (PsAdProvider.isPsReady()) {
                        PsHelperHolder.helper.loadOfflineAd(null);
                    }
                }
            }
        } else {
            // The offline listener uses compareAndSet on the shared flag, so it forwards success
            // only if the flag was still false. When it wins, it sets state to 1 for later calls.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            OnceLoadListenerWithGate onceLoadListenerWithGate = new OnceLoadListenerWithGate(atomicBoolean, gameAdLoadListener);
            OnceLoadSuccessListenerWithGate onceLoadSuccessListenerWithGate = new OnceLoadSuccessListenerWithGate(atomicBoolean, gameAdLoadListener);
            preload(context, onceLoadListenerWithGate);
            PsAdProvider psAdProvider = PsHelperHolder.helper;
            if (PsAdProvider.isPsReady()) {
                psAdProvider.loadOfflineAd(onceLoadSuccessListenerWithGate);
            }
        }
    }

    /**
     * Skips the load when handleAlreadyLoaded returns true. If the manager yields a null provider,
     * nothing loads and the listener is never called.
     */
    public static void preload(Context context, GameAdLoadListener gameAdLoadListener) {
        AdManager adManager = AdManager.INSTANCE;
        if (!handleAlreadyLoaded(adManager.getInterstitial(), 1, gameAdLoadListener)) {
            AdProvider interstitial = AdConfigHelper.fixedSource ? adManager.getInterstitial() : adManager.createInterstitial(AdConfigHelper.generateAdSource());
            if (interstitial != null) {
                interstitial.load(context, gameAdLoadListener);
            }
        }
    }

    /**
     * Looks up the unit ID for the ad source in the per-type map from the shared config. An
     * unknown adType returns null, which checkPrerequisites treats like an empty ID.
     */
    public static String getAdUnitId(int adType, AdSource adSource) {
        switch (adType) {
            case 1:
                return (String) AdSourceMapLookup.get(adSource, GameAdDefaults.config.interstitialUnitIds);
            case 2:
                return (String) AdSourceMapLookup.get(adSource, GameAdDefaults.config.rewardUnitIds);
            case 3:
                return (String) AdSourceMapLookup.get(adSource, GameAdDefaults.config.appOpenUnitIds);
            case 4:
                return (String) AdSourceMapLookup.get(adSource, GameAdDefaults.config.rewardInterstitialUnitIds);
            case 5:
                return (String) AdSourceMapLookup.get(adSource, GameAdDefaults.config.nativeUnitIds);
            default:
                return null;
        }
    }

    /**
     * On the main thread the native ad is destroyed directly; from any other thread the work is
     * posted as a runnable to the config handler.
     */
    public final void closeNativeAd() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdLogger.info("GAD_Native", "User want to closed native ad.");
            AdManager.INSTANCE.getNative().onDestroy();
        } else {
            GameAdDefaults.config.handler.post(new CloseNativeAdRunnable(this));
        }
    }

    /**
     * Unlike getInstance, this always takes the lock. The callback runs synchronously on the
     * calling thread, after the lock has been released.
     */
    public static void provideInstance(InstanceCallback instanceCallback) {
        synchronized (AdController.class) {
            if (instance == null) {
                instance = new AdController();
            }
        }
        instanceCallback.onInstanceReady(instance);
    }

    /**
     * Check order: init, then the request is recorded, then the ad switch, the context, the main
     * thread and finally the unit ID. Each failure calls whichever listeners are non-null with the
     * same code.
     */
    public static boolean checkPrerequisites(Context context, GameAdShowListener gameAdShowListener, GameAdLoadListener gameAdLoadListener, int adType, int actionType) {
        // This failure returns -10 without recording any analytics event.
        if (!AdInitializer.isInitialized()) {
            AdLogger.error("GAD_Info", "Please wait to sdk init.");
            if (gameAdShowListener != null) {
                gameAdShowListener.onShowFailed(-10, "Wait to sdk init completed.");
            }
            if (gameAdLoadListener != null) {
                gameAdLoadListener.onAdFailedToLoad(-10, "Wait to sdk init completed.");
            }
            return false;
        }
        // The request is recorded only after init passes, so every later failure code is tracked
        // right after the userLoad or userShow event.
        trackEvent(adType, actionType, -1);
        if (!isEnabled()) {
            AdLogger.error("GAD_Info", "Ad switch was closed.");
            if (gameAdShowListener != null) {
                gameAdShowListener.onShowFailed(-40, "Ad switch was closed.");
            }
            if (gameAdLoadListener != null) {
                gameAdLoadListener.onAdFailedToLoad(-40, "Ad switch was closed.");
            }
            trackEvent(adType, actionType, -40);
            return false;
        }
        if (context == null) {
            AdLogger.error("GAD_Info", "Context or Activity must be not null.");
            if (gameAdShowListener != null) {
                gameAdShowListener.onShowFailed(-30, "Param must be not null.");
            }
            if (gameAdLoadListener != null) {
                gameAdLoadListener.onAdFailedToLoad(-30, "Param must be not null.");
            }
            trackEvent(adType, actionType, -30);
            return false;
        }
        // The unit ID lookup runs only on the main thread; any other thread fails with -20 before
        // IDs are checked.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            AdSource adSource = AdConfigHelper.getAdSource();
            boolean hasUnitId = true;
            // MIX needs both the ADMOB and the HS unit IDs, except for adType 4, which needs only
            // ADMOB. For example, MIX with an interstitial ID for ADMOB but an empty one for HS
            // fails with -80.
            if (adSource == AdSource.MIX) {
                if (adType != 4) {
                    if (TextUtils.isEmpty(getAdUnitId(adType, AdSource.ADMOB)) || TextUtils.isEmpty(getAdUnitId(adType, AdSource.HS))) {
                        hasUnitId = false;
                    }
                } else if (TextUtils.isEmpty(getAdUnitId(adType, AdSource.ADMOB))) {
                    hasUnitId = false;
                }
            } else if (TextUtils.isEmpty(getAdUnitId(adType, adSource))) {
                hasUnitId = false;
            }
            if (!hasUnitId) {
                AdLogger.error("GAD_Info", "Can not get ad unit id, please check.");
                if (gameAdShowListener != null) {
                    gameAdShowListener.onShowFailed(-80, "Ad unit id is not set.");
                }
                if (gameAdLoadListener != null) {
                    gameAdLoadListener.onAdFailedToLoad(-80, "Ad unit id is not set.");
                }
                trackEvent(adType, actionType, -80);
                return false;
            }
            return true;
        }
        AdLogger.error("GAD_Info", "You must call it in main thread.");
        if (gameAdShowListener != null) {
            gameAdShowListener.onShowFailed(-20, "Must be called on the main UI thread!");
        }
        if (gameAdLoadListener != null) {
            gameAdLoadListener.onAdFailedToLoad(-20, "Must be called on the main UI thread!");
        }
        trackEvent(adType, actionType, -20);
        return false;
    }
}
