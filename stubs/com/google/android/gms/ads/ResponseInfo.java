/**
 * Stand-in for the AdMob SDK's ResponseInfo: what one successful load answered, a new response id
 * and the filling adapter, here always AdMobAdapter (own code, written from this project's
 * callers).
 */
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.UUID;

public final class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();
    private final AdapterResponseInfo loadedAdapterResponseInfo = new AdapterResponseInfo(AdMobAdapter.class.getName());

    ResponseInfo() {
    }

    public String getResponseId() {
        return responseId;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
