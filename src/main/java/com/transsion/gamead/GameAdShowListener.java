package com.transsion.gamead;

/**
 * Receives the events of an ad show.
 */
public interface GameAdShowListener {
    void onShow();

    /**
     * @param code    error code, negative for the SDK's own checks
     * @param message error message
     */
    void onShowFailed(int code, String message);

    void onClick();

    void onClose();

    void onAdImpression();
}
