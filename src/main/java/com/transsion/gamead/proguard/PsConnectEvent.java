/*
 * Builds one analytics bundle for a psConnect action, with target gamead, version type 1 and the
 * given state.
 */
package com.transsion.gamead.proguard;

/**
 * Event reporting the psConnect state.
 */
public final class PsConnectEvent extends BaseEvent {

    public PsConnectEvent(int state) {
        bundle.putString("target" , "gamead");
        bundle.putInt("version_type" , 1);
        bundle.putString("action" , "psConnect");
        bundle.putInt("state" , state);
    }
}
