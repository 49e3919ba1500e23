/**
 * Stand-in for the AdMob SDK's MobileAds: initialize reports every adapter READY on the main
 * looper and the request configuration is kept (own code, written from this project's callers).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public final class MobileAds {
    private static volatile RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    /** The app, whose network the loads need (AdRequest). */
    static volatile Context appContext;

    private MobileAds() {
    }

    /**
     * The only adapter here is AdMob's own, and it is always ready.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        appContext = context.getApplicationContext();
        Map<String, AdapterStatus> statusMap = new HashMap<>();
        statusMap.put(AdMobAdapter.class.getName(), new AdapterStatus(AdapterStatus.State.READY));
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus(statusMap)));
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
