/*
 * Adapts an OnOpenAppShowListener to the GameAdShowListener interface, so open-app ads can reuse
 * the generic show callbacks. Each callback forwards to the matching open-app method when the
 * listener is non-null. Impressions have no open-app counterpart and are dropped.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.OnOpenAppErrorListener;
import com.transsion.gamead.OnOpenAppShowListener;

/**
 * The type open app show listener adapter.
 */
public final class OpenAppShowListenerAdapter implements GameAdShowListener {
    /**
     * The listener.
     */
    public final OnOpenAppShowListener listener;

    @Override
    public final void onShow() {
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    public final void onShowFailed(int code, String msg) {
        // This assignment compiles only because OnOpenAppShowListener is an
        // OnOpenAppErrorListener, so show errors reach the same object.
        OnOpenAppErrorListener listener = this.listener;
        if (listener != null) {
            listener.onAdError(code, msg);
        }
    }

    @Override
    public final void onAdImpression() {

    }

    @Override
    public final void onClick() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final void onClose() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    /**
     * Instantiates a new open app show listener adapter.
     *
     * @param listener the listener
     */
    public OpenAppShowListenerAdapter(OnOpenAppShowListener listener) {
        this.listener = listener;
    }
}
