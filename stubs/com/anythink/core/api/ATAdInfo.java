/** Stand-in for the TopOn SDK's ATAdInfo: ids of one shown ad (own code, written from this project's callers). */
package com.anythink.core.api;

import java.util.UUID;

/**
 * Describes one ad served by the stand-in: the placement it was loaded for and a show id.
 */
public class ATAdInfo {

    /** The stand-in serves its own placeholder ads, so no mediated network firm is named. */
    public static final int STAND_IN_FIRM_ID = 0;

    private final String placementId;
    private final String showId = UUID.randomUUID().toString();

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return STAND_IN_FIRM_ID;
    }

    @Override
    public String toString() {
        return "placementId = " + placementId + ", showId = " + showId + ", networkFirmId = " + STAND_IN_FIRM_ID;
    }
}
