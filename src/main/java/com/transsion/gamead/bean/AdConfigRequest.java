package com.transsion.gamead.bean;

/**
 * The body of the ad config sync request, serialised with Gson.
 */
public final class AdConfigRequest {
    public String app_key;
    public String model;
    public String brand;
    public String app_ver;
    public String app_pkg;
    public String android_ver;
    public String mcc;
    public String lang;
    /**
     * Version name of this SDK.
     */
    public String version_name;
    public String country_code;
    public String gaid;
    public int version_type;
    /**
     * Version of the stored local (offline) ad config, -1 when none is known.
     */
    public int offVersion;
}
