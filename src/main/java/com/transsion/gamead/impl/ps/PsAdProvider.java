/*
 * Gates ps-backed interstitial loading and reacts to show callbacks from ps, all through one
 * PsAdManager. The static psState, which PsAdManager also sets, decides whether
 * requestOfflineConfig fetches the offline config now or only sets pendingConnect. loadOfflineAd
 * answers at once when an ad is already loaded, and otherwise allows at most one request per
 * AdConfigHelper.defaultSafeTime seconds, using lastLoadTime and pendingLoad on the
 * PsHelperHolder.helper instance. An accepted request runs PsAdManager.requestAd on a worker
 * thread. onShowStateChanged passes show, close and failure states to the show listener, clears
 * the cached ad and, after a close, starts loading the next one.
 */
package com.transsion.gamead.impl.ps;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.AdController;
import com.transsion.gamead.AdHelper;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.proguard.AdConstants;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdThreadPool;
import com.transsion.gamead.proguard.InterstitialEventBuilder;
import com.transsion.gamead.proguard.PsHelperHolder;
import com.transsion.gamecore.util.EncryptSP;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class PsAdProvider {
    // Ps connection state: 1 connected, -1 not known yet or ps can not be reached.
    public static int psState = -1;
    /**
     * Set when a config request arrives while psState is still -1.
     */
    public boolean pendingConnect = false;
    /**
     * Epoch millis of the last accepted request; starting at 0 lets the first call pass the
     * throttle for any normal interval.
     */
    public long lastLoadTime = 0L;
    public final PsAdManager adManager;
    /**
     * Holds the one scheduled retry; while it is non-null, further throttled calls add no new
     * retry.
     */
    public ScheduledFuture pendingLoad = null;

    public PsAdProvider() {
        adManager = new PsAdManager();
    }

    /**
     * Synchronized so psState and pendingConnect are read and set together. When ps is connected
     * and psVersion parses to 4 or higher, the config is fetched on the executor; a lower number
     * does nothing and a non-number only logs. psState -1 defers by setting pendingConnect, and
     * any other state, such as 10, skips the request.
     */
    public final synchronized void requestOfflineConfig() {
        if (psState == 1) {
            AdLogger.info("GAD_Process", "Connect ps, try to request offline config.");
            PsAdManager manager = adManager;
            if (!TextUtils.isEmpty(manager.psVersion)) {
                try {
                    int version = Integer.parseInt(manager.psVersion);
                    if (version >= 4) {
                        AdThreadPool.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                loadOfflineConfig();
                            }
                        });
                    }
                } catch (Exception e) {
                    if (AdLogger.enabled) {
                        Log.println(Log.ERROR, "GAD_Info", "Can not parse ps version.");
                    }
                }
            } else if (AdLogger.enabled) {
                Log.println(Log.WARN, "GAD_Info", "Can not get ps version or not support this version.");
            }
        } else if (psState == -1) {
            AdLogger.info("GAD_Interstitial", "Wait to get connect ps state callback.");
            pendingConnect = true;
        } else {
            AdLogger.info("GAD_Info", "Not need to request offline config.");
        }
    }

    /**
     * Uses the same getType channel as the ad request. An empty answer leaves the stored config as
     * it was; an answer is stored and handed to LocalAdConfigManager.applyLocalAdConfig.
     */
    private void loadOfflineConfig() {
        ContentResolver provider = this.adManager.context.getContentResolver();
        Uri uri;
        uri = Uri.parse("content://com.common.bgainfo.provider/getTransOfflineConfig");
        AdLogger.debug("GAD_Interstitial", "Request offline config = " + uri.toString());
        String configInfo = provider.getType(uri);
        if (TextUtils.isEmpty(configInfo)) {
            AdLogger.warn("GAD_Interstitial", "Can not connect to ps.");
        } else {
            AdLogger.debug("GAD_Interstitial", "On get offline config info from ps.");
            // Stored before parsing, so text that is not valid JSON is still saved under
            // adOfflineConfig.
            EncryptSP.putString("adOfflineConfig", configInfo.trim());
            try {
                AdConstants.helper.applyLocalAdConfig(new JSONObject(configInfo.trim()));
            } catch (JSONException e) {
                AdLogger.warn("GAD_Interstitial", "Can not parse offline config from ps.");
            }
        }
    }
    /**
     * An ad that is already loaded is reported as loaded without asking ps again. Otherwise at
     * most one request runs per defaultSafeTime seconds. With an interval of 30, a call 10 s
     * after the last load gets -160, and one retry is scheduled 30 s later.
     */
    public final void loadOfflineAd(final GameAdLoadListener loadListener) {
        AdLogger.info("GAD_Interstitial", "User request load offline ad.");
        PsAdManager manager = this.adManager;
        // Read on the caller's thread without a lock.
        if (manager.loaded) {
            GameAnalytics.tracker(new InterstitialEventBuilder("-1", manager.psVersion).withActionResult("load", null, 2).bundle);
            AdLogger.debug("GAD_Interstitial", "Offline ad had loaded.");
            if (loadListener != null) {
                AdThreadPool.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadListener.onAdLoaded();
                    }
                });
            }
        } else {
            // The throttle state is read from PsHelperHolder.helper rather than from this object,
            // so all callers share one lastLoadTime and pendingLoad.
            final PsAdProvider provider = PsHelperHolder.helper;
            long currentTime = System.currentTimeMillis();
            long elapsed = currentTime - provider.lastLoadTime;
            // Strictly greater: a call exactly defaultSafeTime seconds after the last one is still
            // throttled.
            if (elapsed > AdConfigHelper.defaultSafeTime * 1000L) {
                // Stamped before the showing check, so a call rejected with -100 still starts a
                // new throttle window.
                provider.lastLoadTime = currentTime;
                AdLogger.debug("GAD_Interstitial", "Request offline ad.");
                final PsAdManager adManager = this.adManager;
                adManager.loadListener = loadListener;
                if (adManager.showing) {
                    AdLogger.error("GAD_Interstitial", "You should not load while ad is showing.");
                    if (loadListener != null) {
                        // Called on the caller's thread, unlike the success and failure callbacks
                        // that go through AdThreadPool.runOnMainThread.
                        loadListener.onAdFailedToLoad(-100, "You should not load while ad is showing.");
                    }
                    return;
                }
                AdThreadPool.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        adManager.requestAd();
                    }
                });
            } else {
                AdLogger.debug("GAD_Interstitial", "Offline ad is in delay time.");
                if (loadListener != null) {
                    loadListener.onAdFailedToLoad(-160, "The ad frequency you requested is too fast.");
                }
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.debug("GAD_Interstitial", "Offline ad in frequently protect time , force request.");
                        // Uses adManager.loadListener, the listener of the last accepted request,
                        // not the one passed to this throttled call.
                        loadOfflineAd(adManager.loadListener);
                    }
                };
                if (provider.pendingLoad == null) {
                    AdLogger.debug("GAD_Interstitial", "Wait offline ad load .");
                    // A new single-thread scheduler for each retry. pendingLoad is cleared before
                    // the retry runs, so a retry that is still throttled can schedule another.
                    ScheduledExecutorService retryExecutor = Executors.newSingleThreadScheduledExecutor();
                    provider.pendingLoad = retryExecutor
                            .schedule(new Runnable() {

                                @Override
                                public void run() {
                                    provider.pendingLoad = null;
                                    runnable.run();
                                }
                            }, AdConfigHelper.defaultSafeTime, TimeUnit.SECONDS);
                    // The scheduled retry still runs; its thread ends after it.
                    retryExecutor.shutdown();
                } else {
                    AdLogger.debug("GAD_Interstitial", "The offline ad hasn't reached the valuable time yet.");
                }
            }
        }
    }

    /**
     * Handles the ad show state called back from ps.
     */
    public final void onShowStateChanged(final int state, final String extra) {
        final PsAdManager adManager = this.adManager;
        GameAdShowListener showListener;
        // 10 is a successful show, 20 a close, and -10 and -20 are failures passed on as the
        // failure code; any other state is ignored.
        switch (state) {
            case 10:
                AdLogger.info("GAD_Interstitial", "On call interstitial show successful by ps, the plan id = "
                        + adManager.planId);
                showListener = adManager.showListener;
                if (showListener != null) showListener.onShow();
                GameAnalytics.tracker(new InterstitialEventBuilder(adManager.planId, adManager.psVersion)
                        .showEvent().setResult(1).bundle);
                // Report ad status.
                adManager.reportStatus(adManager.planId, "1");
                break;
            case 20:
                AdLogger.info("GAD_Interstitial", "On call interstitial page close by ps, the plan id = "
                        + adManager.planId);
                showListener = adManager.showListener;
                if (showListener != null) showListener.onClose();
                // Report ad status.
                adManager.reportStatus(adManager.planId, "3");
                GameAnalytics.tracker(new InterstitialEventBuilder(adManager.planId, adManager.psVersion).closeEvent()
                        .bundle);
                // Deletes the shown ad's files and stored info; clearing showing lets
                // loadOfflineAd accept the next request.
                adManager.clean();
                adManager.showing = false;
                // Load next ad.
                synchronized (adManager) {
                    AdConfigHelper.preloadFlag = true;
                    AdHelper.loadInterstitial(adManager.context, AdController.getInstance().listener);
                }
                break;
            case -20:
            case -10:
                GameAdShowListener listener = adManager.showListener;
                if (listener != null) listener.onShowFailed(state, extra);
                GameAnalytics.tracker(new InterstitialEventBuilder("-1", adManager.psVersion)
                        .showEvent().setResult(0).setCode(state).bundle);
                // Report ad status.
                adManager.reportStatus("-1", String.valueOf(state));
                adManager.clean();
                adManager.showing = false;
                break;
        }
    }

    /**
     * Both 1 and 10 count as ready, although requestOfflineConfig fetches the config only when the
     * state is 1.
     */
    public static boolean isPsReady() {
        return psState == 1 || psState == 10;
    }
}
