package com.transsion.gamead.proguard;

import android.util.Log;

/**
 * The SDK's log. Every level writes to logcat only while enabled is set, which init turns on for
 * debuggable builds.
 */
public abstract class AdLogger {
    /**
     * The on/off switch for all of the SDK's log output. Off until init or the game turns it on.
     */
    public static boolean enabled;

    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * Fine-grained trace of callbacks, written at verbose level.
     */
    public static void trace(String tag, String msg) {
        verbose(tag, msg);
    }

    /**
     * A noteworthy step of normal operation, written at info level.
     */
    public static void notice(String tag, String msg) {
        info(tag, msg);
    }
}
