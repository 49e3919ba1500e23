/*
 * Callback that passes each received unit ID to AdUnitIdVerifier.checkUnitIdMismatch with its
 * verifier and the "appOpen" type.
 */
package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

public final class AppOpenEventHook implements MethodCall {
    public final AdUnitIdVerifier owner;

    public AppOpenEventHook(AdUnitIdVerifier verifier) {
        this.owner = verifier;
    }

    public final void onReceive(String unitId) {
        AdUnitIdVerifier.checkUnitIdMismatch(owner, "appOpen", unitId);
    }
}
