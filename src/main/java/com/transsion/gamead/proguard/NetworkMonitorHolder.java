/*
 * Holds one NetworkMonitor, created when this class is initialized.
 */
package com.transsion.gamead.proguard;

public abstract class NetworkMonitorHolder {

    public static final NetworkMonitor sNetworkMonitor = new NetworkMonitor();
}
