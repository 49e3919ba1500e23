package com.transsion.gamecore.proguard;

/**
 * Whether the Athena analytics class is present: -1 not checked yet, 1 present, 0 missing.
 */
public final class AthenaState {

    public static volatile int state = -1;

    private AthenaState() {
    }
}
