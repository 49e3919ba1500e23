package com.transsion.gamead;

/**
 * Failures with code -50 leave state unchanged. Any other failure sets it to 2 and success
 * sets it to 1. Every callback is forwarded, including repeats.
 */
public final class LoadStateForwarder implements GameAdLoadListener {
    
    public final GameAdLoadListener listener;

    public LoadStateForwarder(GameAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(int code, String msg) {
        if (code != -50) {
            AdController.state = 2;
        }
        GameAdLoadListener delegate = this.listener;
        if (delegate != null) {
            delegate.onAdFailedToLoad(code, msg);
        }
    }

    @Override
    public final void onAdLoaded() {
        AdController.state = 1;
        GameAdLoadListener delegate = this.listener;
        if (delegate != null) {
            delegate.onAdLoaded();
        }
    }
}
