/*
 * Receives an ad unit id from a method hook and passes it to AdUnitIdVerifier.checkUnitIdMismatch,
 * labelled as banner.
 */
package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

public final class BannerHookCallback implements MethodCall {
    public final AdUnitIdVerifier owner;

    public BannerHookCallback(AdUnitIdVerifier owner) {
        this.owner = owner;
    }

    public final void onReceive(String unitId) {
        AdUnitIdVerifier.checkUnitIdMismatch(owner, "banner", unitId);
    }
}
