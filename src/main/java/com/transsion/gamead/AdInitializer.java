/*
 * Sets up the ad SDK from an Application and records the shared state in GameAdDefaults.config.
 * The init entry points run the full setup only in the app's main process, where the process name
 * equals the package name, and configure the WebView data directory in every process. initSdk
 * first does the synchronous work: it guards against repeat calls, records timing and first-launch
 * data, registers monitors, starts analytics and flushes queued events, and copies the Builder
 * options into config. It then hands the local JSON config, the cloud unit-id overlay, the task
 * counter and ad source start-up to a single background thread, which stops early and notifies the
 * listener on failure. Back on the calling thread, it resets the offline click listener, records
 * known ad activity names and adds a lifecycle callback.
 */
package com.transsion.gamead;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.transsion.core.CoreUtil;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.analytics.OfflineAdClickListener;
import com.transsion.gamead.analytics.TrackInstallerProvider;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.proguard.AdActivityHolder;
import com.transsion.gamead.proguard.AdActivityLifecycleCallback;
import com.transsion.gamead.proguard.AdActivityMonitor;
import com.transsion.gamead.proguard.AdActivityMonitorHolder;
import com.transsion.gamead.proguard.AdAnalytics;
import com.transsion.gamead.proguard.AdAnalyticsHolder;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdStatics;
import com.transsion.gamead.proguard.AdUnitIdVerifier;
import com.transsion.gamead.proguard.AnalyticsEventTracker;
import com.transsion.gamead.proguard.AnalyticsEventTrackerHolder;
import com.transsion.gamead.proguard.BaseEvent;
import com.transsion.gamead.proguard.ConfigTracker;
import com.transsion.gamead.proguard.DeepLinkEvent;
import com.transsion.gamead.proguard.GameEngineDetector;
import com.transsion.gamead.proguard.GameInfoEvent;
import com.transsion.gamead.proguard.NetworkMonitorHolder;
import com.transsion.gamead.proguard.ProcessUtil;
import com.transsion.gamead.proguard.RetryConfig;
import com.transsion.gamead.proguard.SdkInitEvent;
import com.transsion.gamead.proguard.TrackParams;
import com.transsion.gamead.proguard.TrackParamsEvent;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.apihelper.ChannelHelper;
import com.transsion.gamecore.track.TrackerChannel;
import com.transsion.gamecore.track.TrackerHelper;
import com.transsion.gamecore.util.EncryptSP;
import com.transsion.gamecore.util.SingleThreadPoolUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The initialization class of the SDK is mainly responsible for
 * initializing the SDK and setting up the initialization listener.
 */
public class AdInitializer {

    /**
     * Raw list filled by addTestDevice and passed only by the three-argument init; the
     * Builder-based init does not read it unless the caller hands it to setTestDeviceIds.
     */
    private static final ArrayList testDeviceIds = new ArrayList();

    public static void addTestDevice(String deviceId) {
        // Nulls and duplicates are stored as given; ids only reach the SDK if they are added
        // before init(Application, String, boolean) runs.
        testDeviceIds.add(deviceId);
    }

    /**
     * Initiate the SDK initialization process.
     */
    public static void init(Builder params) {
        Context context = params.application;
        String processName = ProcessUtil.getProcessName(context);
        // In a secondary process, for example one whose name carries a ":" suffix, SDK setup is
        // skipped entirely.
        if (context.getPackageName().equals(processName)) {
            initSdk(params);
        }
        // Called in every process, but the method itself changes nothing in the main process.
        configWebViewDataDirectory(params.application);
    }

    /**
     * Returns whether sdk is initialized.
     */
    public static boolean isInitialized() {
        AdSdkInitializer config = GameAdDefaults.config;
        // The state is 100 while init is running, 400 after the config failure path, and 200 is
        // the only value counted as done.
        return config.initState == 200;
    }

    /**
     * Set an initialization listener to provide real-time feedback on the initialization status.
     */
    public static void setInitListener(InitListener listener) {
        AdSdkInitializer config = GameAdDefaults.config;
        // The listener is stored before the state check, so one registered after init finished
        // still gets the final state replayed once; while the state is 100 or unset, nothing is
        // sent from here.
        AdSdkInitializer.initListener = listener;
        if (200 == config.initState || 400 == config.initState) {
            int state = config.initState;
            // Same lock the background failure path holds around its own send, so the null check
            // and the send happen together under the lock in both places.
            synchronized (AdSdkInitializer.class) {
                if (AdSdkInitializer.initListener != null) {
                    // The state travels in a Bundle under the key "state" and is delivered on the
                    // looper of AdSdkInitializer.mainHandler.
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", state);
                    message.setData(bundle);
                    AdSdkInitializer.mainHandler.sendMessage(message);
                }
            }
        }
    }

    public static void unInit() {
        // Passing null removes every pending callback and message from the handler, so undelivered
        // state notifications are dropped; config.initialized is left as it is, so a later init
        // call still returns at the repeat-call guard.
        Handler mainHandler = AdSdkInitializer.mainHandler;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public static void init(Application application, String env, boolean debuggable) {
        String processName = ProcessUtil.getProcessName(application);
        if (application.getPackageName().equals(processName)) {
            // setEnv runs before setDebuggable, so a non-null env always wins; with env null,
            // setDebuggable then fills in "test" for true or "release" for false.
            initSdk(new Builder(application).setEnv(env).setTestDeviceIds(testDeviceIds)
                    .setDebuggable(debuggable).setTotalSwitch(true));
        }
        configWebViewDataDirectory(application);
    }

    /**
     * Try to config WebView the data.directory.suffix value to solve the multi-process conflict issue.
     *
     */
    static void configWebViewDataDirectory(Application application) {
        try {
            // WebView.setDataDirectorySuffix exists only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = ProcessUtil.getProcessName(application);
                // The main process keeps the default WebView directory; each other process uses
                // its own name as the suffix, so processes of one app do not share a WebView data
                // directory.
                if (!application.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            // The platform throws if a WebView was already created in this process; such errors
            // are only logged and init carries on.
            Log.e("GAD_Info", "Config webview DataDirectorySuffix error, the error message = " + e.getMessage());
        }
    }

    private static void initSdk(Builder params) {

        AdSdkInitializer config = GameAdDefaults.config;

        Log.i("GAD_Info", "Call init game ad sdk.");
        // The flag is set just below, before any later check, so a second call returns here even
        // when the first one returned early.
        if (config.initialized) {
            Log.e("GAD_Info", "You should not call init twice! Please check your code.");
            return;
        }
        config.initialized = true;

        // Time from the install tracker provider start to this call
        if (TrackInstallerProvider.getStartTime() != 0) {
            // Example: provider start at 1,000 ms and this call at 1,350 ms gives 350, which is
            // later reported as track_init_time; a zero start time leaves elapsedMs unchanged.
            config.elapsedMs = System.currentTimeMillis() - TrackInstallerProvider.getStartTime();
        }

        if (params.getApplication() == null) {
            Log.e("GAD_Info", "Application must not be null!");
            return;
        }

        config.initStartTime = System.currentTimeMillis();
        // Marks init as in progress until the background task ends in 400 or later work changes
        // the state.
        config.initState = 100;

        // EncryptSP must be initialized before any read below, including the offline and security
        // keys that the background task reads.
        EncryptSP.init(params.getApplication());
        // A result of -1 means the key was never stored, so 0 marks the first launch and every
        // later launch stores 1.
        if (EncryptSP.getInt("first_launch", -1) == -1) {
            EncryptSP.putInt("first_launch", 0);
        } else {
            EncryptSP.putInt("first_launch", 1);
        }

        CoreUtil.init(params.getApplication());

        NetworkMonitorHolder.sNetworkMonitor.register(params.getApplication());
        // The activity monitor registered here is the same one that gets the lifecycle callback at
        // the end of this method.
        AdActivityMonitorHolder.monitor.register(params.getApplication());
        // Only the exact value "test" enables analytics test mode. Other non-release values still
        // set config.developMode further down.
        boolean isTest = "test".equals(params.getEnv());
        // Analytics must be started before the queued events are flushed and before the initStart
        // bundle is sent.
        GameAnalytics.initTrack(new GameAnalytics.Builder(params.getApplication()).setTest(isTest));
        AdAnalytics.packageName = params.getApplication().getPackageName();
        try {
            PackageInfo info = params.getApplication().getPackageManager().getPackageInfo(AdAnalytics.packageName, 0);
            // On NameNotFoundException versionName stays as it was, and a null value simply leaves
            // "avn" out of the bundle.
            AdAnalytics.versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AnalyticsEventTracker adEventTracker = AnalyticsEventTrackerHolder.tracker;
        // The tracker is marked ready before the queued entries are replayed below.
        adEventTracker.ready = true;
        for (String entry : adEventTracker.pendingEvents) {
            // Each entry has the form "<number>-<text>", so "3-load" becomes trackEvent(3,
            // "load"); an entry with no dash or a non-numeric head throws here, and any text after
            // a second dash is dropped.
            String[] items = entry.split("-");
            adEventTracker.trackEvent(Integer.parseInt(items[0]), items[1]);
        }

        long initTimeConsuming = config.elapsedMs;
        // initStart bundle; each optional key is added only when its value exists.
        Bundle map = new Bundle();
        map.putString("target", "gamead");
        map.putString("action", "initStart");
        map.putInt("version_type", 1);
        map.putLong("session", AdAnalytics.sessionStart);
        if (AdAnalytics.packageName != null) {
            map.putString("apkg", AdAnalytics.packageName);
        }
        if (AdAnalytics.versionName != null) {
            map.putString("avn", AdAnalytics.versionName);
        }
        String adSdkVersion = AdVersionProvider.getVersionName(CoreUtil.getContext());
        if (adSdkVersion != null) {
            map.putString("ad_ver", adSdkVersion);
        }
        String varId = EncryptSP.getString("key_var_id", "");
        // var_id is sent only when a non-empty value is stored.
        if (!TextUtils.isEmpty(varId) && varId != null) {
            map.putString("var_id", varId);
        }
        if (initTimeConsuming != 0) {
            // Present only when the install tracker start time was recorded.
            map.putLong("track_init_time", initTimeConsuming);
        }
        GameAnalytics.tracker(map);

        // init application.
        config.application = params.getApplication();

        // Set debug model.
        config.debugMode = params.isDebuggable();
        boolean debuggable = params.isDebuggable();
        // The logger can only be switched on here: if something else already enabled it, a
        // non-debuggable build leaves it on.
        if (!AdLogger.enabled) {
            AdLogger.enabled = debuggable;
        }

        // Set total switch.
        config.totalSwitch = params.isTotalSwitch();

        // init handler
        if (config.handler == null) {
            // Created once on the main looper and reused on later runs; GameCoreInitializer
            // receives it as its main-thread handler.
            config.handler = new Handler(Looper.getMainLooper());
        }

        // Check and set test model.
        String env = params.getEnv();
        // A null or empty env becomes "release"; any other value, such as "dev", turns on
        // developMode.
        if (TextUtils.isEmpty(env)) {
            env = "release";
        }
        if (!"release".equals(env)) {
            config.developMode = true;
            AdLogger.error("GAD_Info", "Test mode!Please remember to switch to release when going online!");
        }
        config.env = env;

        // Save test device to config.
        if (params.getTestDeviceIds() != null && !params.getTestDeviceIds().isEmpty()) {
            // Wraps the caller's list as read-only; a null or empty list becomes the shared empty
            // list.
            config.testDeviceIds = Collections.unmodifiableList(params.getTestDeviceIds());
        } else {
            config.testDeviceIds = Collections.emptyList();
        }

        AdLogger.info("GAD_Info", "Show sdk info, mode = 1"
                + ",version = " + AdVersionProvider.getVersionName(config.application)
                + ",is debug = " + config.debugMode
                + ",env = " + config.env);

        // Initialize game core.
        GameCoreInitializer.init(new GameCoreInitializer.Builder(config.application)
                .setDebuggable(config.debugMode)
                .setEnv(config.env)
                .setMainThreadHandler(config.handler));

        // Runs after init has returned, so every config field set above must already be in place;
        // the task reads env and the application through GameCoreInitializer and CoreUtil.
        SingleThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // 1.Check and config sdk.
                AdLogger.debug("GAD_Info", "Check and config sdk.");

                // Update saved info from local.
                AdConfigHelper.updateLocalAdConfig();

                // Set default load ad delay time
                String offlineAdDelayTimeKey = "offline_ad_delay_time";
                // With no stored value the delay defaults to 60.
                int offlineDelayTime = EncryptSP.getInt(offlineAdDelayTimeKey, 60);
                AdConfigHelper.defaultSafeTime = offlineDelayTime;
                AdLogger.verbose("GAD_Info", "The offline ad delay time is " + AdConfigHelper.defaultSafeTime);

                // Set default enable offline ad value.
                String offlineAdEnableKey = "offline_ad_enable";
                // Offline ads stay off unless a stored value says otherwise.
                boolean enableOfflineAd = EncryptSP.getBoolean(offlineAdEnableKey, false);
                AdConfigHelper.useOfflineAd = enableOfflineAd;
                AdLogger.verbose("GAD_Info", "Enable offline ad state = " + AdConfigHelper.useOfflineAd);

                // Update cloud config from remote.
                AdConfigHelper.getAdConfig(new ConfigTracker());

                InputStream inputStream = null;
                try {
                    inputStream = CoreUtil.getContext().getAssets().open("game_sdk_config.json");
                    // The buffer is sized from available() and filled with a single read, then
                    // decoded with the platform's default charset.
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    inputStream.close();
                    String content = new String(buffer);
                    // Get the env from sdk config.
                    String env = GameCoreInitializer.get().env;
                    // "release" maps to the JSON key "online"; any other env is used as the key
                    // directly, so "test" reads the "test" object, and a missing key throws into
                    // the failure path.
                    if ("release".equals(env)) {
                        env = "online";
                    }
                    JSONObject jsonObject = new JSONObject(content).getJSONObject(env);

                    // Init the app config.
                    config.applyAppConfig(jsonObject);

                    if ("online".equals(env)) {
                        // In the online object the unit ids sit under the channel array, and only
                        // the first entry named "aha" is applied because of the break.
                        JSONArray channelArray = jsonObject.getJSONArray("channel");
                        for (int m = 0; m < channelArray.length(); m++) {
                            JSONObject channelObject = channelArray.getJSONObject(m);
                            if (channelObject != null && channelObject.optString("name").equals("aha")) {
                                // Save the ad config info fetched from local.
                                AdUnitIdVerifier.instance.loadUnitIds(channelObject);
                                // Saved unit id to config.
                                AdSource adSource = AdConfigHelper.getAdSource();
                                // For MIX, unit ids are applied for two sources from the same
                                // object; any other source gets only its own ids.
                                if (adSource == AdSource.MIX) {
                                    config.applyUnitIds(AdSource.ADMOB, channelObject);
                                    config.applyUnitIds(AdSource.HS, channelObject);
                                } else {
                                    config.applyUnitIds(adSource, channelObject);
                                }
                                break;
                            }
                        }
                        // Checked after applyAppConfig; an empty app key is only logged and does
                        // not count as a failure.
                        if (TextUtils.isEmpty(GameCoreInitializer.get().appKey)) {
                            AdLogger.error("GAD_Info", "Can not find channel data, please check config file.");
                        }
                    } else {
                        // Save the ad config info fetched from local.
                        AdUnitIdVerifier.instance.loadUnitIds(jsonObject);
                        // Saved unit id to config.
                        AdSource adSource = AdConfigHelper.getAdSource();
                        if (adSource == AdSource.MIX) {
                            config.applyUnitIds(AdSource.ADMOB, jsonObject);
                            config.applyUnitIds(AdSource.HS, jsonObject);
                        } else {
                            config.applyUnitIds(adSource, jsonObject);
                        }
                    }
                    // Warns on every successful run whose env is not "release".
                    if (!"release".equals(GameCoreInitializer.get().env)) {
                        AdLogger.warn("GAD_Info", "Please ensure that the online version uses the 'release' environment configuration!");
                    }
                } catch (Exception e) {
                    // Any exception lands here, whether the asset is missing, the JSON is
                    // malformed, or the env key or channel array is absent, and the same message
                    // is logged and stored for every cause.
                    AdLogger.error("GAD_Info", "The game_sdk_config.json file cannot be found in \\src\\main\\assets in the Android project");
                    AdLogger.error("GAD_Process", "Error info = " + e.getMessage());
                    // Save the error info.
                    AdSdkInitializer.lastErrorMessage = "The game_sdk_config.json file cannot be found in \\src\\main\\assets in the Android project";
                    // After setting 400 the listener is notified, and the return skips the cloud
                    // overlay, the security setup, the init events and ad source start-up.
                    config.initState = 400;
                    synchronized (AdSdkInitializer.class) {
                        if (AdSdkInitializer.initListener != null) {
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putInt("state", 400);
                            message.setData(bundle);
                            AdSdkInitializer.mainHandler.sendMessage(message);
                        }
                    }
                    AdLogger.error("GAD_Info", "Init failed.Please check game_sdk_config.json file.");
                    return;
                } finally {
                    // The stream was already closed after the read on success; this close covers a
                    // read that threw before reaching it.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Replace ad unit ids based on the retrieved ad config.
                String adUnitConfig = AdConfigHelper.getAdUnitConfig();
                try {
                    // The cloud overlay runs after the local config, so applyUnitIdsWithFallback
                    // can replace locally applied ids.
                    if (TextUtils.isEmpty(adUnitConfig)) {
                        AdLogger.debug("GAD_Process", "Empty cloud config data.");
                    } else {
                        JSONObject jsonObject = new JSONObject(adUnitConfig);
                        JSONArray jsonArray = jsonObject.getJSONArray("channel");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject channelObject = jsonArray.getJSONObject(i);
                            // Unlike the local pass, there is no break, so every entry named "aha"
                            // is applied in array order.
                            if (channelObject.optString("name").equals("aha")) {
                                AdLogger.debug("GAD_Process", "Get the config from cloud = " + channelObject.toString());
                                // Process the ad config info fetched from remote.
                                AdUnitIdVerifier.instance.loadUnitIds(channelObject);
                                AdSource adSource = AdConfigHelper.getAdSource();
                                if (adSource == AdSource.MIX) {
                                    config.applyUnitIdsWithFallback(AdSource.ADMOB, channelObject);
                                    config.applyUnitIdsWithFallback(AdSource.HS, channelObject);
                                } else {
                                    config.applyUnitIdsWithFallback(adSource, channelObject);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed cloud payload is only printed; the locally applied ids remain in
                    // effect.
                    e.printStackTrace();
                }

                // Set ad user data security
                String adUserSecurityEnableKey = "ad_security_enable";
                // With no stored value the security manager starts with false.
                boolean adSecurity = EncryptSP.getBoolean(adUserSecurityEnableKey, false);
                AdUnitIdVerifier.instance.initSecurityManager(adSecurity);

                BaseEvent sdkInitEvent = new SdkInitEvent();
                sdkInitEvent.bundle.putString("action", "init");
                GameAnalytics.tracker(sdkInitEvent.bundle);

                GameAnalytics.tracker(new TrackParamsEvent(TrackParams.get()).bundle);
                GameAnalytics.tracker(new GameInfoEvent(GameEngineDetector.detectGameEngine()).bundle);

                // The source is read again here because the cloud config read above may have
                // changed what getAdSource returns.
                AdSource adSource = AdConfigHelper.getAdSource();
                int taskCount;
                // The counter is set before initAdSource is called: one task per SDK init
                // callback (TopOn has none) plus the offline version check, so 1 for TOPON, 3 for
                // MIX, 2 for any other source.
                if (adSource == AdSource.TOPON) {
                    taskCount = 1;
                } else if (adSource == AdSource.MIX) {
                    taskCount = 3;
                } else {
                    taskCount = 2;
                }
                config.pendingInitTasks.set(taskCount);

                // 2.Init ad sdk.
                config.initAdSource();

                AdStatics.lastLoadResult = 10;

                // Report DeepLink broadcast event.
                if (AdStatics.lastShowResult == 20) {
                    // A pending deep-link bundle is reported at most once: after tracking, the
                    // state is reset to 10 and the bundle is cleared.
                    AdLogger.info("GAD_DLink", "Report deeplink event when init.");
                    DeepLinkEvent deeplinkEvent = new DeepLinkEvent(AdStatics.statsBundle);
                    GameAnalytics.tracker(deeplinkEvent.bundle);
                    AdStatics.lastShowResult = 10;
                    AdStatics.statsBundle = null;
                }

                // Fetch the channel.
                ChannelHelper.getChannel(TrackerHelper.getTracker(TrackerChannel.class));
            }
        });

        // Init offline ad click listener.
        OfflineAdClickListener offlineAdClickListener = AdAnalyticsHolder.analytics;
        if (offlineAdClickListener.handler != null) {
            // The pending task is removed from the old handler before both references are cleared,
            // so a task scheduled earlier cannot fire after the reset.
            offlineAdClickListener.handler.removeCallbacks(offlineAdClickListener.pendingTask);
        }
        offlineAdClickListener.handler = null;
        offlineAdClickListener.pendingTask = null;

        // Known activity class names of the ad networks.
        if (params.getApplication() != null) {
            // These are stored as plain strings and never loaded here, so none of these classes
            // needs to be present in the app.
            final String[] array = {
                    "com.vungle.ads.internal.ui.VungleActivity",
                    "com.inmobi.ads.rendering.InMobiAdActivity",
                    "com.google.android.gms.ads.AdActivity",
                    "com.yandex.mobile.ads.common.AdActivity",
                    "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
                    "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity",
                    "com.mbridge.msdk.reward.player.MBRewardVideoActivity",
                    "com.mbridge.msdk.newreward.player.MBRewardVideoActivity",
                    "com.mbridge.msdk.activity.MBCommonActivity",
                    "com.mbridge.msdk.out.LoadingActivity",
                    "com.applovin.adview.AppLovinFullscreenActivity",
                    "com.facebook.ads.AudienceNetworkActivity",
                    "sg.bigo.ads.api.CompanionAdActivity",
                    "com.unity3d.services.ads.adunit.AdUnitActivity",
                    "com.unity3d.services.ads.adunit.AdUnitTransparentActivity",
                    "com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity",
                    "com.unity3d.services.ads.adunit.AdUnitSoftwareActivity",
                    "com.unity3d.ads.adplayer.FullScreenWebViewDisplay",
                    "jp.maio.sdk.android.AdFullscreenActivity",
                    "jp.maio.sdk.android.HtmlBasedAdActivity",
                    "com.startapp.sdk.ads.list3d.List3DActivity",
                    "com.startapp.sdk.ads.interstitials.OverlayActivity",
                    "net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity",
                    "net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity",
                    "net.pubnative.lite.sdk.rewarded.activity.MraidRewardedActivity",
                    "net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity",
                    "com.taurusx.tax.ui.TaxVideoActivity",
                    "com.taurusx.tax.ui.AppOpenAdActivity",
                    "com.taurusx.tax.ui.AppOpenNativeAdActivity",
                    "com.taurusx.tax.mraid.MraidVideoPlayerActivity",
                    "com.taurusx.tax.ui.TaxWebViewActivity",
                    "com.smaato.sdk.rewarded.view.RewardedInterstitialAdActivity",
                    "com.smaato.sdk.interstitial.view.InterstitialAdActivity",
                    "com.amazon.aps.ads.activity.ApsInterstitialActivity",
                    "com.amazon.device.ads.DTBInterstitialActivity",
                    "com.kwai.network.framework.adCommon.activity.AllianceEmptyShellActivity",
                    "com.kidoz.sdk.api.ui_views.interstitial.KidozAdActivity",
                    "com.huawei.openalliance.ad.activity.PPSBridgeActivity",
                    "com.huawei.openalliance.ad.activity.PPSLauncherActivity",
                    "com.huawei.openalliance.ad.activity.ComplianceActivity",
                    "io.bidmachine.nativead.view.VideoPlayerActivity",
                    "io.bidmachine.rendering.ad.fullscreen.FullScreenActivity",
                    "com.explorestack.iab.mraid.MraidActivity",
                    "com.explorestack.iab.mraid.MraidDialogActivity",
                    "com.explorestack.iab.vast.activity.VastActivity",
                    "com.chartboost.sdk.view.CBImpressionActivity",
                    "com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity",
                    "com.my.target.common.MyTargetActivity",
                    "com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity",
                    "com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity",
                    "com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore",
                    "com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity",
                    "io.presage.interstitial.ui.InterstitialAndroid8TransparentActivity",
                    "io.presage.interstitial.ui.InterstitialAndroid8RotableActivity",
                    "io.presage.interstitial.ui.InterstitialActivity",
                    "com.anythink.basead.ui.ATLandscapeTranslucentActivity",
                    "com.anythink.basead.ui.ATPortraitTranslucentActivity",
                    "com.anythink.core.basead.ui.web.WebLandPageActivity",
                    "com.anythink.basead.ui.RewardExitConfirmDialogActivity",
                    "com.anythink.basead.ui.activity.ATMixSplashActivity"
            };
            for (String activityName : array) {
                offlineAdClickListener.adActivities.add(activityName);
            }
        }

        try {
            // Class.forName loads and initializes the class if present; the flag is true only when
            // it is on the classpath.
            Class.forName("com.cloud.tornetra.sdk.common.activity.TornetraSplashActivity");
            AdActivityHolder.gadSplashEnable = true;
        } catch (ClassNotFoundException e) {
            AdActivityHolder.gadSplashEnable = false;
        }

        // Add activity lifecycle listener.
        AdActivityMonitor adActivityMonitor = AdActivityMonitorHolder.monitor;
        AdActivityLifecycleCallback callback = new AdActivityLifecycleCallback();
        // A new callback is added only if the list holds no equal one, which keeps a repeat
        // registration out.
        if (!adActivityMonitor.callbacks.contains(callback)) {
            adActivityMonitor.callbacks.add(callback);
        }
    }

    /**
     * Holds init options; only the application is required, and env and the test device ids stay
     * null until set.
     */
    public static class Builder {

        private String env;
        private final Application application;
        private List testDeviceIds;
        private boolean debuggable;
        /**
         * The total switch is on unless it is turned off explicitly.
         */
        private boolean totalSwitch = true;

        public Builder(Application application) {
            if (application == null) {
                // A null application is rejected here, before any init code can run.
                throw new NullPointerException();
            }
            this.application = application;
        }

        public Builder autoRetry(boolean autoRetry) {
            // Writes the global RetryConfig at once instead of storing the value in the builder,
            // so it applies even if this builder never reaches init.
            RetryConfig.INSTANCE.autoRetry = autoRetry;
            return this;
        }

        public Application getApplication() {
            return application;
        }

        public boolean isDebuggable() {
            return debuggable;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            // env is filled in only while unset: setDebuggable(true) alone gives "test",
            // setEnv("release").setDebuggable(true) stays "release", and a later setEnv overwrites
            // either.
            if (env == null) {
                env = debuggable ? "test" : "release";
            }
            return this;
        }

        public String getEnv() {
            return env;
        }

        public Builder setEnv(String env) {
            this.env = env;
            return this;
        }


        public Builder setTotalSwitch(boolean totalSwitch) {
            this.totalSwitch = totalSwitch;
            return this;
        }

        public boolean isTotalSwitch() {
            return totalSwitch;
        }

        public List<String> getTestDeviceIds() {
            return this.testDeviceIds;
        }

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }
    }
}
