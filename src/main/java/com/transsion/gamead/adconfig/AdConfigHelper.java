/*
 * Holds the process-wide ad configuration in static fields and keeps it in step with a remote
 * service. getAdConfig applies the JSON stored under sp.key.adconfig, then queues requestAdConfig.
 * requestAdConfig builds a device request and hands a SyncConfigCallback to RequestApi. That
 * callback writes fresh JSON back to storage, which is read again only while the in-memory copy is
 * empty. syncState gates requests: 0 lets one start, 1 and 2 block it, and the callback, a failed
 * encode and network reconnects move it. Getters expose the source, switches, banner refresh and
 * preload checks, and generateAdSource turns a MIX setting into a per-call random choice.
 */
package com.transsion.gamead.adconfig;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.tornetra.mediation.config.TAdManager;
import com.transsion.core.CoreUtil;
import com.transsion.core.utils.AppUtil;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.bean.AdConfigRequest;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.network.NetWorkState;
import com.transsion.gamead.proguard.AdConstants;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdThreadPool;
import com.transsion.gamead.proguard.AdUnitIdVerifier;
import com.transsion.gamead.proguard.CloudCompleteListener;
import com.transsion.gamead.proguard.ConfigTracker;
import com.transsion.gamead.proguard.NetworkMonitorHolder;
import com.transsion.gamead.proguard.NetworkStateListener;
import com.transsion.gamead.proguard.PsHelperHolder;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.bean.GcmEncryptResult;
import com.transsion.gamecore.httprequest.HostEnv;
import com.transsion.gamecore.httprequest.RequestApi;
import com.transsion.gamecore.util.DataParse;
import com.transsion.gamecore.util.EncryptSP;
import com.transsion.gamecore.util.SingleThreadPoolUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigHelper {
    // 0: idle, 1: request in flight, 2: synced with the service
    private static volatile int syncState = 0;
    /**
     * Counts finished sync attempts; SyncConfigCallback.end increments it and re-requests only
     * while it is below 5.
     */
    static int retryCount = 0;
    /**
     * Stays ADMOB until getAdConfig applies a cached sourceType or updateLocalAdConfig copies a
     * non-null local source.
     */
    private static AdSource adSource = AdSource.ADMOB;
    private static int adSwitch = 1;
    /**
     * A value of 2 makes both preload checks return true and getBannerRefreshTime return 0.
     */
    private static int loadOpen = 1;
    /**
     * Milliseconds: the cached adRefresh value in seconds times 1000, e.g. 30 becomes 30000.
     */
    private static int bannerRefreshInterval = 0;
    private static String adUnitConfig = "";
    /**
     * In-memory copy of the stored config JSON; once non-empty, loadCachedConfig stops reading
     * storage, so a newer stored value is not picked up in this process.
     */
    private static String cachedConfig;
    /**
     * Labels from preloadImage compared with the current network state. getAdConfig appends
     * without clearing, so entries can repeat, which does not change the match result.
     */
    private static final CopyOnWriteArrayList preloadImageUrls = new CopyOnWriteArrayList();
    private static final CopyOnWriteArrayList preloadVideoUrls = new CopyOnWriteArrayList();
    /**
     * Raised before an automatic interstitial reload after a close; the next load runs as a
     * preload (mode 1) and clears it.
     */
    public static volatile boolean preloadFlag = false;
    /**
     * Offline (store app) interstitials are used, from the stored offline_ad_enable.
     */
    public static volatile boolean useOfflineAd = false;
    /**
     * Seconds, from the stored offline_ad_delay_time.
     */
    public static volatile int defaultSafeTime = 60;
    /**
     * When set, loads reuse the interstitial already held instead of one for a freshly generated
     * source. Nothing sets it, so every load picks its source anew.
     */
    public static volatile boolean fixedSource = false;
    /**
     * Makes loadLocalConfigOnce ask for the offline config at most once per process.
     */
    private static volatile boolean localConfigRequested = false;
    /**
     * Set to 1 when the cached server sourceType is applied because no higher-priority source
     * exists.
     */
    public static int usingDefaultConfig = 0;
    /**
     * Filled by addNativeConfig, where a later map overwrites equal keys.
     */
    private static final HashMap nativeConfigs = new HashMap<String,Object>();
    /**
     * Percent chance, read from configs.ad_source_admob, that generateAdSource picks ADMOB in MIX
     * mode.
     */
    private static int admobMixRate = 0;
    /**
     * Set by initHsSdk from the environment and passed on as testDevice.
     */
    private static boolean testMode = false;
    /**
     * One shared instance, so add and remove match the same object and addNetworkListener can
     * refuse to register it twice.
     */
    private static final NetworkStateListener networkListener = AdConfigHelper::onNetworkConnected;

    static void setSyncState(int state) {
        syncState = state;
    }

    /**
     * Rejects the whole map when hide_close is present but not a Boolean, so nothing is merged in
     * that case.
     */
    public static void addNativeConfig(Map<String, Object> map) {
        if (map.containsKey("hide_close") && !(map.get("hide_close") instanceof Boolean)) {
            throw new IllegalArgumentException("The value type is incorrect!");
        } else {
            nativeConfigs.putAll(map);
        }
    }

    static void incrementRetryCount() {
        ++retryCount;
    }

    /**
     * Returns false as soon as the current network state matches any preloadImage label. It
     * returns true when loadOpen is 2, when the list is empty, or when no label matches.
     */
    public static boolean canInterstitialPreload() {
        if (loadOpen == 2) {
            return true;
        } else {
            for (String item : (CopyOnWriteArrayList<String>) preloadImageUrls) {
                if (NetworkMonitorHolder.sNetworkMonitor.state.matchesLabel(item)) {
                    return false;
                }
                AdLogger.warn("GAD_Process", "Poor network connectivity");
            }

            return true;
        }
    }

    /**
     * Same rule as canInterstitialPreload, but checked against the preloadVideo labels.
     */
    public static boolean canRewardPreload() {
        if (loadOpen == 2) {
            return true;
        } else {
            for (String item : (CopyOnWriteArrayList<String>) preloadVideoUrls) {
                if (NetworkMonitorHolder.sNetworkMonitor.state.matchesLabel(item)) {
                    return false;
                }
                AdLogger.warn("GAD_Process", "Poor network connectivity");
            }

            return true;
        }
    }

    static void removeNetworkListener() {
        // The string literal is interned, so this and addNetworkListener lock the same object.
        synchronized("AdConfig") {
            NetworkMonitorHolder.sNetworkMonitor.listeners.remove(networkListener);
        }
    }

    static void addNetworkListener() {
        synchronized("AdConfig") {
            if (!NetworkMonitorHolder.sNetworkMonitor.listeners.contains(networkListener)) {
                NetworkMonitorHolder.sNetworkMonitor.listeners.add(networkListener);
            }
        }
    }

    /**
     * Called by SyncConfigCallback.end on failure. The flag is set before the request, so only the
     * first failure asks for the offline config.
     */
    static void loadLocalConfigOnce() {
        if (!localConfigRequested) {
            localConfigRequested = true;
            AdLogger.info("GAD_Process", "Request local ad config from pa while connect service fail.");
            PsHelperHolder.helper.requestOfflineConfig();
        }
    }

    /**
     * In MIX mode a rate of 0 or less gives HS and 100 or more gives ADMOB without drawing.
     * Otherwise, with a rate of 30, draws 0 to 29 give ADMOB and 30 to 99 give HS. Outside MIX the
     * stored source is returned unchanged.
     */
    public static AdSource generateAdSource() {
        if (adSource != AdSource.MIX) {
            AdLogger.debug("GAD_SECRET", "Generate adSource without mix mode");
            return getAdSource();
        } else {
            AdSource source;
            if (admobMixRate <= 0) {
                return AdSource.HS;
            } else if (admobMixRate >= 100) {
                return AdSource.ADMOB;
            } else {
                int randomValue = (new Random()).nextInt(100);
                source = randomValue < admobMixRate ? AdSource.ADMOB : AdSource.HS;
                AdLogger.debug("GAD_SECRET", "Generate adSource with mix mode , the random is : " + randomValue + ", the adSource is : " + source);
                return source;
            }
        }
    }

    public static void getAdConfig(ConfigTracker tracker) {
        // Blocks calls made while the class lock is held, e.g. from inside the synchronized
        // requestAdConfig or loadCachedConfig.
        if (Thread.holdsLock(AdConfigHelper.class)) {
            throw new IllegalStateException("AdConfigHelper re-entrant access detected. Possible circular call between tracker and config.");
        }
        String cachedJson;
        // The cache read and the queueing of the network request happen under the class lock.
        // Parsing happens outside it.
        synchronized (AdConfigHelper.class) {
            cachedJson = loadCachedConfig();

            SingleThreadPoolUtil.execute(new Runnable() {

                @Override
                public void run() {
                    requestAdConfig(tracker);
                }
            });

            AdLogger.info("GAD_Process", "Get adconfig from storage is " + cachedJson);
        }

        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                JSONObject jsonObject = new JSONObject(cachedJson);
                AdLogger.info("GAD_Process", "Parse ad config data = " + cachedJson);
                // The cached sourceType is applied only when no higher-priority source is set;
                // otherwise adSource keeps its current value.
                if (AdConstants.helper.currentAdSource == null) {
                    adSource = AdSource.fromValue(jsonObject.getInt("sourceType"));
                    AdLogger.info("GAD_Info", "Use default server configuration =" + adSource);
                    usingDefaultConfig = 1;
                    // Must follow the adSource assignment, since parseMixRate does nothing unless
                    // the source is MIX.
                    parseMixRate(jsonObject);
                } else {
                    AdLogger.info("GAD_Info", "Use higher priority ad source configuration =" + adSource);
                }

                AdLogger.info("GAD_Info", "Update source type is " + adSource);

                // getString and getInt throw on a missing key. The catch below then leaves every
                // later field at its previous value while earlier ones keep their new values.
                adUnitConfig = jsonObject.getString("adSource");
                adSwitch = jsonObject.getInt("outOpen");
                loadOpen = jsonObject.getInt("loadOpen");
                bannerRefreshInterval = jsonObject.getInt("adRefresh") * 1000;

                JSONArray jsonArray = jsonObject.optJSONArray("preloadImage");
                int i;
                if (jsonArray != null) {
                    for (i = 0; i < jsonArray.length(); ++i) {
                        preloadImageUrls.add(jsonArray.getString(i));
                    }
                }

                jsonArray = jsonObject.optJSONArray("preloadVideo");
                if (jsonArray != null) {
                    for (i = 0; i < jsonArray.length(); ++i) {
                        preloadVideoUrls.add(jsonArray.getString(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AdLogger.error("GAD_Info", "Parse ad config error. The error message = " + e.getMessage());
            }
        } else {
            AdLogger.info("GAD_Info", "Load config in local.");
        }
    }

    /**
     * Reflects only the last applied config or local override, not the per-call choice made by
     * generateAdSource.
     */
    public static AdSource getAdSource() {
        return adSource;
    }

    public static String getAdSourceName() {
        return getAdSource().getName();
    }

    public static boolean getAdSwitch() {
        return adSwitch == 1;
    }

    public static String getAdUnitConfig() {
        return adUnitConfig;
    }

    /**
     * With loadOpen 2 this returns 0 whatever adRefresh held.
     */
    public static int getBannerRefreshTime() {
        return loadOpen == 2 ? 0 : bannerRefreshInterval;
    }

    public static Object getNativeConfig(String key) {
        return nativeConfigs.get(key);
    }

    /**
     * Static synchronized, so it shares the class lock with getAdConfig's block; null is passed as
     * the storage default.
     */
    private static synchronized String loadCachedConfig() {
        if (TextUtils.isEmpty(cachedConfig)) {
            cachedConfig = EncryptSP.getString("sp.key.adconfig", null);
        }

        return cachedConfig;
    }

    /**
     * Copies the local source into adSource when one is set; a null local source leaves adSource
     * untouched.
     */
    public static void updateLocalAdConfig() {
        AdSource localSource = AdConstants.helper.currentAdSource;
        if (localSource != null) {
            adSource = localSource;
        }
    }

    /**
     * The class lock makes the syncState check and set atomic among callers, so any state other
     * than 0 turns the call into a no-op. The request itself runs on AdThreadPool.executor.
     */
    static synchronized void requestAdConfig(ConfigTracker tracker) {
        if (syncState == 0) {
            // Marks the request as in flight before it is queued, so reconnect callbacks and
            // retries do not start another one.
            AdConfigHelper.setSyncState(1);
            AdThreadPool.executor.execute(new Runnable() {
                @Override
                public void run() {
                    GameCoreInitializer initializer = GameCoreInitializer.get();
                    AdConfigRequest request = new AdConfigRequest();
                    request.app_key = initializer.appKey;
                    request.model = Build.MODEL;
                    request.brand = Build.BRAND;
                    request.app_ver = AppUtil.getVersionName() + "";
                    request.app_pkg = AppUtil.getPkgName();
                    request.android_ver = Build.VERSION.SDK_INT + "";
                    request.mcc = initializer.application.getResources().getConfiguration().mcc + "";

                    request.lang = Locale.getDefault().getLanguage();
                    request.version_name = "7.3.0.0";
                    request.country_code = Locale.getDefault().getCountry();

                    // The advertising-ID lookup blocks and may throw; any failure leaves an empty
                    // string and the request is still sent.
                    String gaid = "";
                    try {
                        gaid = AdvertisingIdClient.getAdvertisingIdInfo(CoreUtil.getContext()).getId();
                    } catch (Exception e) {
                        //ignore
                    }
                    request.gaid = gaid;
                    request.version_type = 1;
                    if (!TextUtils.isEmpty(gaid)) {
                        AdLogger.info("GAD_Info", "Get the device gaid = " + gaid);
                    } else {
                        AdLogger.warn("GAD_Info", "Can not get the device gaid");
                    }

                    // Stays -1 when no LocalAdConfigInfo is stored, when it does not parse, or
                    // when it lacks a version.
                    request.offVersion = -1;
                    String localAdConfigInfo = EncryptSP.getString("LocalAdConfigInfo", "");
                    if (!TextUtils.isEmpty(localAdConfigInfo)) {
                        try {
                            JSONObject localAdJsonData = new JSONObject(localAdConfigInfo);
                            request.offVersion = localAdJsonData.optInt("version", -1);
                        } catch (Exception e) {
                            AdLogger.error("GAD_Info", "Can not get local ad conifg version.");
                        }
                    }

                    String msg = "Request info = " + (new Gson()).toJson(request);
                    if (AdLogger.enabled) {
                        Log.println(Log.INFO, "GAD_SECRET", msg);
                    }

                    // A null encoded request resets syncState to 0 so a reconnect or later call
                    // can retry. No callback runs, so retryCount is unchanged.
                    GcmEncryptResult result = DataParse.requestFormat(request);
                    if (result == null) {
                        AdConfigHelper.setSyncState(0);
                        return;
                    }

                    if (tracker != null) {
                        GameAnalytics.tracker(tracker.event("start", "").bundle);
                    }

                    AdLogger.info("GAD_Process", "Request sync service config. The base url = " + HostEnv.getHost());
                    // From here, syncState stays 1 until the callback's end method resets it.
                    RequestApi.syncAdConfig(result.requestFormat, new SyncConfigCallback(tracker));
                }
            });
        }

    }

    /**
     * A missing configs object sets the rate to 0, which makes generateAdSource return HS.
     */
    private static void parseMixRate(JSONObject jsonObject) {
        if (adSource != AdSource.MIX) return;

        JSONObject configs = jsonObject.optJSONObject("configs");
        if (configs == null) {
            admobMixRate = 0;
        } else {
            admobMixRate = configs.optInt("ad_source_admob", 0);
            String msg = "Parse mix mode rate is :" + admobMixRate;
            if (AdLogger.enabled) {
                Log.i("GAD_SECRET", msg);
            }
        }
    }

    /**
     * Writes storage only; it leaves useOfflineAd and defaultSafeTime unchanged. offline_ad_enable
     * is stored only for "1" or "0", and other values are ignored.
     */
    static void applyOfflineConfig(JSONObject configData) {
        JSONObject configs = configData.optJSONObject("configs");
        if (configs != null) {
            String offlineAdEnable = configs.optString("offline_ad_enable");
            if (!TextUtils.isEmpty(offlineAdEnable)) {
                if ("1".equals(offlineAdEnable)) {
                    EncryptSP.putBoolean("offline_ad_enable", true);
                } else if ("0".equals(offlineAdEnable)) {
                    EncryptSP.putBoolean("offline_ad_enable", false);
                }
            }

            String hookEnable = configs.optString("hook_enable");
            if (!TextUtils.isEmpty(hookEnable)) {
                // Any non-empty hook_enable other than "1" means false. The security manager is
                // updated at once as well as stored.
                boolean enable = "1".equals(hookEnable);
                EncryptSP.putBoolean("ad_security_enable", enable);
                AdUnitIdVerifier.instance.initSecurityManager(enable);
            }
        }

        // A missing or non-positive safeTime is stored as 60, e.g. 0 becomes 60 and 120 stays 120.
        int safeTime = configData.optInt("safeTime", 60);
        EncryptSP.putInt("offline_ad_delay_time", safeTime > 0 ? safeTime : 60);
    }

    /**
     * Acts only when no preload_hs value is stored and no config is cached.
     */
    static void initHsSdk() {
        int hsPreLoad = EncryptSP.getInt("preload_hs", -1);
        if (hsPreLoad == -1) {
            if (TextUtils.isEmpty(loadCachedConfig())) {
                String hsAppId = "";
                InputStream inputStream = null;

                try {
                    inputStream = CoreUtil.getContext().getAssets().open("game_sdk_config.json");
                    byte[] buffers = new byte[inputStream.available()];
                    inputStream.read(buffers);
                    inputStream.close();
                    String config = new String(buffers);
                    String env = GameCoreInitializer.get().env;
                    // An empty or "release" environment selects the "online" section with testMode
                    // false. Any other value selects the section of that name with testMode true.
                    if (TextUtils.isEmpty(env)) {
                        env = "release";
                    }

                    if ("release".equals(env)) {
                        env = "online";
                        testMode = false;
                    } else {
                        testMode = true;
                    }

                    // A missing section throws, and the catch leaves hsAppId empty.
                    JSONObject jsonObject = (new JSONObject(config)).getJSONObject(env);
                    hsAppId = jsonObject.optString("HS_app_id");
                } catch (Exception e) {
                    AdLogger.error("GAD_Info", "The game_sdk_config.json file cannot be found in \\src\\main\\assets in the Android project");
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

                // An empty app id, from a missing asset, section or key, skips TAdManager.init.
                if (!TextUtils.isEmpty(hsAppId)) {
                    AdLogger.info("GAD_Info", "Preload hs while get ad config.");
                    final long start = System.currentTimeMillis();
                    TAdManager.init(GameCoreInitializer.get().application, (new TAdManager.AdConfigBuilder())
                            .setAppId(hsAppId)
                            .testDevice(testMode)
                            .setDebug(GameCoreInitializer.get().debuggable)
                            .setRewardedCompletionToastEnabled(false)
                            .setCloudCompleteListener(new CloudCompleteListener(start)).build());
                } else {
                    AdLogger.error("GAD_Info", "Can not get hs app id, please check.");
                }
            }
        }
    }

    /**
     * Ignores events without a connection or while a request is in flight or synced. The recheck
     * in requestAdConfig turns any request that slips past this test into a no-op.
     */
    private static void onNetworkConnected(NetWorkState event) {
        if (event.hasConnection()) {
            if (syncState != 0) {
                return;
            }

            // Runs on GameCoreInitializer's executor, so the callback thread never waits on the
            // class lock.
            GameCoreInitializer.get().executor.execute(AdConfigHelper::startConfigRequest);
        }

    }

    private static void startConfigRequest() {
        requestAdConfig(new ConfigTracker());
    }

    /**
     * Rewrites sourceType in jsonObject so the stored config carries the resolved value. No
     * configs gives HS, a rate of 0 or less gives HS, and 100 or more gives ADMOB. A rate such as
     * 50 leaves MIX for generateAdSource to split per call.
     */
    static AdSource resolveMixSource(AdSource adSource, JSONObject jsonObject) {
        try {
            JSONObject configs = jsonObject.optJSONObject("configs");
            int admobRate;
            if (configs == null) {
                adSource = AdSource.HS;
                jsonObject.put("sourceType", adSource.getValue());
            } else {
                admobRate = configs.optInt("ad_source_admob", 0);
                String msg = "Parse mix mode rate is :" + admobRate;
                if (AdLogger.enabled) {
                    Log.i("GAD_Info", msg);
                }

                if (admobRate <= 0) {
                    AdLogger.warn("GAD_Info", "Update source type from mix to hs");
                    adSource = AdSource.HS;
                    jsonObject.put("sourceType", adSource.getValue());
                } else if (admobRate >= 100) {
                    AdLogger.warn("GAD_Info", "Update source type from mix to admob");
                    adSource = AdSource.ADMOB;
                    jsonObject.put("sourceType", adSource.getValue());
                }
            }
        } catch (Exception e) {
            AdLogger.error("GAD_Info", "Parse cloud mix config error, the error message is :" + e.getMessage());
            // Any parse failure falls back to HS.
            adSource = AdSource.HS;

            try {
                jsonObject.put("sourceType", adSource.getValue());
            } catch (Exception e1) {
                // the key is a non-null literal, so put cannot fail here
            }
        }

        return adSource;
    }
}
