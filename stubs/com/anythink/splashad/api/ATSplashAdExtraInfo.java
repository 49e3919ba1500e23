/** Stand-in for the TopOn SDK's ATSplashAdExtraInfo: how a splash ended (own code, written from this project's callers). */
package com.anythink.splashad.api;

/**
 * Passed with the dismiss callback; tells whether the user skipped the splash or its time ran out.
 */
public class ATSplashAdExtraInfo {

    private final boolean skipped;

    public ATSplashAdExtraInfo(boolean skipped) {
        this.skipped = skipped;
    }

    @Override
    public String toString() {
        return skipped ? "skipped" : "timed out";
    }
}
