package com.transsion.gamead.proguard;

/**
 * Event reporting that the SDK's init ran.
 */
public final class SdkInitEvent extends BaseEvent {
    public SdkInitEvent() {
        bundle.putString("target", "gamead");
        bundle.putInt("version_type", 1);
        bundle.putString("action", "init");
    }
}
