/*
 * Wraps a load listener so that, among wrappers sharing one AtomicBoolean, a single success sets
 * AdController.state to 1 and reaches the delegate.
 */
package com.transsion.gamead;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards only the first success. Failures are always dropped and never touch state.
 */
public final class OnceLoadSuccessListener implements GameAdLoadListener {
    
    public final AtomicBoolean flag;

    public final GameAdLoadListener listener;

    public OnceLoadSuccessListener(AtomicBoolean flag, GameAdLoadListener listener) {
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded() {
        // compareAndSet lets only the first caller through even across threads; later successes
        // change nothing.
        if (flag.compareAndSet(false, true)) {
            AdController.state = 1;
            GameAdLoadListener delegate = this.listener;
            if (delegate != null) {
                delegate.onAdLoaded();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(int code, String msg) {
    }
}
