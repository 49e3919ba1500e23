/*
 * Builds a "loadRisk" analytics event for one ad type, carrying the requested ad source value and
 * the real one reported as illegal, tagged with the configured ad source type.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.adconfig.AdConfigHelper;

public final class ChestLoadRiskEvent extends BaseEvent {
    public ChestLoadRiskEvent(String adType, String requestAdSource, String realAdSource) {
        bundle.putString("action", "chestRisk");
        bundle.putString("eventType", "loadRisk");
        bundle.putString("target", "gamead");
        // AdConfigHelper.getAdSource must return a value at construction time.
        bundle.putInt("adSourceType", AdConfigHelper.getAdSource().getValue());
        bundle.putInt("version_type", 1);
        bundle.putString("adType", adType);
        // Fixed to "admob" whatever source is configured.
        bundle.putString("adSourceName", "admob");
        bundle.putString("value", requestAdSource);
        bundle.putString("illegalValue", realAdSource);
    }
}
