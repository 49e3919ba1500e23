/**
 * Stand-in for the AdMob SDK's AdapterResponseInfo: the adapter that filled a load (own code,
 * written from this project's callers).
 */
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceId;

    /**
     * The ad source id is derived from the adapter's class name, so it is the same for every load
     * that adapter fills.
     */
    AdapterResponseInfo(String adapterClassName) {
        this.adSourceId = Integer.toUnsignedString(adapterClassName.hashCode());
    }

    public String getAdSourceId() {
        return adSourceId;
    }
}
