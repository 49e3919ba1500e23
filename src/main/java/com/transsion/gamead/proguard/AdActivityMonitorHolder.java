package com.transsion.gamead.proguard;

public abstract class AdActivityMonitorHolder {
    /**
     * The single activity monitor of the process.
     */
    public static final AdActivityMonitor monitor = new AdActivityMonitor();
}
