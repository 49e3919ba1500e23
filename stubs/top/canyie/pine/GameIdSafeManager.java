/**
 * Stand-in for the Pine framework's GameIdSafeManager: ART methods can't be hooked here, so each
 * hookAdmob*Load only registers its callback, and the AdMob stand-in's loads of that format call
 * it with the unit id (own code, written from this project's callers).
 */
package top.canyie.pine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import top.canyie.pine.hook.MethodCall;

public final class GameIdSafeManager {
    /** Registered callback per ad format; native loads run off the main thread. */
    private static final Map<String, MethodCall> HOOKS = new ConcurrentHashMap<>();
    /** The debug switch as last set; kept only. */
    public static volatile boolean debug;

    private GameIdSafeManager() {
    }

    /**
     * The framework is always present in this build.
     */
    public static boolean isExist() {
        return true;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void hookAdmobInterstitialLoad(MethodCall call) {
        HOOKS.put("interstitial", call);
    }

    public static void hookAdmobRewardLoad(MethodCall call) {
        HOOKS.put("reward", call);
    }

    public static void hookAdmobRewardInterstitialLoad(MethodCall call) {
        HOOKS.put("rewardInterstitial", call);
    }

    public static void hookAdmobAppOpenLoad(MethodCall call) {
        HOOKS.put("appOpen", call);
    }

    public static void hookAdmobNativeLoad(MethodCall call) {
        HOOKS.put("native", call);
    }

    public static void hookAdmobBannerLoad(MethodCall call) {
        HOOKS.put("banner", call);
    }

    /**
     * Called by the AdMob stand-in before each load: hands the unit id to the callback registered
     * for that format (interstitial, reward, rewardInterstitial, appOpen, native, banner), if any.
     */
    public static void onAdmobLoad(String format, String adUnitId) {
        MethodCall call = HOOKS.get(format);
        if (call != null) {
            call.onReceive(adUnitId);
        }
    }
}
