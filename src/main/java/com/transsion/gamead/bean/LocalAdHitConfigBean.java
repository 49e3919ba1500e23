package com.transsion.gamead.bean;

/**
 * The local ad-source choice that was hit, stored as JSON: the source value and the network state
 * it applies in ("Y" connected, "N" offline, "ALL" always).
 */
public final class LocalAdHitConfigBean {
    public int adSourceType;
    public String networkType;

    public LocalAdHitConfigBean(int adSourceType, String networkType) {
        this.adSourceType = adSourceType;
        this.networkType = networkType;
    }
}
