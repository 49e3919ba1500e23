/**
 * Stand-in for the AdMob SDK's AdapterStatus: whether one adapter is initialised (own code,
 * written from this project's callers).
 */
package com.google.android.gms.ads.initialization;

public final class AdapterStatus {
    private final State state;

    public AdapterStatus(State state) {
        this.state = state;
    }

    public State getInitializationState() {
        return state;
    }

    public enum State {
        NOT_READY,
        READY
    }
}
