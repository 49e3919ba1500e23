/*
 * Callback that passes each received unit ID to AdUnitIdVerifier.checkUnitIdMismatch with its
 * verifier and the "rewardInterstitial" type.
 */
package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

public final class RewardInterstitialEventHook implements MethodCall {
    public final AdUnitIdVerifier owner;

    public RewardInterstitialEventHook(AdUnitIdVerifier verifier) {
        this.owner = verifier;
    }

    public final void onReceive(String unitId) {
        AdUnitIdVerifier.checkUnitIdMismatch(owner, "rewardInterstitial", unitId);
    }
}
