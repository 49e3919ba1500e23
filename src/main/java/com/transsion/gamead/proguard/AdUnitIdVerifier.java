/*
 * Checks that ad unit ids used in AdMob load calls belong to the expected publisher account.
 * loadUnitIds fills the expected id for each ad type from JSON. initSecurityManager installs load
 * hooks through GameIdSafeManager, each holding this verifier; the native hook passes the
 * requested id to checkUnitIdMismatch. A differing id is logged and reported as a
 * ChestLoadRiskEvent when its account prefix is neither the expected one nor listed in
 * trustedAppIds.
 */
package com.transsion.gamead.proguard;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.game.analytics.GameAnalytics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import top.canyie.pine.GameIdSafeManager;

public final class AdUnitIdVerifier {
    /**
     * The one shared verifier: init feeds it the unit ids and the config sync switches it on.
     */
    public static final AdUnitIdVerifier instance = new AdUnitIdVerifier();

    public String interstitialUnitId;
    public String bannerUnitId;
    public String rewardUnitId;
    public String nativeUnitId;
    public String appOpenUnitId;
    public String rewardInterstitialUnitId;
    /**
     * Volatile, so values written on one thread are seen on others. initialized is set before the
     * hooks go in, and once it is set later calls return early.
     */
    public volatile boolean initialized = false;
    public volatile boolean safeManagerExists = false;
    /**
     * Account prefixes, the part before the first '/', whose unit ids are accepted even when they
     * differ from the expected id.
     */
    public final List trustedAppIds = Arrays.asList(
        "ca-app-pub-0000000000000001",
        "ca-app-pub-0000000000000002",
        "ca-app-pub-0000000000000003",
        "ca-app-pub-0000000000000004",
        "ca-app-pub-0000000000000005",
        "ca-app-pub-0000000000000006",
        "ca-app-pub-0000000000000007",
        "ca-app-pub-0000000000000008",
        "ca-app-pub-0000000000000009"
    );

    /**
     * Acts only when both ids are non-empty and differ. An unknown adType maps to an empty
     * expected id and is therefore never checked.
     */
    public static void checkUnitIdMismatch(AdUnitIdVerifier adUnitIdVerifier, String adType, String unitIdParam) {
        String expectedId;
        switch (adType) {
            case "banner":
                expectedId = adUnitIdVerifier.bannerUnitId;
                break;
            case "native":
                expectedId = adUnitIdVerifier.nativeUnitId;
                break;
            case "reward":
                expectedId = adUnitIdVerifier.rewardUnitId;
                break;
            case "appOpen":
                expectedId = adUnitIdVerifier.appOpenUnitId;
                break;
            case "interstitial":
                expectedId = adUnitIdVerifier.interstitialUnitId;
                break;
            case "rewardInterstitial":
                expectedId = adUnitIdVerifier.rewardInterstitialUnitId;
                break;
            default:
                expectedId = "";
                break;
        }

        if (expectedId != null && !expectedId.isEmpty() && unitIdParam != null && !unitIdParam.isEmpty()
                && !expectedId.equals(unitIdParam)) {
            // Same publisher account or a trusted account is accepted
            try {
                // Example: expected "ca-app-pub-A/111" and requested "ca-app-pub-A/222" both give
                // "ca-app-pub-A", so no report is made. A request for "ca-app-pub-B/222" is
                // accepted only if "ca-app-pub-B" is in trustedAppIds.
                String expectedAccount = expectedId.split("/")[0];
                String actualAccount = unitIdParam.split("/")[0];
                if (expectedAccount.equals(actualAccount)) {
                    return;
                }
                if (adUnitIdVerifier.trustedAppIds.contains(actualAccount)) {
                    return;
                }
            } catch (Exception e) {
                // On an exception the check ends with an error log and sends no risk event.
                String message = "Verify account error. The error message is :" + e.getMessage();
                if (AdLogger.enabled) {
                    Log.println(Log.ERROR, "GAD_SECRET", message);
                }
                return;
            }
            // Logcat output depends on AdLogger.enabled, but the risk event below is sent either
            // way.
            if (AdLogger.enabled) {
                Log.println(Log.WARN, "GAD_SECRET", "Verify failed!");
            }
            ChestLoadRiskEvent event = new ChestLoadRiskEvent(adType, expectedId, unitIdParam);
            GameAnalytics.tracker(event.bundle);
        }
    }

    /**
     * Any Throwable from isExist, including a missing class, is treated as the safe manager being
     * absent.
     */
    public final void initSecurityManager(boolean isSafetySwitchOpen) {
        try {
            this.safeManagerExists = GameIdSafeManager.isExist();
        } catch (Throwable e) {
            if (AdLogger.enabled) {
                Log.println(Log.WARN, "GAD_SECRET", "Can not find safe manager.");
            }
            this.safeManagerExists = false;
        }
        // Nothing is hooked when the safe manager is absent or on API level 31. The switch and
        // initialized checks come after this one, so a call with the switch closed leaves
        // initialized false, and a later call with it open can still install the hooks.
        if (safeManagerExists && Build.VERSION.SDK_INT != 31) {
            AdLogger.debug("GAD_SECRET", "Is security switch enable : " + isSafetySwitchOpen);
            if (!isSafetySwitchOpen) {
                return;
            }
            if (initialized) {
                return;
            }
            initialized = true;
            // Debug is turned on below API 31 and off above it.
            if (Build.VERSION.SDK_INT < 31) {
                GameIdSafeManager.setDebug(true);
            } else {
                GameIdSafeManager.setDebug(false);
            }
            AdLogger.debug("GAD_SECRET", "Init security manager.");
            GameIdSafeManager.hookAdmobRewardLoad(new RewardHookCallback(this));
            GameIdSafeManager.hookAdmobBannerLoad(new BannerHookCallback(this));
            GameIdSafeManager.hookAdmobInterstitialLoad(new InterstitialEventHook(this));
            GameIdSafeManager.hookAdmobRewardInterstitialLoad(new RewardInterstitialEventHook(this));
            // The app-open hook is installed only if an app-open unit id is already set, so
            // loadUnitIds must run before this call for that hook to exist.
            if (!TextUtils.isEmpty(this.appOpenUnitId)) {
                GameIdSafeManager.hookAdmobAppOpenLoad(new AppOpenEventHook(this));
            }
            GameIdSafeManager.hookAdmobNativeLoad(new NativeHookCallback(this));
        }
    }

    /**
     * Each field keeps its current value unless the JSON holds a non-empty string for it.
     * optString yields "" for a missing key, so a missing key never clears an id.
     */
    public final void loadUnitIds(JSONObject json) {
        bannerUnitId = chooseUnitId(this.bannerUnitId, json.optString("BannerUnitId"));
        interstitialUnitId = chooseUnitId(this.interstitialUnitId, json.optString("InterstitialUnitId"));
        rewardUnitId = chooseUnitId(this.rewardUnitId, json.optString("RewardUnitId"));
        nativeUnitId = chooseUnitId(this.nativeUnitId, json.optString("NativeUnitId"));
        appOpenUnitId = chooseUnitId(this.appOpenUnitId, json.optString("AppOpenUnitId"));
        rewardInterstitialUnitId = chooseUnitId(this.rewardInterstitialUnitId, json.optString("RewardInterstitialUnitId"));
    }

    public static String chooseUnitId(String current, String jsonValue) {
        return !TextUtils.isEmpty(jsonValue) ? jsonValue : current;
    }
}
