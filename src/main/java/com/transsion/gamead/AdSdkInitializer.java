/*
 * Reads a JSON app config into per-source app IDs and unit-ID maps, then starts the ad SDK or SDKs
 * chosen by AdConfigHelper.getAdSource() and queues an offline version check on
 * AdThreadPool.executor. Each counted task ends in onInitTaskFinished, which decrements
 * pendingInitTasks and, once it is zero or below, combines the success flags, sends an analytics
 * event, sets initState to 200 and posts to mainHandler. A missing app ID stops initAdSource early
 * with initState 400 and starts no SDK. applyAppConfig must run before initAdSource, and handler
 * and application must be set before initTornetra. pendingInitTasks is never raised here, so if it
 * stays at 0 the first task to finish publishes the result.
 */
package com.transsion.gamead;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.anythink.core.api.ATDebuggerConfig;
import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.gson.Gson;
import com.tornetra.mediation.config.TAdManager;
import com.transsion.core.CoreUtil;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdThreadPool;
import com.transsion.gamead.proguard.InitResultEvent;
import com.transsion.gamead.proguard.OfflineAdEvent;
import com.transsion.gamead.proguard.PsConnectEvent;
import com.transsion.gamead.proguard.PsHelperHolder;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.util.EncryptSP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class AdSdkInitializer {

    /**
     * Read under the AdSdkInitializer.class lock before any state message is sent; while it is
     * null, only initState changes and nothing is posted.
     */
    public static InitListener initListener;
    /**
     * Set to the missing-app-ID text whenever init stops with state 400.
     */
    public static String lastErrorMessage = "";
    /**
     * Runs on the main looper; each message it gets carries an int "state" in its data bundle,
     * either 200 or 400, and no what code.
     */
    public static final StateHandler mainHandler = new StateHandler(Looper.getMainLooper());

    /**
     * Passed to TAdManager.init inside the task posted by initTornetra.
     */
    public Application application;

    public String sdkKey;
    public boolean debugMode;
    /**
     * The config section in use: "release" or, e.g., "test".
     */
    public String env;
    /**
     * The total switch given to init: while off, no ad loads or shows.
     */
    public boolean totalSwitch;
    public String topOnAppKey;

    /**
     * When non-empty, set as test device IDs on the MobileAds request configuration before
     * MobileAds.initialize.
     */
    public List testDeviceIds;

    public volatile boolean initialized;
    /**
     * initTornetra posts its work here, so it must be non-null by then or post throws
     * NullPointerException.
     */
    public Handler handler;
    public boolean ignoreAdSwitch;

    /**
     * Keyed by AdSource.getValue(); applyAppConfig fills it and initAdSource checks it through
     * AdSourceMapLookup.
     */
    public final HashMap appIds = new HashMap<>();
    /**
     * The six unit-ID maps share that key; optString stores "" for any key absent from the config.
     */
    public final HashMap bannerUnitIds = new HashMap<>();
    public final HashMap interstitialUnitIds = new HashMap<>();
    public final HashMap rewardInterstitialUnitIds = new HashMap<>();
    public final HashMap rewardUnitIds = new HashMap<>();
    public final HashMap nativeUnitIds = new HashMap<>();
    public final HashMap appOpenUnitIds = new HashMap<>();

    public long initStartTime;

    /**
     * -1 until a result exists, 400 after a missing app ID, 200 once all counted tasks finish;
     * volatile because SDK callbacks and the offline thread write it.
     */
    public volatile int initState = -1;

    public boolean developMode = false;

    /**
     * Counts outstanding init tasks: the SDK init callbacks and the offline version check. Each
     * task calls onInitTaskFinished once, which publishes the final state once this reaches zero
     * or below.
     */
    public final AtomicInteger pendingInitTasks = new AtomicInteger(0);

    /**
     * For a single source it copies that source's flag in the callback; under MIX
     * onInitTaskFinished sets it to admobInitSucceeded AND tornetraInitSucceeded.
     */
    public boolean mixInitSucceeded = false;

    public volatile boolean admobInitSucceeded = false;

    public volatile boolean tornetraInitSucceeded = false;
    /**
     * Largest callback delay measured from sdkInitStartMs; e.g. AdMob after 300 ms and Tornetra
     * after 800 ms leave 800.
     */
    public long maxInitCostMs = 0;
    /**
     * Set in initAdSource just before any SDK init call; both callbacks subtract their time from
     * it.
     */
    public long sdkInitStartMs = 0;
    public long elapsedMs = 0;

    /**
     * Queries a content provider for the offline ad version. It is scheduled on
     * AdThreadPool.executor, off the caller's thread. psState ends as 1 when a version is
     * returned, 10 when only cached offlineInfo exists, and 0 when neither is available. It is one
     * of the counted init tasks for every source, so it ends with onInitTaskFinished.
     */
    public static void checkOfflineAdVersion() {
        long start = System.currentTimeMillis();
        com.transsion.gamead.impl.ps.PsAdProvider instance = PsHelperHolder.helper;
        com.transsion.gamead.impl.ps.PsAdManager adData = instance.adManager;
        // getType returns the provider's type string, used here as the version; null when no
        // provider answers, which isEmpty treats like an empty version.
        adData.psVersion = adData.context.getContentResolver()
                .getType(Uri.parse("content://com.common.bgainfo.provider/getAdVersion"));
        if (TextUtils.isEmpty(adData.psVersion)) {
            // Normalised to "" so later reads of psVersion never see null.
            adData.psVersion = "";
            AdLogger.verbose("GAD_Interstitial", "Can not get ps version or version is empty.");
            com.transsion.gamead.impl.ps.PsAdManager adManager = instance.adManager;
            // Fall back to the ad info cached in preferences
            if (TextUtils.isEmpty(adManager.offlineInfo)) {
                adManager.offlineInfo = EncryptSP.getString("adInfo", "");
            }
            if (!TextUtils.isEmpty(adManager.offlineInfo)) {
                com.transsion.gamead.impl.ps.PsAdProvider.psState = 10;
            } else {
                com.transsion.gamead.impl.ps.PsAdProvider.psState = 0;
            }
        } else {
            AdLogger.verbose("GAD_Interstitial", "Ps offline version = " + adData.psVersion);
            com.transsion.gamead.impl.ps.PsAdProvider.psState = 1;
        }
        // A deferred offline-config request runs only after psState has been set by this
        // check.
        if (instance.pendingConnect) {
            AdLogger.debug("GAD_Process", "Handle request offline config task.");
            instance.requestOfflineConfig();
        }
        // Covers the provider query and any requestOfflineConfig call made above.
        long cost = System.currentTimeMillis() - start;
        AdLogger.debug("GAD_Interstitial", "Ps offline ad state = " + com.transsion.gamead.impl.ps.PsAdProvider.psState);

        GameAnalytics.tracker(new PsConnectEvent(com.transsion.gamead.impl.ps.PsAdProvider.psState).bundle);
        GameAnalytics.tracker(new OfflineAdEvent(com.transsion.gamead.impl.ps.PsAdProvider.psState, cost, null, null, "getAdVer").bundle);
        // Goes through GameAdDefaults.config because this method is static, so it decrements that
        // instance's counter.
        GameAdDefaults.config.onInitTaskFinished();
    }

    /**
     * Sets the core appKey and stores app IDs only for the current source; MIX stores both the
     * ADMOB and HS IDs under their own keys. For ADMOB it also compares the config ID with the
     * manifest APPLICATION_ID meta-data: config "A" with manifest "B" logs two errors, yet "A" is
     * still stored.
     */
    public final void applyAppConfig(JSONObject config) {
        GameCoreInitializer.get().appKey = config.optString("appkey");

        AdSource currentAdSource = AdConfigHelper.getAdSource();
        if (currentAdSource == AdSource.ADMOB) {
            String googleAppId = config.optString("google_app_id");
            appIds.put(AdSource.ADMOB.getValue(), googleAppId);
            Context context = GameAdDefaults.config.application;
            String manifestGid;
            try {
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (metaData != null) {
                    metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                    manifestGid = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                } else {
                    manifestGid = null;
                }
            } catch (PackageManager.NameNotFoundException e) {
                manifestGid = null;
            }
            if (TextUtils.isEmpty(manifestGid)) {
                AdLogger.error("GAD_Info", "Can not get google application id, please check if it is correct.");
            } else if (!TextUtils.isEmpty(googleAppId) && !googleAppId.equals(manifestGid)) {
                AdLogger.error("GAD_Info", "The APPLICATION_ID is not configured correctly. Please check if the value of the game_sdk_config.json field is used in the AndroidManifest.xml file.");
                AdLogger.error("GAD_Info", "The APPLICATION_ID in AndroidManifest.xml is " + manifestGid);
            }
        } else if (currentAdSource == AdSource.TOPON) {
            appIds.put(AdSource.TOPON.getValue(), config.optString("TopOn_app_id"));
            // Passed with the app ID to ATSDK.init in initAdSource.
            topOnAppKey = config.optString("TopOn_app_key");
        } else if (currentAdSource == AdSource.HS) {
            appIds.put(AdSource.HS.getValue(), config.optString("HS_app_id"));
        } else if (currentAdSource == AdSource.MIX) {
            appIds.put(AdSource.ADMOB.getValue(), config.optString("google_app_id"));
            appIds.put(AdSource.HS.getValue(), config.optString("HS_app_id"));
        }
        AdLogger.debug("GAD_Info", "Get the app key = " + GameCoreInitializer.get().appKey + ",appIds = " + appIds);
    }

    /**
     * Overwrites all six unit-ID maps for the given source with config values, so absent keys
     * replace earlier values with "". MIX and any other source fall to default and change nothing.
     */
    public final void applyUnitIds(AdSource adSource, JSONObject config) {
        int adSourceValue = adSource.getValue();
        switch (adSource) {
            case ADMOB:
                bannerUnitIds.put(adSourceValue, config.optString("BannerUnitId"));
                interstitialUnitIds.put(adSourceValue, config.optString("InterstitialUnitId"));
                rewardUnitIds.put(adSourceValue, config.optString("RewardUnitId"));
                nativeUnitIds.put(adSourceValue, config.optString("NativeUnitId"));
                appOpenUnitIds.put(adSourceValue, config.optString("AppOpenUnitId"));
                rewardInterstitialUnitIds.put(adSourceValue, config.optString("RewardInterstitialUnitId"));
                break;
            case TOPON:
                bannerUnitIds.put(adSourceValue, config.optString("TopOn_BannerUnitId"));
                interstitialUnitIds.put(adSourceValue, config.optString("TopOn_InterstitialUnitId"));
                rewardUnitIds.put(adSourceValue, config.optString("TopOn_RewardUnitId"));
                nativeUnitIds.put(adSourceValue, config.optString("TopOn_NativeUnitId"));
                appOpenUnitIds.put(adSourceValue, config.optString("TopOn_AppOpenUnitId"));
                rewardInterstitialUnitIds.put(adSourceValue, config.optString("TopOn_RewardInterstitialUnitId"));
                break;
            case HS:
                bannerUnitIds.put(adSourceValue, config.optString("HS_BannerUnitId"));
                interstitialUnitIds.put(adSourceValue, config.optString("HS_InterstitialUnitId"));
                rewardUnitIds.put(adSourceValue, config.optString("HS_RewardUnitId"));
                nativeUnitIds.put(adSourceValue, config.optString("HS_NativeUnitId"));
                appOpenUnitIds.put(adSourceValue, config.optString("HS_AppOpenUnitId"));
                rewardInterstitialUnitIds.put(adSourceValue, config.optString("HS_RewardInterstitialUnitId"));
                break;
            default:
                break;
        }
    }

    /**
     * Like applyUnitIds, but a non-empty config value replaces the stored one and an empty one
     * keeps it: stored "u1" with config "" stays "u1", config "u2" gives "u2". With no stored
     * entry and an empty config the map gets null from get.
     */
    public final void applyUnitIdsWithFallback(AdSource adSource, JSONObject config) {
        int key = adSource.getValue();
        switch (adSource) {
            case ADMOB:
                bannerUnitIds.put(key, pickNonEmpty((String) bannerUnitIds.get(key), config.optString("BannerUnitId")));
                interstitialUnitIds.put(key, pickNonEmpty((String) interstitialUnitIds.get(key), config.optString("InterstitialUnitId")));
                rewardUnitIds.put(key, pickNonEmpty((String) rewardUnitIds.get(key), config.optString("RewardUnitId")));
                nativeUnitIds.put(key, pickNonEmpty((String) nativeUnitIds.get(key), config.optString("NativeUnitId")));
                appOpenUnitIds.put(key, pickNonEmpty((String) appOpenUnitIds.get(key), config.optString("AppOpenUnitId")));
                rewardInterstitialUnitIds.put(key, pickNonEmpty((String) rewardInterstitialUnitIds.get(key), config.optString("RewardInterstitialUnitId")));
                break;
            case TOPON:
                bannerUnitIds.put(key, pickNonEmpty((String) bannerUnitIds.get(key), config.optString("TopOn_BannerUnitId")));
                interstitialUnitIds.put(key, pickNonEmpty((String) interstitialUnitIds.get(key), config.optString("TopOn_InterstitialUnitId")));
                rewardUnitIds.put(key, pickNonEmpty((String) rewardUnitIds.get(key), config.optString("TopOn_RewardUnitId")));
                nativeUnitIds.put(key, pickNonEmpty((String) nativeUnitIds.get(key), config.optString("TopOn_NativeUnitId")));
                appOpenUnitIds.put(key, pickNonEmpty((String) appOpenUnitIds.get(key), config.optString("TopOn_AppOpenUnitId")));
                rewardInterstitialUnitIds.put(key, pickNonEmpty((String) rewardInterstitialUnitIds.get(key), config.optString("TopOn_RewardInterstitialUnitId")));
                break;
            case HS:
                bannerUnitIds.put(key, pickNonEmpty((String) bannerUnitIds.get(key), config.optString("HS_BannerUnitId")));
                interstitialUnitIds.put(key, pickNonEmpty((String) interstitialUnitIds.get(key), config.optString("HS_InterstitialUnitId")));
                rewardUnitIds.put(key, pickNonEmpty((String) rewardUnitIds.get(key), config.optString("HS_RewardUnitId")));
                nativeUnitIds.put(key, pickNonEmpty((String) nativeUnitIds.get(key), config.optString("HS_NativeUnitId")));
                appOpenUnitIds.put(key, pickNonEmpty((String) appOpenUnitIds.get(key), config.optString("HS_AppOpenUnitId")));
                rewardInterstitialUnitIds.put(key, pickNonEmpty((String) rewardInterstitialUnitIds.get(key), config.optString("HS_RewardInterstitialUnitId")));
                break;
            default:
                break;
        }
    }

    // Returns backup when it is non-empty, otherwise keeps existing.
    public static String pickNonEmpty(String existing, String backup) {
        return !TextUtils.isEmpty(backup) ? backup : existing;
    }

    /**
     * Checks app IDs first (MIX needs both HS and ADMOB), then sends an analytics event, starts
     * the SDK for the source and always queues checkOfflineAdVersion. On a failed check it returns
     * before any counted task starts, so onInitTaskFinished never runs and 400 is the only result
     * published.
     */
    public final void initAdSource() {
        AdSource currentAdSource = AdConfigHelper.getAdSource();
        if (currentAdSource == AdSource.MIX) {
            String hsAppId = (String) AdSourceMapLookup.get(AdSource.HS, appIds);
            String admobAppId = (String) AdSourceMapLookup.get(AdSource.ADMOB, appIds);
            if (TextUtils.isEmpty(hsAppId) || TextUtils.isEmpty(admobAppId)) {
                AdLogger.error("GAD_Info", "Can not get appid, please check if the parameters in the game_sdk_config.json file are complete, such as google_app_id,HS_app_id or TopOn_app_id.");
                lastErrorMessage = "Can not get appid, please check if the parameters in the game_sdk_config.json file are complete, such as google_app_id,HS_app_id or TopOn_app_id.";
                initState = 400;
                // The class lock guards the initListener null check against concurrent changes.
                synchronized (AdSdkInitializer.class) {
                    if (initListener != null) {
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putInt("state", 400);
                        msg.setData(data);
                        mainHandler.sendMessage(msg);
                    }
                }
                return;
            }
        } else {
            String appId = (String) AdSourceMapLookup.get(currentAdSource, appIds);
            if (TextUtils.isEmpty(appId)) {
                notifyAppIdMissing();
                return;
            }
        }
        GameAnalytics.tracker(new InitResultEvent(currentAdSource.getValue()).bundle);
        AdLogger.info("GAD_Info", "Init ad source , current use ad source = " + currentAdSource);
        // Taken once, after validation, so both SDK callbacks measure from the same moment.
        sdkInitStartMs = System.currentTimeMillis();
        // ATSDK.init has no completion callback here, so for TOPON only the offline check ends a
        // counted task.
        if (currentAdSource == AdSource.TOPON) {
            String appId = (String) AdSourceMapLookup.get(AdSource.TOPON, appIds);
            AdLogger.debug("GAD_Info", "Init top on sdk. The appid = " + appId);
            ATSDK.setNetworkLogDebug(debugMode);
            if (developMode) {
                Context context = CoreUtil.getContext();
                String advertisingId = "";
                try {
                    // Any failure, including this blocking lookup throwing, leaves the empty ID
                    // passed to the debugger config.
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(CoreUtil.getContext()).getId();
                } catch (Exception ignored) {
                }
                ATSDK.setDebuggerConfig(context, advertisingId, new ATDebuggerConfig.Builder(2).build());
            }
            ATSDK.init(CoreUtil.getContext(), appId, topOnAppKey);
        } else if (currentAdSource == AdSource.HS) {
            initTornetra();
        } else if (currentAdSource == AdSource.ADMOB) {
            initAdmob();
        } else {
            initAdmob();
            initTornetra();
        }
        // Queued after the SDK init calls and run on the pool, so the provider query does not
        // block this thread.
        Runnable task = AdSdkInitializer::checkOfflineAdVersion;
        AdThreadPool.executor.execute(task);
    }

    /**
     * Same steps as the MIX failure path in initAdSource; initState is set before posting so a
     * listener that reads it sees 400.
     */
    public final void notifyAppIdMissing() {
        AdLogger.error("GAD_Info", "Can not get appid, please check if the parameters in the game_sdk_config.json file are complete, such as google_app_id,HS_app_id or TopOn_app_id.");
        lastErrorMessage = "Can not get appid, please check if the parameters in the game_sdk_config.json file are complete, such as google_app_id,HS_app_id or TopOn_app_id.";
        initState = 400;
        synchronized (AdSdkInitializer.class) {
            if (initListener != null) {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putInt("state", 400);
                msg.setData(data);
                mainHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Applies test device IDs before initialize so requests made after init carry them. The
     * callback counts init as successful if any adapter reports READY: one READY and one NOT_READY
     * adapter give true, an empty map gives false. It records cost and the flag, then finishes its
     * task.
     */
    public final void initAdmob() {
        AdLogger.info("GAD_Info", "Prepare to init admob.");
        if (testDeviceIds != null && !testDeviceIds.isEmpty()) {
            AdLogger.error("GAD_Info", "Add test device to request ad. Please remember to remove it when going online!");
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(testDeviceIds).build());
        }

        MobileAds.initialize(CoreUtil.getContext(), initializationStatus -> {
            long costTime = System.currentTimeMillis() - sdkInitStartMs;
            maxInitCostMs = Math.max(maxInitCostMs, costTime);
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            AdLogger.info("GAD_Info", "Admob adapter init result = " + new Gson().toJson(statusMap));
            boolean adapterActivated = false;
            for (Map.Entry entry : statusMap.entrySet()) {
                AdapterStatus adapterStatus = (AdapterStatus) entry.getValue();
                if (adapterStatus != null && adapterStatus.getInitializationState() == AdapterStatus.State.READY) {
                    adapterActivated = true;
                    break;
                }
            }
            reportInitTimes(costTime, adapterActivated ? 1 : 0, AdSource.ADMOB);
            AdLogger.info("GAD_Info", "Init ad mob complete.");
            admobInitSucceeded = adapterActivated;
            // Under MIX the flag is left for onInitTaskFinished to combine once both SDKs report.
            if (AdConfigHelper.getAdSource() != AdSource.MIX) {
                mixInitSucceeded = adapterActivated;
            }
            if (!adapterActivated) {
                AdLogger.error("GAD_Info", "Can not get any ad source info in this admob init.");
            }
            onInitTaskFinished();
        });
    }

    /**
     * Posts the init onto handler, so TAdManager.init runs on that handler's thread. The
     * cloud-complete listener treats code 0 as success and any other code as failure, then records
     * cost, sets the flags, reports the attempt and finishes its task.
     */
    public final void initTornetra() {
        handler.post(() -> {
            String appId = (String) AdSourceMapLookup.get(AdSource.HS, appIds);
            AdLogger.debug("GAD_Info", "Init tornetra sdk, the appid = " + appId);
            if (developMode) {
                AdLogger.warn("GAD_Info", "Tornetra work in test device mode.");
            }
            TAdManager.init(application, new TAdManager.AdConfigBuilder()
                    .setAppId(appId)
                    .testDevice(developMode)
                    .setDebug(debugMode)
                    .setRewardedCompletionToastEnabled(false)
                    .setCloudCompleteListener((code, errorMsg) -> {
                        long costTime = System.currentTimeMillis() - sdkInitStartMs;
                        maxInitCostMs = Math.max(maxInitCostMs, costTime);
                        boolean success = false;
                        if (code == 0) {
                            success = true;
                            tornetraInitSucceeded = true;
                            AdLogger.debug("GAD_Info", "On get tornetra cloud data successful.");
                        } else {
                            tornetraInitSucceeded = false;
                            AdLogger.error("GAD_Info", "On get tornetra cloud data fail, the error code = " + code + ",error message = " + errorMsg);
                        }
                        if (AdConfigHelper.getAdSource() != AdSource.MIX) {
                            mixInitSucceeded = tornetraInitSucceeded;
                        }
                        reportInitTimes(costTime, success ? 1 : 0, AdSource.HS);
                        onInitTaskFinished();
                    }).build());
        });
    }

    /**
     * decrementAndGet is atomic, so with several tasks only the call that reaches zero publishes:
     * a counter of 2 gives 1 (nothing) and then 0 (publish). Any further call yields -1, -2 and so
     * on and publishes again.
     */
    public final void onInitTaskFinished() {
        if (pendingInitTasks.decrementAndGet() <= 0) {
            if (AdConfigHelper.getAdSource() == AdSource.MIX) {
                mixInitSucceeded = admobInitSucceeded && tornetraInitSucceeded;
            }
            AdLogger.debug("GAD_Info", "All init tasks complete.");
            // Measured from initStartTime, while maxInitCostMs in the event counts from
            // sdkInitStartMs.
            long costTime = System.currentTimeMillis() - initStartTime;
            // first_launch reads as -1 when it has never been stored.
            GameAnalytics.tracker(new InitResultEvent(costTime, EncryptSP.getInt("first_launch", -1), mixInitSucceeded, maxInitCostMs).bundle);
            initState = 200;
            synchronized (AdSdkInitializer.class) {
                if (initListener != null) {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putInt("state", 200);
                    msg.setData(data);
                    mainHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Keeps a persistent per-source attempt counter in EncryptSP and reports it; only ADMOB and HS
     * have a key, so other sources return without tracking. Both callers pass a duration as the
     * first argument, not a point in time.
     */
    public static void reportInitTimes(long timeStamp, int isSuccess, AdSource adSource) {
        String spKey = "";
        if (adSource == AdSource.ADMOB) {
            spKey = "AdMobInitTimes";
        } else if (adSource == AdSource.HS) {
            spKey = "HsInitTimes";
        }
        if (TextUtils.isEmpty(spKey)) {
            return;
        }
        int initTimes = EncryptSP.getInt(spKey, -1);
        // -1 means no stored count, so the first call stores 1 and each later one adds 1, e.g.
        // stored 4 becomes 5.
        if (initTimes != -1) {
            initTimes++;
        } else {
            initTimes = 1;
        }
        EncryptSP.putInt(spKey, initTimes);
        GameAnalytics.tracker(new InitResultEvent(timeStamp, adSource.getValue(), initTimes, isSuccess).bundle);
    }
}
