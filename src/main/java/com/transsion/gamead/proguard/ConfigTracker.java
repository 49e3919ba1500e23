package com.transsion.gamead.proguard;

/**
 * Tracks one ad config sync with the server: its start, success (with the ad source the server
 * chose), net_error and data_error.
 */
public final class ConfigTracker {
    /**
     * @param action the sync step: start, success, net_error or data_error
     * @param value  the ad source name on success, otherwise empty
     * @return the event whose bundle is to be tracked
     */
    public final SourceRequestEvent event(String action, String value) {
        return new SourceRequestEvent().setResultAndSource(action, value);
    }
}
