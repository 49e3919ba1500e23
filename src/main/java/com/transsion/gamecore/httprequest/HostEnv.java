package com.transsion.gamecore.httprequest;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.gamecore.GameCoreInitializer;

/**
 * The config server's base URL: the system property gamecore.host, else the host app's manifest
 * meta-data gamecore_host, else the default for the env ("release" or a test env).
 */
public final class HostEnv {

    static final String RELEASE_HOST = "https://gamecore-api.example";

    static final String TEST_HOST = "https://test-gamecore-api.example";

    private HostEnv() {
    }

    public static String getHost() {
        String host = System.getProperty("gamecore.host");
        if (TextUtils.isEmpty(host)) {
            try {
                Application app = GameCoreInitializer.getApp();
                Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                host = metaData == null ? null : metaData.getString("gamecore_host");
            } catch (Exception e) {
                // no meta-data: keep the default
            }
        }
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        return "release".equals(GameCoreInitializer.get().env) ? RELEASE_HOST : TEST_HOST;
    }
}
