package com.transsion.gamead.proguard;

public abstract class PluginFlags {
    /**
     * Set when the SDK was started through the Unity plugin (UtSupport.init).
     */
    public static boolean pluginInit;
}
