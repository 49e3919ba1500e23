package com.transsion.gamead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.bean.NativeAdConfig;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.impl.TGBannerView;
import com.transsion.gamead.impl.ps.PsAdManager;
import com.transsion.gamead.impl.ps.PsAdProvider;
import com.transsion.gamead.policy.PrivacyActivity;
import com.transsion.gamead.proguard.AbstractGameAd;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdManager;
import com.transsion.gamead.proguard.AdMobOpenAd;
import com.transsion.gamead.proguard.AdProvider;
import com.transsion.gamead.proguard.AdSlot;
import com.transsion.gamead.proguard.AdStatics;
import com.transsion.gamead.proguard.DeepLinkEvent;
import com.transsion.gamead.proguard.HsOpenAd;
import com.transsion.gamead.proguard.NetworkMonitorHolder;
import com.transsion.gamead.proguard.OpenAppLoadListenerAdapter;
import com.transsion.gamead.proguard.OpenAppShowListenerAdapter;
import com.transsion.gamead.proguard.PsHelperHolder;
import com.transsion.gamead.proguard.ShowableAd;
import com.transsion.gamead.proguard.TopOnOpenAd;

import java.util.Map;
import java.util.concurrent.Future;

/**
 * Helper class. User action is delegated by this class, it includes request ad, show ad, load ad
 */
public final class AdHelper {

    /**
     * @param context  activity context
     * @param listener result listener
     */
    private static void loadAppOpen(Context context, OnOpenAppLoadListener listener, AdController adController) {
        AdLogger.info("GAD_Open", "User request to load open.");

        OpenAppLoadListenerAdapter appOpenLoadListener = new OpenAppLoadListenerAdapter(listener);
        // The listener is wrapped once so the prerequisite check, the early return and the load
        // all report through the same adapter. Open-ad calls pass 3 here; load calls pass 1 as the
        // last argument and show calls pass 2.
        if (!AdController.checkPrerequisites(context, null, appOpenLoadListener, 3, 1)) {
            return;
        }

        AdProvider openProvider = AdManager.INSTANCE.getAppOpen();
        // When the provider already holds an ad, no new load starts. isLoaded() is the same flag
        // the is*Ready methods use, so onAdLoaded fires only if that ad is ready. Otherwise the
        // method returns without calling the listener at all.
        if (AdController.handleAlreadyLoaded(openProvider, 3, null)) {
            if (openProvider.isLoaded()) {
                appOpenLoadListener.onAdLoaded();
            }
            return;
        }

        AdSource adSource = AdConfigHelper.generateAdSource();
        AdLogger.info("GAD_Open", "Get open ad with adSource : " + adSource);

        ShowableAd adInstance;
        // When the cached slot already belongs to the chosen source, its ad object is reused
        // instead of building a new one, so repeated loads keep a single instance per source.
        if (AdManager.INSTANCE.appOpenCache.isSameSource(adSource)) {
            AdLogger.info("GAD_Interstitial", "Reuse existing open adInstance.");
            AdSlot adSlot = AdManager.INSTANCE.appOpenCache;
            AbstractGameAd currentAd;
            // currentAd is read under the slot's own monitor, the same object other code locks
            // when it swaps the ad.
            synchronized (adSlot) {
                currentAd = adSlot.currentAd;
            }
            adInstance = (ShowableAd) currentAd;
        } else {

            AbstractGameAd newInstance = null;
            // Only HS, TOPON and ADMOB create an instance. Any other source leaves newInstance
            // null, and the slot keeps whatever ad it held before.
            switch (adSource) {
                case HS:
                    AdLogger.info("GAD_Open", "Create open ad impl by hs.");
                    newInstance = new HsOpenAd();
                    break;
                case TOPON:
                    AdLogger.info("GAD_Open", "Create open ad impl by top on.");
                    newInstance = new TopOnOpenAd();
                    break;
                case ADMOB:
                    AdLogger.info("GAD_Open", "Create open ad impl by admob.");
                    newInstance = new AdMobOpenAd();
                    break;
            }
            if (newInstance != null) {
                AdManager.INSTANCE.appOpenCache.setCurrentAd(newInstance, adSource);
            }
            // This reads from the slot rather than newInstance, so the source was not matched it
            // may return the previous ad or null.
            adInstance = (ShowableAd) AdManager.INSTANCE.appOpenCache.getCurrentAd();
        }

        // A null instance ends the call with no load and no callback to the listener.
        if (adInstance != null) {
            adInstance.load(context, appOpenLoadListener);
        }
    }

    /**
     * native 手动关闭
     */
    public static void closeNative() {
        if (AdController.instance == null) {
            AdController.instance = new AdController();
        }
        AdController.instance.closeNativeAd();
    }

    /**
     * Destroy open.
     */
    public static void destroyAppOpenAd() {
        AdController.getInstance();
        AdLogger.info("GAD_Open", "User request to destroy open.");
        AdManager.INSTANCE.getAppOpen().onDestroy();
    }

    /**
     * Destroy interstitial.
     */
    public static void destroyInterstitial() {
        if (AdController.instance == null) {
            AdController.instance = new AdController();
        }
        AdManager.INSTANCE.getInterstitial().onDestroy();
        // Resetting to 0 moves isInterstitialReady back onto the online-only branch, which applies
        // whenever the state is not 1.
        AdController.state = 0;
        // Drop any pending offline ad load and its cached data
        PsAdProvider psAdProvider = PsHelperHolder.helper;
        Future<?> loadFuture = psAdProvider.pendingLoad;
        if (loadFuture != null) {
            // cancel(true) lets a running offline load be interrupted. Clearing the field means
            // the next load does not see a stale future.
            loadFuture.cancel(true);
            psAdProvider.pendingLoad = null;
        }
        psAdProvider.lastLoadTime = 0L;
        PsAdManager adManager = psAdProvider.adManager;
        adManager.planId = "";
        adManager.offlineInfo = null;
        // With loaded false, the offline fallback in isInterstitialReady stops reporting an ad
        // that has been destroyed.
        adManager.loaded = false;
    }

    /**
     * Destroy reward.
     */
    public static void destroyReward() {
        if (AdController.instance == null) {
            AdController.instance = new AdController();
        }
        AdLogger.info("GAD_Reward", "User request to destroy reward.");
        AdManager.INSTANCE.getReward().onDestroy();
    }

    /**
     * Destroy reward interstitial.
     */
    public static void destroyRewardInterstitial() {
        if (AdController.instance == null) {
            AdController.instance = new AdController();
        }
        AdLogger.info("GAD_RewardInterstitial", "User request to destroy reward interstitial.");
        AdManager.INSTANCE.getRewardInterstitial().onDestroy();
    }

    /**
     * @return True if interstitial is ready.
     */
    public static boolean isInterstitialReady() {
        // The return value is discarded. The call is made only so the controller exists before the
        // checks below, like the explicit null checks in the other methods.
        AdController.getInstance();
        boolean initialized = AdInitializer.isInitialized();
        boolean ready = false;
        if (!initialized) {
            AdLogger.warn("GAD_Interstitial", "Please wait to sdk init.");
        } else if (!AdController.isEnabled()) {
            AdLogger.warn("GAD_Interstitial", "Ad switch was closed.");
        } else if (!AdConfigHelper.useOfflineAd
                && AdController.state != 1
                && NetworkMonitorHolder.sNetworkMonitor.state.hasConnection()) {
            // Only the online ad counts while an online request is possible
            ready = AdManager.INSTANCE.getInterstitial().isLoaded();
        } else {
            // This branch applies when offline ads are configured, the state is 1, or there is no
            // network. In those cases either a loaded online ad or a loaded offline ad counts as
            // ready.
            ready = AdManager.INSTANCE.getInterstitial().isLoaded() || PsHelperHolder.helper.adManager.loaded;
        }
        return ready;
    }

    /**
     * @return True if native is ready.
     */
    public static boolean isNativeReady() {
        AdController.getInstance();
        boolean initialized = AdInitializer.isInitialized();
        boolean ready = false;
        if (!initialized) {
            AdLogger.warn("GAD_Native", "Please wait to sdk init.");
        } else if (!AdController.isEnabled()) {
            AdLogger.warn("GAD_Native", "Ad switch was closed.");
        } else {
            ready = AdManager.INSTANCE.getNative().isLoaded();
        }
        return ready;
    }

    /**
     * @return True if open ready.
     */
    public static boolean isOpenAppAdReady() {
        AdController.getInstance();
        boolean initialized = AdInitializer.isInitialized();
        boolean ready = false;
        if (!initialized) {
            AdLogger.warn("GAD_Open", "Please wait to sdk init.");
        } else if (!AdController.isEnabled()) {
            AdLogger.warn("GAD_Open", "Ad switch was closed.");
        } else {
            ready = AdManager.INSTANCE.getAppOpen().isLoaded();
        }
        return ready;
    }

    /**
     * @return True if reward interstitial is ready.
     */
    public static boolean isRewardInterstitialReady() {
        AdController.getInstance();
        boolean initialized = AdInitializer.isInitialized();
        boolean ready = false;
        if (!initialized) {
            AdLogger.warn("GAD_RewardInterstitial", "Please wait to sdk init.");
        } else if (!AdController.isEnabled()) {
            AdLogger.warn("GAD_RewardInterstitial", "Ad switch was closed.");
        } else {
            ready = AdManager.INSTANCE.getRewardInterstitial().isLoaded();
        }
        return ready;
    }

    /**
     * @return True if reward is ready.
     */
    public static boolean isRewardReady() {
        AdController.getInstance();
        boolean initialized = AdInitializer.isInitialized();
        boolean ready = false;
        if (!initialized) {
            AdLogger.warn("GAD_Reward", "Please wait to sdk init.");
        } else if (!AdController.isEnabled()) {
            AdLogger.warn("GAD_Reward", "Ad switch was closed.");
        } else {
            ready = AdManager.INSTANCE.getReward().isLoaded();
        }
        return ready;
    }

    /**
     * Load an ad.
     *
     * @param context  context
     * @param listener result listener
     */
    public static void loadAppOpenAd(Context context, OnOpenAppLoadListener listener) {
        // The work runs inside the provideInstance callback, so nothing should rely on the load
        // having started when this method returns.
        AdController.provideInstance(instance -> loadAppOpen(context, listener, instance));
    }

    /**
     * Load an ad.
     *
     * @param context  context
     * @param listener result listener
     */
    public static void loadInterstitial(Context context, GameAdLoadListener listener) {
        AdController adController = AdController.getInstance();
        // The listener is stored on the controller before any check, so it replaces the previous
        // listener even if the load is later refused.
        adController.listener = listener;
        // The preload path skips checkPrerequisites entirely. The non-preload path below runs the
        // same offline/online choice only after the check passes.
        if (AdConfigHelper.preloadFlag) {
            AdLogger.info("GAD_Interstitial", "Preload interstitial.");
            if (AdConfigHelper.useOfflineAd) {
                PsAdProvider psAdProvider = PsHelperHolder.helper;
                // If no offline ad is available, both paths fall back to preload rather than load,
                // even though the online-only branch uses load.
                if (PsAdProvider.isPsReady()) {
                    psAdProvider.loadOfflineAd(new RetryLoadListener(adController, listener, context));
                } else {
                    AdLogger.error("GAD_Interstitial", "No offline ad,request online ad");
                    AdController.preload(context, listener);
                }
            } else {
                AdController.load(context, listener);
            }
        } else {
            AdLogger.info("GAD_Interstitial", "User request load interstitial.");
            if (AdController.checkPrerequisites(context, null, listener, 1, 1)) {
                if (AdConfigHelper.useOfflineAd) {
                    PsAdProvider psAdProvider = PsHelperHolder.helper;
                    if (PsAdProvider.isPsReady()) {
                        psAdProvider.loadOfflineAd(new RetryLoadListener(adController, listener, context));
                    } else {
                        AdLogger.error("GAD_Interstitial", "No offline ad,request online ad");
                        AdController.preload(context, listener);
                    }
                } else {
                    AdController.load(context, listener);
                }
            }
        }
    }

    /**
     * Load native.
     *
     * @param context  To use with context.
     * @param listener listener
     */
    public static void loadNative(Context context, GameAdLoadListener listener) {
        AdController.provideInstance(new NativeLoader(context, listener));
    }

    /**
     * Load reward.
     *
     * @param context  To use with context.
     * @param listener listener
     */
    public static void loadReward(Context context, GameAdLoadListener listener) {
        AdController.provideInstance(new RewardLoader(context, listener));
    }

    /**
     * Load reward interstitial.
     *
     * @param context  To use with context.
     * @param listener listener
     */
    public static void loadRewardInterstitial(Context context, GameAdLoadListener listener) {
        AdController.provideInstance(new RewardInterstitialLoader(context, listener));
    }

    /**
     * Creating a new instance of the banner.
     *
     * @param activity {@link Activity}
     * @return new instance of TGBannerView
     */
    public static TGBannerView newInstanceTGBannerView(Activity activity) {
        return new TGBannerView(activity);
    }

    /**
     * Open the privacy page.
     *
     * @param context Origin context.
     */
    public static void openPrivacy(Context context) {
        AdLogger.debug("GAD_Privacy", "User request open privacy page.");
        if (context != null) {
            Intent intent = new Intent(context, PrivacyActivity.class);
            // Android requires this flag when startActivity is called from a context that is not
            // an Activity, such as the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            AdLogger.warn("GAD_Privacy", "Param is null while open privacy page.");
        }
    }

    /**
     * Report deep link event.
     *
     * @param bundle stats bundle
     */
    public static void reportDeepLink(Bundle bundle) {
        AdLogger.debug("GAD_DLink", "User request report deep link event by self.");
        // Any other value is treated as "not initialised", as the log below states. The bundle is
        // then parked in AdStatics so it can be reported after init. Only the most recent bundle
        // is kept, and earlier ones are overwritten.
        if (AdStatics.lastLoadResult == 10) {
            AdLogger.debug("GAD_DLink", "Report deeplink event now.");
            GameAnalytics.tracker(new DeepLinkEvent(bundle).bundle);
            // lastShowResult records which of the two outcomes happened: 10 after a direct report,
            // 20 while waiting for init.
            AdStatics.lastShowResult = 10;
        } else {
            AdLogger.debug("GAD_DLink", "Sdk is not init yet, report deeplink event after init.");
            AdStatics.lastShowResult = 20;
            AdStatics.statsBundle = bundle;
        }
    }

    /**
     * setNativeConfig
     */
    public static void setNativeConfig(Map<String, Object> map) {
        AdConfigHelper.addNativeConfig(map);
    }

    /**
     * Show an app open ad.
     *
     * @param activity {@link Activity}
     * @param listener listener
     */
    public static void showAppOpenAd(Activity activity, OnOpenAppShowListener listener) {
        AdController.provideInstance(instance -> showAppOpen(activity, listener, instance));
    }

    /**
     * Show an ad.
     *
     * @param activity {@link Activity}
     * @param listener listener
     */
    public static void showInterstitial(Activity activity, GameAdShowListener listener) {
        AdController.provideInstance(new InterstitialShower(activity, listener));
    }

    /**
     * Show an native ad.
     *
     * @param activity     {@link Activity}
     * @param x            The left of the ad in pixels.
     * @param y            The top of the ad in pixels.
     * @param width        The width of the ad in pixels.
     * @param height       The height of the ad in pixels.
     * @param templateType The template of the ad (1, 2 or 3).
     * @param listener     listener
     */
    public static void showNative(Activity activity, int x, int y, int width, int height
            , int templateType, GameAdShowListener listener) {
        if (AdController.instance == null) {
            AdController.instance = new AdController();
        }
        AdLogger.info("GAD_Native", "User request to show native ad.");
        if (AdController.checkPrerequisites(activity, listener,
                null, 5, 2)) {
            // The config is built only after the checks pass, so a refused show allocates nothing.
            NativeAdConfig nativeAdConfig = new NativeAdConfig(x, y, width, height, templateType);
            AdManager.INSTANCE.getNative().show(activity, nativeAdConfig, listener);
        }
    }

    /**
     * Show an reward ad.
     *
     * @param activity {@link Activity}
     * @param listener result listener
     */
    public static void showReward(Activity activity, GameAdRewardShowListener listener) {
        if (AdController.instance == null) {
            AdController.instance = new AdController();
        }
        AdLogger.info("GAD_Reward", "User request show reward.");
        if (AdController.checkPrerequisites(activity, listener, null, 2, 2)) {
            AdManager.INSTANCE.getReward().showReward(activity, listener);
        }
    }

    /**
     * Show an reward interstitial ad.
     *
     * @param activity {@link Activity}
     * @param listener result listener
     */
    public static void showRewardInterstitial(Activity activity, GameAdRewardShowListener listener) {
        if (AdController.instance == null) {
            AdController.instance = new AdController();
        }
        AdLogger.info("GAD_Reward", "User request show reward interstitial.");
        if (AdController.checkPrerequisites(activity, listener, null, 4, 2)) {
            AdManager.INSTANCE.getRewardInterstitial().showRewardInterstitial(activity, listener);
        }
    }

    private static void showAppOpen(Activity activity, OnOpenAppShowListener listener, AdController adController) {
        AdLogger.info("GAD_Open", "User request show open.");

        OpenAppShowListenerAdapter showAdapter = new OpenAppShowListenerAdapter(listener);

        // The adapter passed to the check is the same one given to the show, so failures and show
        // events reach the caller through one wrapper.
        if (AdController.checkPrerequisites(activity, showAdapter, null, 3, 2)) {
            AdManager.INSTANCE.getAppOpen().showAppOpen(activity, showAdapter);
        }
    }

    /**
     * @return Version name of the sdk.
     */
    public static String getVersionName() {
        // The SDK version is a literal here and is separate from the app's BuildConfig
        // VERSION_NAME, so it has to be updated by hand.
        return "7.3.0.0";
    }
}
