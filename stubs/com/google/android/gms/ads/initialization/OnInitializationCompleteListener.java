/**
 * Stand-in for the AdMob SDK's OnInitializationCompleteListener: told when MobileAds.initialize is
 * done (own code, written from this project's callers).
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
