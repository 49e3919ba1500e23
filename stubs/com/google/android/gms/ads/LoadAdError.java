/**
 * Stand-in for the AdMob SDK's LoadAdError: the error a failed load reports (own code, written
 * from this project's callers).
 */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
