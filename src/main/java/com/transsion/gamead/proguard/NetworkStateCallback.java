/*
 * Receives connectivity callbacks for a NetworkMonitor and records each network's derived state in
 * its stateMap, refreshing the monitor's overall state through updateState.
 */
package com.transsion.gamead.proguard;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.transsion.gamead.network.NetWorkState;

/**
 * Keeps monitor.stateMap in step with system callbacks and notifies listeners only on an
 * actual change.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkMonitor monitor;

    public NetworkStateCallback(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override
    public final void onLost(Network network) {
        // remove returns null for an unknown network, so losing an untracked network triggers no
        // update.
        if (monitor.stateMap.remove(network) != null) {
            NetworkMonitor.updateState(monitor);
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        NetWorkState currentState = NetworkMonitor.determineState(monitor, network, networkCapabilities);
        // A NONE state is handled like a loss: the network is removed rather than stored.
        if (currentState == NetWorkState.NONE) {
            if (monitor.stateMap.remove(network) != null) {
                NetworkMonitor.updateState(monitor);
            }
        } else {
            NetWorkState oldState = (NetWorkState) monitor.stateMap.put(network, currentState);
            // put returns the previous state, or null for a network not yet tracked, so a first
            // sighting also triggers an update.
            if (oldState != currentState) {
                NetworkMonitor.updateState(monitor);
            }
        }
    }
}
