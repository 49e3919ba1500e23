/*
 * Static helpers that build analytics event Bundles and hand them to GameAnalytics.tracker.
 * trackEvent sends a bare target/action event. trackShowFail and trackLoadFail start from
 * buildBaseBundle, which adds the session, version, app key and variant fields shared by ad
 * events. The public static fields hold those shared values. adVersion and appKey are filled
 * lazily on the first buildBaseBundle call. packageName and versionName are sent as whatever they
 * hold, empty until assigned.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.core.CoreUtil;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.AdVersionProvider;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.util.EncryptSP;

public abstract class AdAnalytics {
    /**
     * Set once when the class is initialized, so every event from one process carries the same
     * session value.
     */
    public static final long sessionStart = System.currentTimeMillis();
    public static String packageName = "";
    public static String versionName = "";
    public static String adVersion = "";
    public static String appKey = "";
    public static String varId = "";

    static {
        // Read from the encrypted store only once, at class initialization; buildBaseBundle reads
        // this field, not the store.
        varId = EncryptSP.getString("key_var_id", "");
    }

    public static void trackEvent(String target, String action, String result, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("target", target);
        bundle.putString("action", action);
        if (!TextUtils.isEmpty(result) && result != null) {
            bundle.putString("result", result);
        }
        if (!TextUtils.isEmpty(value) && value != null) {
            bundle.putString("value", value);
        }
        // The app key is read afresh on each call, and any exception is swallowed, so the event is
        // still sent, just without app_key.
        try {
            String appKey = GameCoreInitializer.get().appKey;
            if (appKey != null) {
                bundle.putString("app_key", appKey);
            }
        } catch (Exception ignore) {
        }
        GameAnalytics.tracker(bundle);
    }

    /**
     * User show failed event.
     *
     * @param code adError code
     * @param path the event target
     */
    public static void trackShowFail(int code, String path) {
        Bundle bundle = new Bundle();
        bundle.putAll(buildBaseBundle());
        bundle.putString("target", path);
        bundle.putString("action", "userShowFail");
        bundle.putInt("code", code);
        // The numeric value of the ad source configured at send time, not necessarily the source
        // the failed ad came from.
        bundle.putInt("adSourceType", AdConfigHelper.getAdSource().getValue());
        GameAnalytics.tracker(bundle);
    }

    /**
     * User load failed event.
     *
     * @param code adError code
     * @param path the event target
     */
    public static void trackLoadFail(int code, String path) {
        Bundle bundle = new Bundle();
        bundle.putAll(buildBaseBundle());
        bundle.putString("target", path);
        bundle.putString("action", "userLoadFail");
        bundle.putInt("code", code);
        bundle.putInt("adSourceType", AdConfigHelper.getAdSource().getValue());
        GameAnalytics.tracker(bundle);
    }

    public static Bundle buildBaseBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("session", sessionStart);
        // Cached after the first non-empty lookup; an empty result leaves the field empty, so the
        // next call looks it up again.
        if (TextUtils.isEmpty(adVersion)) {
            adVersion = AdVersionProvider.getVersionName(CoreUtil.getContext());
        }
        bundle.putString("ad_ver", adVersion);
        if (TextUtils.isEmpty(appKey)) {
            appKey = GameCoreInitializer.get().appKey;
        }
        bundle.putString("app_key", appKey);
        String varId = AdAnalytics.varId;
        // var_id is left out entirely when empty, rather than sent as an empty string.
        if (!TextUtils.isEmpty(varId)) {
            bundle.putString("var_id", varId);
        }
        bundle.putString("apkg", packageName);
        bundle.putString("avn", versionName);
        return bundle;
    }
}
