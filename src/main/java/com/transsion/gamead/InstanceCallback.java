/*
 * Receives the AdController singleton after provideInstance has found or created it.
 */
package com.transsion.gamead;

public interface InstanceCallback {
    void onInstanceReady(AdController controller);
}
