/*
 * Callback that passes each received unit ID to AdUnitIdVerifier.checkUnitIdMismatch with its
 * verifier and the "interstitial" type.
 */
package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

public final class InterstitialEventHook implements MethodCall {
    public final AdUnitIdVerifier owner;

    public InterstitialEventHook(AdUnitIdVerifier verifier) {
        this.owner = verifier;
    }

    public final void onReceive(String adUnitId) {
        AdUnitIdVerifier.checkUnitIdMismatch(owner, "interstitial", adUnitId);
    }
}
