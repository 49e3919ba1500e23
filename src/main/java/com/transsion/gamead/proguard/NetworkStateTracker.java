/*
 * Listens for network state changes on behalf of one AbstractGameAd and calls
 * AbstractGameAd.failFromCallback when a connection appears. Changes within one second of the last
 * handled one are ignored. The time of each handled kind of change and the last state are kept in
 * fields.
 */
package com.transsion.gamead.proguard;

import android.os.SystemClock;

import com.transsion.gamead.network.NetWorkState;

public final class NetworkStateTracker implements NetworkStateListener {
    public final AbstractGameAd owner;
    public NetWorkState lastState;
    public long wifiTime;
    public long connectedTime;
    public long disconnectedTime;
    public long lastEventTime;

    public NetworkStateTracker(AbstractGameAd owner) {
        this.owner = owner;
        wifiTime = 0L;
        connectedTime = 0L;
        disconnectedTime = 0L;
        lastEventTime = 0L;
    }

    @Override
    public final void onStateChanged(NetWorkState newState) {
        long current = SystemClock.elapsedRealtime();
        // ignore changes within one second of the last handled one
        if (current - lastEventTime < 1000L) {
            return;
        }
        if (current == this.wifiTime) {
            return;
        }
        if (current == this.connectedTime) {
            return;
        }
        if (current == this.disconnectedTime) {
            return;
        }
        // Only a move into WiFi from some other state takes this branch; a repeated WiFi state
        // falls through to the hasConnection check.
        if (newState == NetWorkState.WIFI && this.lastState != NetWorkState.WIFI) {
            this.wifiTime = current;
            AbstractGameAd.failFromCallback(this.owner);
        } else if (newState.hasConnection()) {
            this.connectedTime = current;
            AbstractGameAd.failFromCallback(this.owner);
        } else {
            // Losing the connection records only its time and does not trigger the owner.
            this.disconnectedTime = current;
        }
        this.lastEventTime = current;
        this.lastState = newState;
    }
}
