/** Stand-in for the Hisavana SDK's TSplashAd: loads a placeholder and shows it on the stand-in splash screen HisavanaSplashActivity (own code, written from this project's callers). */
package com.tornetra.mediation.ad;

import android.content.Context;

import com.cloud.hisavana.sdk.common.activity.HisavanaSplashActivity;
import com.tornetra.common.interfacz.OnSkipListener;

/**
 * A splash (open) ad of one unit id; callbacks go to the listener of its request body, the end of
 * the splash by skip or countdown to its OnSkipListener.
 */
public class TSplashAd extends TBaseAd {

    private OnSkipListener onSkipListener;

    public TSplashAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setOnSkipListener(OnSkipListener onSkipListener) {
        this.onSkipListener = onSkipListener;
    }

    /**
     * Opens HisavanaSplashActivity from the view's context.
     */
    public void showAd(TSplashView splashView) {
        open(splashView.getContext(), HisavanaSplashActivity.class);
    }

    /** Called by the splash screen on a tap of its skip control. */
    public void reportSkip() {
        handler.post(() -> {
            if (onSkipListener != null) {
                onSkipListener.onClick();
            }
        });
    }

    /** Called by the splash screen when its countdown ends. */
    public void reportTimeReach() {
        handler.post(() -> {
            if (onSkipListener != null) {
                onSkipListener.onTimeReach();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        onSkipListener = null;
    }
}
