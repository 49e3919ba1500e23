package com.transsion.gamecore.bean;

import android.util.Log;

import com.transsion.gamecore.proguard.LogConfig;

/**
 * The callback of an encrypted request, called on the request's background thread. A 2xx answer
 * gives successful(true, code, the decrypted answer, or null when it can't be decrypted); any other
 * status or a failed connection gives unsuccessful. end comes last in both cases, with dataValid
 * true only when the answer was decrypted.
 */
public abstract class EncryptCB {

    public abstract void successful(boolean success, int code, String body);

    /**
     * @param code the HTTP status, or -1 when no answer came
     * @param body the error answer as sent, or null
     */
    public void unsuccessful(int code, String message, String body) {
        if (LogConfig.enabled) {
            Log.println(Log.WARN, "GCore_Http", "Request failed, code = " + code + ", message = " + message);
        }
    }

    public abstract void end(int code, boolean dataValid);
}
