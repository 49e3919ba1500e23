/** Stand-in for the Hisavana SDK's TAdErrorCode (own code, written from this project's callers). */
package com.tornetra.common.bean;

/**
 * An error code and message reported on a failed load or show.
 */
public class TAdErrorCode {

    private final int errorCode;
    private final String errorMessage;

    public TAdErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
