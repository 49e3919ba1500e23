/**
 * Stand-in for the AdMob SDK's AdRequest: one ad request with its network extras; it also runs
 * the stand-in's loads, where a well-formed unit id loads and any other fails (own code, written
 * from this project's callers).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import top.canyie.pine.GameIdSafeManager;

public final class AdRequest {
    /** Extras per adapter class, kept as given. */
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }

    /**
     * Runs one load of the given format: the registered hook gets the unit id first, then on the
     * main looper a unit id of the form "ca-app-pub-digits/digits" loads with a new ResponseInfo
     * and anything else fails with code 1; without a network every load fails with code 2.
     */
    void load(String format, String adUnitId, Consumer<ResponseInfo> onLoaded, Consumer<LoadAdError> onFailed) {
        GameIdSafeManager.onAdmobLoad(format, adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            Context app = MobileAds.appContext;
            NetworkInfo network = app == null ? null
                    : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (app != null && (network == null || !network.isConnected())) {
                onFailed.accept(new LoadAdError(2, "Network error."));
            } else if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                onLoaded.accept(new ResponseInfo());
            } else {
                onFailed.accept(new LoadAdError(1, "Invalid request: malformed ad unit id " + adUnitId));
            }
        });
    }

    public static final class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
