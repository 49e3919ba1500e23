package com.transsion.gamead;

import android.content.Context;

/**
 * Gives the version name of this SDK.
 */
public final class AdVersionProvider {
    private AdVersionProvider() {
    }

    /**
     * @param context unused; the version is built into the SDK
     * @return the SDK version name, e.g. "7.3.0.0"
     */
    public static String getVersionName(Context context) {
        return BuildConfig.SDK_VERSION_NAME;
    }
}
