/*
 * Analytics event for plugin initialization, carrying a fixed plugin version string.
 */
package com.transsion.gamead.proguard;

public final class PluginInitBundle extends BaseEvent {
    public PluginInitBundle() {
        bundle.putString("target", "gamead");
        bundle.putString("action", "pluginInit");
        bundle.putString("pluginVersion", "1.2.2.0");
    }
}
