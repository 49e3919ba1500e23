/** Stand-in for the TopOn SDK's AdError: a string code and a description (own code, written from this project's callers). */
package com.anythink.core.api;

/**
 * An error reported by the TopOn stand-in.
 */
public class AdError {

    /** Code for a load with an empty placement id. */
    public static final String CODE_NO_PLACEMENT = "1";
    /** Code for a show while no ad is ready. */
    public static final String CODE_NOT_READY = "2";

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "code = " + code + ", desc = " + desc;
    }

    /**
     * The error for a load with an empty placement id.
     */
    public static AdError noPlacement() {
        return new AdError(CODE_NO_PLACEMENT, "Placement id is empty.");
    }

    /**
     * The error for a show while no ad is ready.
     */
    public static AdError notReady() {
        return new AdError(CODE_NOT_READY, "No ad is ready to show.");
    }
}
