/*
 * Passes a failure code and message back when the retry scheduler gives up.
 */
package com.transsion.gamead.proguard;

public interface LoadFailureCallback {
    void onFailed(int code, String msg);
}
