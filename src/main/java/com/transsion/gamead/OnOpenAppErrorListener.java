package com.transsion.gamead;

/**
 * Receives the load and show errors of an app open ad.
 */
public interface OnOpenAppErrorListener {
    /**
     * @param code    error code, negative for the SDK's own checks
     * @param message error message
     */
    void onAdError(int code, String message);
}
