package com.transsion.gamead;

/**
 * Receives the result of an app open ad load; failures arrive through onAdError.
 */
public interface OnOpenAppLoadListener extends OnOpenAppErrorListener {
    void onAdLoaded();
}
