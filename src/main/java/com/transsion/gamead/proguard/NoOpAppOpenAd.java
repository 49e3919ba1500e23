package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.constant.AdSource;

/**
 * Stands in for the app open ad while none was created: it never loads (the load call is ignored),
 * is never ready or loading, and a show reports -90 as a show before load does.
 */
public final class NoOpAppOpenAd implements ShowableAd {

    @Override
    public final void load(Context context, GameAdLoadListener listener) {
    }

    @Override
    public final boolean isLoaded() {
        return false;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void showAppOpen(Activity activity, GameAdShowListener listener) {
        if (listener != null) {
            listener.onShowFailed(-90, "The app open ad is not ready. You should call load first or wait to loaded.");
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void setAdSource(AdSource adSource) {
    }
}
