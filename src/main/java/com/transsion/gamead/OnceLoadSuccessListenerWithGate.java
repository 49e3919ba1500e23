/*
 * Forwards only the first offline-ad success to the caller, gated by an AtomicBoolean that
 * AdController.load shares with a companion listener. The winner also sets AdController.state to
 * 1. Failures are ignored and leave the flag unchanged.
 */
package com.transsion.gamead;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceLoadSuccessListenerWithGate implements GameAdLoadListener {
    public final AtomicBoolean loaded;
    public final GameAdLoadListener listener;

    public OnceLoadSuccessListenerWithGate(AtomicBoolean loaded, GameAdLoadListener listener) {
        this.loaded = loaded;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded() {
        if (this.loaded.compareAndSet(false, true)) {
            AdController.state = 1;
            if (this.listener != null) {
                this.listener.onAdLoaded();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(int code, String msg) {
    }
}
