/*
 * Builds a deep-link analytics event with target gamead on top of the shared BaseEvent fields.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;

public final class DeepLinkEvent extends BaseEvent {
    public DeepLinkEvent(Bundle bundle) {
        this.bundle.putString("target", "gamead");
        this.bundle.putInt("version_type", 1);
        this.bundle.putString("action", "deeplink");
        // The caller's entries are merged last, so they override any fixed or shared key of the
        // same name.
        if (bundle != null) {
            this.bundle.putAll(bundle);
        }
    }
}
