/*
 * Lists network connection kinds, each with a priority (WIFI highest at 100, NONE lowest at 0),
 * whether it counts as connected, and an optional label used for matching by name.
 */
package com.transsion.gamead.network;

public enum NetWorkState {
    WIFI(100, true, "wifi"),
    NET_5G(50, true, "5G"),
    NET_4G(40, true, "4G"),
    NET_3G(30, true, "3G"),
    NET_2G(20, true, "2G"),
    /**
     * UNKNOWN counts as connected but, like NONE, has no label, so matchesLabel is false for both.
     */
    UNKNOWN(10, true, null),
    NONE(0, false, null);
    private final int priority;
    private final boolean connected;
    private final String label;

    NetWorkState(int priority, boolean connected, String label) {
        this.priority = priority;
        this.connected = connected;
        this.label = label;
    }

    public int getPriority() {
        return priority;
    }

    public boolean hasConnection() {
        return connected;
    }

    public boolean matchesLabel(String label) {
        // The match is case-sensitive: "5G" matches NET_5G but "5g" does not, and a null argument
        // never matches.
        return this.label != null && this.label.equals(label);
    }
}
