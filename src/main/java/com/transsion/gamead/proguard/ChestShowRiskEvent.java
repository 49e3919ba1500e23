/*
 * Builds a "showRisk" analytics event naming an activity and a show interval, tagged with the
 * configured ad source type.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.adconfig.AdConfigHelper;

public final class ChestShowRiskEvent extends BaseEvent {
    public ChestShowRiskEvent(String activityName, long showInterval) {
        bundle.putString("action", "chestRisk");
        bundle.putString("eventType", "showRisk");
        bundle.putString("target", "gamead");
        bundle.putString("activityName", activityName);
        bundle.putInt("adSourceType", AdConfigHelper.getAdSource().getValue());
        bundle.putInt("version_type", 1);
        bundle.putLong("showInterval", showInterval);
    }
}
