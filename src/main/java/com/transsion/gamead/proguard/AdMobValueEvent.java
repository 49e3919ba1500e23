/*
 * Builds an AdMob ad-value analytics bundle. The constructor fills the fixed fields plus the
 * caller's target and value, and putAdValueDetails adds the revenue details of one paid event.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.constant.AdSource;

public final class AdMobValueEvent extends BaseEvent {
    public AdMobValueEvent(String target,String value) {
        this.bundle.putString("target", target);
        this.bundle.putInt("version_type", 1);
        this.bundle.putString("action", "adValue");
        this.bundle.putString("value", value);
        this.bundle.putString("source", AdSource.ADMOB.getName());
        this.bundle.putInt("adSourceType", AdConfigHelper.getAdSource().getValue());
    }

    /**
     * valueMicros is in millionths of the currency unit, for example 1500000 for 1.5 units of
     * currencyCode.
     */
    public final void putAdValueDetails(int precision, long valueMicros, String currencyCode, String responseId, String adSourceId) {
        this.bundle.putString("currencyCode", currencyCode);
        this.bundle.putLong("valueMicros", valueMicros);
        this.bundle.putInt("precisionType", precision);
        this.bundle.putString("responseId", responseId);
        this.bundle.putString("adSourceId", adSourceId);
    }

}
