/**
 * Stand-in for the AdMob SDK's OnPaidEventListener: told of each paid event of an ad (own code,
 * written from this project's callers).
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
