/*
 * Tracks the device's connectivity as one NetWorkState and notifies listeners when it changes.
 * register hooks a NetworkStateCallback into ConnectivityManager, and determineState classifies
 * one network from its capabilities. updateState reduces all per-network states in stateMap to the
 * highest-priority one, publishes it in state and fires listeners only on a change. register must
 * run first, because determineState uses the connectivityManager it sets.
 */
package com.transsion.gamead.proguard;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import com.transsion.gamead.network.NetWorkState;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkMonitor {
    /**
     * Copy-on-write, so listeners can be added or removed while updateState iterates over them.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so other threads can read the current state without taking the monitor's lock.
     */
    public volatile NetWorkState state = NetWorkState.NONE;
    /**
     * Per-network states; when it is empty there is no usable network, which updateState reports
     * as NONE.
     */
    public final ConcurrentHashMap stateMap = new ConcurrentHashMap<>();

    public ConnectivityManager connectivityManager;

    /**
     * Returns UNKNOWN for null capabilities and NONE unless the network is both validated and
     * internet-capable. It returns WIFI whenever a Wi-Fi transport is present, even alongside
     * cellular, and for cellular maps the NetworkInfo subtype to a generation. Any other
     * transport, a missing or non-mobile NetworkInfo, or an unlisted subtype gives UNKNOWN; for
     * example subtype 13 gives NET_4G and subtype 0 gives UNKNOWN.
     */
    public static NetWorkState determineState(NetworkMonitor networkMonitor, Network network, NetworkCapabilities networkCapabilities) {
        NetWorkState netWorkState = NetWorkState.UNKNOWN;
        if (networkCapabilities == null) {
            return netWorkState;
        }
        boolean isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        boolean hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (!isValidated) {
            return NetWorkState.NONE;
        }
        if (!hasInternet) {
            return NetWorkState.NONE;
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetWorkState.WIFI;
        }
        if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return netWorkState;
        }
        // Needs connectivityManager, which only register sets.
        NetworkInfo networkInfo = networkMonitor.connectivityManager.getNetworkInfo(network);
        if (networkInfo == null) {
            return netWorkState;
        }
        if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            return netWorkState;
        }
        // Map the mobile network subtype to its generation
        switch (networkInfo.getSubtype()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return NetWorkState.NET_2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return NetWorkState.NET_3G;
            case 13:
            case 18:
            case 19:
                return NetWorkState.NET_4G;
            case 20:
                return NetWorkState.NET_5G;
            default:
                return netWorkState;
        }
    }

    public static void updateState(NetworkMonitor networkMonitor) {
        // Locking on the monitor serializes concurrent updates, so the comparison with state and
        // the listener calls happen as one step; listeners run while the lock is held.
        synchronized (networkMonitor) {
            if (networkMonitor.stateMap.isEmpty()) {
                NetWorkState netWorkState = NetWorkState.NONE;
                if (networkMonitor.state != netWorkState) {
                    networkMonitor.state = netWorkState;
                    for (NetworkStateListener networkStateListener : (CopyOnWriteArrayList<NetworkStateListener>) networkMonitor.listeners) {
                        networkStateListener.onStateChanged(netWorkState);
                    }
                }
                return;
            }
            // Pick the network state with the highest priority
            NetWorkState bestState = NetWorkState.NONE;
            // A state wins only with a strictly greater priority, so ties keep the one seen first,
            // and states no higher than NONE leave the result at NONE.
            for (NetWorkState candidate : (Collection<NetWorkState>) networkMonitor.stateMap.values()) {
                if (candidate.getPriority() > bestState.getPriority()) {
                    bestState = candidate;
                }
            }
            // Listeners hear only real changes; repeated updates with the same winner are silent.
            if (networkMonitor.state != bestState) {
                networkMonitor.state = bestState;
                for (NetworkStateListener networkStateListener : (CopyOnWriteArrayList<NetworkStateListener>) networkMonitor.listeners) {
                    networkStateListener.onStateChanged(bestState);
                }
            }
        }
    }

    public final void register(Application application) {
        // Without the network-state permission nothing is registered, and state stays at its
        // initial NONE.
        if (application.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE") != 0) {
            return;
        }
        this.connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
        NetworkStateCallback networkStateCallback = new NetworkStateCallback(this);
        this.connectivityManager.registerNetworkCallback(request, networkStateCallback);
    }
}
