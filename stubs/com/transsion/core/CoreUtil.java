/** Stand-in for the Transsion core library's CoreUtil: holds the application context (own code, written from this project's callers). */
package com.transsion.core;

import android.content.Context;

/**
 * Keeps the application context given at init for the code that has no context of its own.
 */
public final class CoreUtil {

    private static Context context;

    private CoreUtil() {
    }

    public static void init(Context context) {
        CoreUtil.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
