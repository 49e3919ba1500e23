package com.transsion.gamead;

/**
 * Receives the result of an ad load.
 */
public interface GameAdLoadListener {
    void onAdLoaded();

    /**
     * @param code    error code, negative for the SDK's own checks
     * @param message error message
     */
    void onAdFailedToLoad(int code, String message);
}
