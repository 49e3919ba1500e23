/*
 * Receives the outcome of the sync request started by AdConfigHelper.requestAdConfig. successful
 * parses the service JSON, applies offline and mix settings, reports analytics and stores the
 * config under sp.key.adconfig. end then updates syncState, the retry count and the network
 * listener from the succeeded flag. successful must therefore run before end for a call to count
 * as a success.
 */
package com.transsion.gamead.adconfig;

import android.text.TextUtils;

import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.proguard.AdAnalytics;
import com.transsion.gamead.proguard.AdConstants;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.ConfigTracker;
import com.transsion.gamead.proguard.NetworkMonitorHolder;
import com.transsion.gamecore.bean.EncryptCB;
import com.transsion.gamecore.util.EncryptSP;

import org.json.JSONObject;

public final class SyncConfigCallback extends EncryptCB {
    /**
     * Set only by a successful response and never cleared here, so end treats the call as a
     * success afterwards.
     */
    public boolean succeeded;
    /**
     * May be null, in which case successful skips parsing and storing and end skips analytics.
     */
    public final ConfigTracker requester;

    public SyncConfigCallback(ConfigTracker tracker) {
        super();
        this.requester = tracker;
    }

    @Override
    public final void end(int code, boolean dataValid) {
        AdConfigHelper.incrementRetryCount();
        AdConfigHelper.setSyncState(succeeded ? 2 : 0);
        if (succeeded) {
            AdConfigHelper.removeNetworkListener();
            if (!dataValid) {
                ConfigTracker tracker = requester;
                if (tracker != null) {
                    GameAnalytics.tracker((tracker.event("data_error", "")).bundle);
                }
            }
        } else {
            // Re-registers the listener so that a later reconnect starts a new request, even once
            // the retry count reaches 5.
            AdConfigHelper.addNetworkListener();
            ConfigTracker tracker = requester;
            if (tracker != null) {
                GameAnalytics.tracker((tracker.event("net_error", "")).bundle);
            }

            AdConfigHelper.loadLocalConfigOnce();
        }

        // For example, a failure that brings retryCount to 3 while connected re-requests at once;
        // at 5 only reconnects can retry.
        if (AdConfigHelper.retryCount < 5 && NetworkMonitorHolder.sNetworkMonitor.state.hasConnection()) {
            AdConfigHelper.requestAdConfig(requester);
        }
    }

    @Override
    public final void successful(boolean success, int code, String body) {
        AdLogger.info("GAD_Process", "Service data = " + body);
        if (success) {
            succeeded = true;
        }

        // Any exception below is caught, so the config is not stored. A missing privacySwitch, for
        // instance, throws after the success event but before storage.
        if (success && body != null && requester != null) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                String abHit = jsonObject.optString("abHit");
                if (!TextUtils.isEmpty(abHit) && !abHit.equals("null")) {
                    EncryptSP.putString("key_var_id", abHit);
                }

                AdConfigHelper.applyOfflineConfig(jsonObject);
                JSONObject offline = jsonObject.optJSONObject("offline");
                if (offline == null) {
                    AdLogger.warn("GAD_Info", "Can not get offline config.");
                } else {
                    AdConstants.helper.applyLocalAdConfig(offline);
                }

                // A missing sourceType passes -1 to fromValue.
                AdSource adSource = AdSource.fromValue(jsonObject.optInt("sourceType", -1));
                if (adSource == AdSource.MIX) {
                    adSource = AdConfigHelper.resolveMixSource(adSource, jsonObject);
                }

                // initHsSdk still does nothing if preload_hs is stored or a config is already
                // cached.
                if (adSource == AdSource.HS) {
                    AdConfigHelper.initHsSdk();
                }

                AdLogger.notice("GAD_Info", "Get the ad source from cloud is = " + adSource);
                GameAnalytics.tracker ((this.requester.event("success", adSource.getName())).bundle);
                AdAnalytics.trackEvent("privacy", "request", "success", String.valueOf(jsonObject.getInt("privacySwitch")));

                String jsonConfig = jsonObject.toString();
                // This exception falls into the catch below, so the config is not stored when the
                // caller already holds the class lock.
                if(Thread.holdsLock(AdConfigHelper.class)){
                    throw new IllegalStateException("AdConfigHelper re-entrant access detected. Possible circular call between tracker and config.");
                }
                // Shares the class lock with loadCachedConfig and getAdConfig.
                synchronized (AdConfigHelper.class) {
                    EncryptSP.putString("sp.key.adconfig", jsonConfig);
                }
            } catch (Exception e) {
                AdLogger.error("GAD_Info", "Can not parse data from service. Error message = " + e.getMessage());
            }
        }

    }

    @Override
    public final void unsuccessful(int code, String message, String body) {
        super.unsuccessful(code, message, body);
        AdLogger.warn("GAD_Process", "Request cloud config error, the message = " + message + " body = " + body);
        AdAnalytics.trackEvent("privacy", "request", "fail", message);
    }
}
