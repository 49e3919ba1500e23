/** Stand-in for the TopOn SDK's ATSDK: keeps the init values and settings (own code, written from this project's callers). */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Entry of the TopOn stand-in. It keeps what the host passes in; the ad classes work without it.
 */
public final class ATSDK {

    static Context context;
    static String appId;
    static String appKey;
    static boolean networkLogDebug;
    static String debuggerDeviceId;
    static ATDebuggerConfig debuggerConfig;

    private ATSDK() {
    }

    /**
     * Keeps the application context, app id and app key.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.context = context.getApplicationContext();
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        log("init, app id = " + appId);
    }

    /**
     * Turns the stand-in's own log lines on or off.
     */
    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    /**
     * Keeps the test device id and the debugger config.
     */
    public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
        debuggerDeviceId = deviceId;
        debuggerConfig = config;
        log("debugger config for device " + deviceId + ", network firm id = " + config.networkFirmId);
    }

    /**
     * Writes one line to the log when network log debug is on.
     */
    public static void log(String msg) {
        if (networkLogDebug) {
            Log.d("anythink", msg);
        }
    }
}
