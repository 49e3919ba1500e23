/*
 * Chooses an ad source from a locally cached rule set. applyLocalAdConfig keeps the newest config
 * under LocalAdConfigInfo and validates it, then rolls against its hit rate. If the app key and
 * SIM country also match, it writes a LocalAdHitConfigBean under HitLocalAdConfig; each failed
 * check in its main path clears that key instead. The constructor reads HitLocalAdConfig and sets
 * currentAdSource when the stored network rule fits the current connection, so a hit written by
 * applyLocalAdConfig takes effect in the next manager constructed.
 */
package com.transsion.gamead.proguard;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.bean.LocalAdHitConfigBean;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.util.EncryptSP;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LocalAdConfigManager {

    /**
     * Stays null unless the constructor finds a stored hit whose network rule matches.
     */
    public AdSource currentAdSource = null;

    /**
     * The accepted values of the nets field once it is upper-cased.
     */
    public final ArrayList allowedNetworks;

    public LocalAdConfigManager() {
        ArrayList networks = new ArrayList();
        this.allowedNetworks = networks;
        networks.add("Y");
        networks.add("N");
        networks.add("ALL");
        AdLogger.info("GAD_Process", "Update local ad config.");
        String hitConfig = EncryptSP.getString("HitLocalAdConfig", "");
        if (!TextUtils.isEmpty(hitConfig)) {
            try {
                AdLogger.info("GAD_Info", "Parse local ad config.");
                LocalAdHitConfigBean localAdHitConfigBean =
                    new Gson().fromJson(hitConfig, LocalAdHitConfigBean.class);
                String networkType = localAdHitConfigBean.networkType;
                int adSourceType = localAdHitConfigBean.adSourceType;
                // An "All" rule applies whatever the connectivity. Every hit also sets
                // AdConfigHelper.usingDefaultConfig to 2.
                if ("All".equalsIgnoreCase(networkType)) {
                    this.currentAdSource = AdSource.fromValue(adSourceType);
                    AdLogger.debug("GAD_Interstitial", "Hit local advertising configuration strategy = " + this.currentAdSource);
                    AdConfigHelper.usingDefaultConfig = 2;
                    return;
                }
                boolean hasConnection = NetworkMonitorHolder.sNetworkMonitor.state.hasConnection();
                // Y matches only with a connection and N only without one. For example, an N rule
                // while online leaves currentAdSource null.
                if ((hasConnection && "Y".equalsIgnoreCase(networkType)) || (!hasConnection && "N".equalsIgnoreCase(networkType))) {
                    this.currentAdSource = AdSource.fromValue(adSourceType);
                    AdLogger.debug("GAD_Interstitial", "Hit local advertising configuration strategy = " + this.currentAdSource);
                    AdConfigHelper.usingDefaultConfig = 2;
                    return;
                }
                AdLogger.debug("GAD_Interstitial", "The current state does not meet the hit criteria.");
                return;
            } catch (Exception e) {
                // Stored hit data that cannot be parsed is erased, so later constructions skip it.
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
        }
        AdLogger.info("GAD_Process", "Had not hit local config.");
    }

    /**
     * Synchronized on this manager so that concurrent calls on it do not interleave their reads
     * and writes of the stored keys.
     */
    public final synchronized void applyLocalAdConfig(JSONObject config) {
        String parseMessage = "Parse local ad config = " + config;
        if (AdLogger.enabled) {
            Log.println(Log.INFO, "GAD_Info", parseMessage);
        }
        try {
            // A config replaces the cached one only when its version is strictly higher: with 3
            // cached, an incoming 4 replaces it and an incoming 3 keeps the cache. A missing
            // version reads as -1.
            int version = config.optInt("version", -1);
            String cachedInfo = EncryptSP.getString("LocalAdConfigInfo", "");
            if (!TextUtils.isEmpty(cachedInfo)) {
                if (new JSONObject(cachedInfo).optInt("version", -1) < version) {
                    EncryptSP.putString("LocalAdConfigInfo", config.toString());
                }
            } else {
                EncryptSP.putString("LocalAdConfigInfo", config.toString());
            }
            // Validation runs on what is stored, which may be the older cached config rather than
            // the argument.
            String storedInfo = EncryptSP.getString("LocalAdConfigInfo", "");
            if (TextUtils.isEmpty(storedInfo)) {
                AdLogger.warn("GAD_Info", "Had no local ad config info.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            JSONObject localConfig = new JSONObject(storedInfo);
            int adSource = localConfig.optInt("adSource", -1);
            // adSource must be 0 to 3; a missing field gives -1 and fails here too.
            if (adSource > 3 || adSource < 0) {
                AdLogger.error("GAD_Info", "Can not get ad source param.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            JSONArray appKeys = localConfig.optJSONArray("appkey");
            if (appKeys == null || appKeys.length() == 0) {
                AdLogger.debug("GAD_Info", "Can not get appKey param.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            JSONArray countries = localConfig.optJSONArray("country");
            if (countries == null || countries.length() == 0) {
                AdLogger.warn("GAD_Info", "Can not get country param.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            // hit is a percentage from 0 to 100; a missing field gives -1 and fails.
            int hitRate = localConfig.optInt("hit", -1);
            if (hitRate < 0 || hitRate > 100) {
                AdLogger.warn("GAD_Info", "Can not get hit param.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            String nets = localConfig.optString("nets");
            if (TextUtils.isEmpty(nets)) {
                AdLogger.warn("GAD_Info", "Can not get nets param.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            // For example "all" becomes "ALL" and passes, while "yes" fails.
            String upperNets = nets.toUpperCase();
            if (!this.allowedNetworks.contains(upperNets)) {
                AdLogger.warn("GAD_Info", "Nets param is illegal.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            // nextInt(100) yields 0 to 99, so hit 30 passes on about 30% of calls, hit 0 never
            // passes and hit 100 always does. The roll is made on every call, so one call can hit
            // and the next miss.
            if (new Random().nextInt(100) < hitRate) {
                String appKey = GameCoreInitializer.get().appKey;
                boolean countryMatched = false;
                boolean appKeyMatched = false;
                // Without an app key, appKeyMatched stays false and the config cannot hit.
                if (!TextUtils.isEmpty(appKey)) {
                    int i = 0;
                    while (true) {
                        if (i >= appKeys.length()) {
                            break;
                        }
                        if (appKey.equalsIgnoreCase(appKeys.optString(i, ""))) {
                            appKeyMatched = true;
                            break;
                        }
                        i++;
                    }
                }
                // Only the first country entry is checked for "all". Otherwise the SIM country
                // must equal one of the entries, ignoring case.
                if ("all".equalsIgnoreCase(countries.optString(0))) {
                    countryMatched = true;
                } else {
                    Context app = GameCoreInitializer.getApp();
                    String simCountry;
                    try {
                        // A missing SIM country, or any exception while reading it, leaves an
                        // empty string that matches no entry.
                        String simCountryIso = ((TelephonyManager) app.getSystemService("phone")).getSimCountryIso();
                        if (!TextUtils.isEmpty(simCountryIso)) {
                            simCountry = simCountryIso.toUpperCase();
                        } else {
                            simCountry = "";
                        }
                    } catch (Exception e) {
                        simCountry = "";
                    }
                    if (!TextUtils.isEmpty(simCountry)) {
                        for (int i = 0; i < countries.length(); i++) {
                            if (simCountry.equalsIgnoreCase(countries.optString(i, ""))) {
                                countryMatched = true;
                                break;
                            }
                        }
                    }
                }
                // The stored bean is what the constructor reads back into currentAdSource on its
                // next run.
                if (appKeyMatched && countryMatched) {
                    AdLogger.debug("GAD_Interstitial", "Config local ad source config ,ad source = " + adSource + ",net = " + nets);
                    EncryptSP.putString(
                        "HitLocalAdConfig",
                        new Gson().toJson(new LocalAdHitConfigBean(adSource, nets))
                    );
                } else {
                    AdLogger.info("GAD_Info", "Unable to match current application configuration.");
                    EncryptSP.putString("HitLocalAdConfig", "");
                }
            } else {
                EncryptSP.putString("HitLocalAdConfig", "");
                AdLogger.info("GAD_Info", "Unable to hit configuration.");
            }
        } catch (Exception e) {
            // A parse error here is only logged and leaves any earlier HitLocalAdConfig in place,
            // unlike the failed checks above, which clear it.
            AdLogger.warn(
                "GAD_Info",
                "Can not parse local ad config cache info. Error message = " + e.getMessage()
            );
        }
    }
}
