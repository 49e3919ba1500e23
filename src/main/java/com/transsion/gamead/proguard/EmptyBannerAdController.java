/*
 * A BannerAd that does nothing: each setter, load, show, close and destroy call returns without
 * effect, and both status queries return false, so callers see a banner that is never loaded and
 * never loading.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.impl.TGBannerView;

public final class EmptyBannerAdController implements BannerAd {

    @Override
    public final void setAdSource(AdSource adSource) {
    }

    @Override
    public final void setBannerListener(GameAdBannerListener bannerListener) {
    }

    @Override
    public final void load(Context context, GameAdLoadListener listener) {
    }

    @Override
    public final void destroy(Activity activity) {
    }

    @Override
    public final boolean isLoaded() {
        // load never stores or calls its listener, so no load result is ever reported and this
        // stays false.
        return false;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void close(Activity activity) {
    }

    @Override
    public final void showInView(Activity activity, FrameLayout.LayoutParams layoutParams
            , TGBannerView container, boolean makeVisible, int gravity) {
    }

    @Override
    public final void onDestroy() {
    }
}
