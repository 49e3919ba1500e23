package com.transsion.gamecore.bean;

import com.google.gson.JsonObject;

/**
 * One AES-GCM encrypted message as DataParse makes it: the base64 IV, the base64 ciphertext with
 * its tag appended, and requestFormat, the JSON body {"iv":..., "data":...} sent over the wire.
 */
public final class GcmEncryptResult {

    public final String iv;

    public final String data;

    public final String requestFormat;

    public GcmEncryptResult(String iv, String data) {
        this.iv = iv;
        this.data = data;
        JsonObject body = new JsonObject();
        body.addProperty("iv", iv);
        body.addProperty("data", data);
        this.requestFormat = body.toString();
    }
}
