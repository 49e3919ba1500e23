package com.transsion.gamecore.proguard;

/**
 * The game core's log switch. GameCoreInitializer turns it on for a debuggable build; nothing turns
 * it off.
 */
public final class LogConfig {

    public static volatile boolean enabled = false;

    private LogConfig() {
    }
}
