/** Stand-in for the TopOn SDK's ATAdStatusInfo: whether a loaded ad is waiting (own code, written from this project's callers). */
package com.anythink.core.api;

/**
 * The load state returned by checkAdStatus.
 */
public class ATAdStatusInfo {

    private final boolean ready;

    public ATAdStatusInfo(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
