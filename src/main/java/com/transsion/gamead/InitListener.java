package com.transsion.gamead;

/**
 * Receives the SDK init state: 200 when init is done, 400 with a message when it failed.
 */
public interface InitListener {
    void onStateChange(int state, String message);
}
