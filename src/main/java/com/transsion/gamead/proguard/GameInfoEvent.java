/*
 * Builds a gameInfo analytics event carrying the given platform and whether support mode is on.
 */
package com.transsion.gamead.proguard;

public final class GameInfoEvent extends BaseEvent {
    public GameInfoEvent(String platform) {
        this.params.putString("target", "gamead");
        this.params.putInt("version_type", 1);
        this.params.putString("action", "gameInfo");
        this.params.putString("platform", platform);
        // Read when the event is built, so later changes to SupportConfig.enabled do not affect
        // it.
        this.params.putBoolean("callBySupport", SupportConfig.enabled);
    }
}
