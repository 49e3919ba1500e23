/*
 * Hook callback that passes each requested native unit id to the verifier's mismatch check under
 * ad type "native".
 */
package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

public final class NativeHookCallback implements MethodCall {

    public final AdUnitIdVerifier verifier;

    public NativeHookCallback(AdUnitIdVerifier adUnitIdVerifier) {
        this.verifier = adUnitIdVerifier;
    }

    public final void onReceive(String adUnitId) {
        AdUnitIdVerifier.checkUnitIdMismatch(this.verifier, "native", adUnitId);
    }
}
