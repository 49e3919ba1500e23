/*
 * Acts as a native-ad implementation that does nothing. Load and show calls are ignored without
 * invoking their listeners, the source setting is dropped, and the ad always reports itself as
 * neither ready nor loading.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.bean.NativeAdConfig;
import com.transsion.gamead.constant.AdSource;

public final class NoOpNativeAdApi implements NativeAdApi {

    @Override
    public void load(Context context, GameAdLoadListener listener) {

    }

    @Override
    public void show(Activity activity, NativeAdConfig config, GameAdShowListener cb) {

    }

    @Override
    public void setAdSource(AdSource source) {

    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onDestroy() {

    }
}
