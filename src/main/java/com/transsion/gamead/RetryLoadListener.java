/*
 * Retries a failed load once: it calls preload with the caller's own listener, so a second failure
 * goes straight to the caller. On success it notifies the caller, then calls preload again with no
 * listener.
 */
package com.transsion.gamead;

import android.content.Context;

public final class RetryLoadListener implements GameAdLoadListener {
    public final AdController controller;
    public final Context context;
    public final GameAdLoadListener listener;

    public RetryLoadListener(AdController controller, GameAdLoadListener listener, Context context) {
        this.controller = controller;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(int code, String msg) {
        this.controller.preload(this.context, this.listener);
    }

    @Override
    public final void onAdLoaded() {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
        this.controller.preload(this.context, null);
    }
}
