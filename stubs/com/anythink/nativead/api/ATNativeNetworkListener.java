/** Stand-in for the TopOn SDK's ATNativeNetworkListener (own code, written from this project's callers). */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/**
 * Load callbacks of {@link ATNative}, on the main thread.
 */
public interface ATNativeNetworkListener {

    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
