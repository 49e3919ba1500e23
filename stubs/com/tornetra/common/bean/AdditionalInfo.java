/** Stand-in for the Hisavana SDK's AdditionalInfo (own code, written from this project's callers). */
package com.tornetra.common.bean;

/**
 * Extra data passed with each ad callback; the project turns it into JSON ("hsInfo") with Gson.
 */
public class AdditionalInfo {

    /** The source that served the ad; the stand-in serves its own placeholder ads, source 0. */
    private final int source = 0;

    private final String adUnitId;

    public AdditionalInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public int getSource() {
        return source;
    }
}
