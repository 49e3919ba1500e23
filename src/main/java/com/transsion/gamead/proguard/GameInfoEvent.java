/*
 * Builds a gameInfo analytics event carrying the given platform and whether support mode is on.
 */
package com.transsion.gamead.proguard;

public final class GameInfoEvent extends BaseEvent {
    public GameInfoEvent(String platform) {
        this.bundle.putString("target", "gamead");
        this.bundle.putInt("version_type", 1);
        this.bundle.putString("action", "gameInfo");
        this.bundle.putString("platform", platform);
        // Read when the event is built, so later changes to PluginFlags.pluginInit do not affect
        // it.
        this.bundle.putBoolean("callBySupport", PluginFlags.pluginInit);
    }
}
