package com.transsion.gamead;

/**
 * Receives the events of an app open ad show; a failed show arrives through onAdError.
 */
public interface OnOpenAppShowListener extends OnOpenAppErrorListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
