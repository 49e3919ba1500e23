package com.transsion.gamead.constant;

/**
 * The ad networks the SDK can use. The value is the one the ad config and the analytics carry.
 */
public enum AdSource {
    UNKNOWN(-1, "unknown"),
    ADMOB(0, "admob"),
    TOPON(1, "topon"),
    HS(2, "hs"),
    /**
     * A random mix of AdMob and HS, picked per load by the MIX rate.
     */
    MIX(3, "mix");

    private final int value;
    private final String name;

    AdSource(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the source with this value, UNKNOWN for any other value
     */
    public static AdSource fromValue(int value) {
        for (AdSource source : values()) {
            if (source.value == value) {
                return source;
            }
        }
        return UNKNOWN;
    }
}
