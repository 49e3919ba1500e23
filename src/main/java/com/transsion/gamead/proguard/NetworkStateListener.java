/*
 * Receives NetworkMonitor's aggregate network state, only when it changes and while the monitor's
 * lock is held.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.network.NetWorkState;

public interface NetworkStateListener {
    void onStateChanged(NetWorkState state);
}
