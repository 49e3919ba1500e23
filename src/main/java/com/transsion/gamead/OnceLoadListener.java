package com.transsion.gamead;

import com.transsion.gamead.proguard.PsHelperHolder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards at most one callback in total, because success and failure share the flag.
 */
public final class OnceLoadListener implements GameAdLoadListener {
    
    public final AtomicBoolean flag;

    public final GameAdLoadListener listener;

    public OnceLoadListener(AtomicBoolean flag, GameAdLoadListener listener) {
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(int code, String msg) {
        // Failures are ignored entirely, without touching state, while an offline ad is
        // loaded.
        if (!PsHelperHolder.helper.adManager.loaded) {
            // state becomes 2 on every such failure, even after the flag has been taken.
            AdController.state = 2;
            if (flag.compareAndSet(false, true)) {
                GameAdLoadListener delegate = this.listener;
                if (delegate != null) {
                    delegate.onAdFailedToLoad(code, msg);
                }
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        // If a failure was forwarded first, a later success is dropped and state stays 2.
        if (flag.compareAndSet(false, true)) {
            AdController.state = 1;
            GameAdLoadListener delegate = this.listener;
            if (delegate != null) {
                delegate.onAdLoaded();
            }
        }
    }
}
