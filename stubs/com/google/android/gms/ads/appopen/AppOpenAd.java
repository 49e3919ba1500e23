/**
 * Stand-in for the AdMob SDK's AppOpenAd: loads as FullScreenAd does and shows in AdActivity (own
 * code, written from this project's callers).
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class AppOpenAd extends FullScreenAd {
    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        loadAd("appOpen", adUnitId, request, new AppOpenAd(), callback);
    }

    public void show(Activity activity) {
        showAd(activity, null);
    }

    /**
     * The result of AppOpenAd.load.
     */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
