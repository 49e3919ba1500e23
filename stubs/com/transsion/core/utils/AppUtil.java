/** Stand-in for the Transsion core library's AppUtil: the application's own package name and version (own code, written from this project's callers). */
package com.transsion.core.utils;

import android.content.pm.PackageManager;

import com.transsion.core.CoreUtil;

/**
 * Facts about the application given to CoreUtil.init, read from its own package info.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /**
     * The application's version name, or null when its package info can't be read.
     */
    public static String getVersionName() {
        try {
            return CoreUtil.getContext().getPackageManager().getPackageInfo(getPkgName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPkgName() {
        return CoreUtil.getContext().getPackageName();
    }
}
