/** Stand-in for the TopOn SDK's ATDebuggerConfig: holds the network firm id to debug (own code, written from this project's callers). */
package com.anythink.core.api;

/**
 * Debugger settings handed to {@link ATSDK#setDebuggerConfig}.
 */
public final class ATDebuggerConfig {

    final int networkFirmId;

    ATDebuggerConfig(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    /**
     * Builds a config for one network firm id.
     */
    public static final class Builder {

        private final int networkFirmId;

        public Builder(int networkFirmId) {
            this.networkFirmId = networkFirmId;
        }

        public ATDebuggerConfig build() {
            return new ATDebuggerConfig(networkFirmId);
        }
    }
}
