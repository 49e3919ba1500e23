/*
 * Base for analytics events: the constructor fills bundle with fields shared by every event, and
 * subclass constructors then add their own keys. Those fields are session start, ad version, app
 * key, optional var id, package, version name and ad source type. appVersion, appKey and varId are
 * cached statically across all events.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.core.CoreUtil;
import com.transsion.gamead.AdVersionProvider;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.util.EncryptSP;

public abstract class BaseEvent {
    public static String appKey;
    public static String appVersion;
    public static String varId;
    public final Bundle bundle;

    static {
        appVersion = "";
        appKey = "";
    }

    public BaseEvent() {
        Bundle bundle = new Bundle();
        this.bundle = bundle;
        bundle.putLong("session", AdAnalytics.sessionStart);
        // Looked up again while empty, so a failed lookup is retried by the next event.
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = AdVersionProvider.getVersionName(CoreUtil.getContext());
        }
        bundle.putString("ad_ver", appVersion);
        if (TextUtils.isEmpty(appKey)) {
            appKey = GameCoreInitializer.get().appKey;
        }
        bundle.putString("app_key", appKey);
        // Unlike the other two, varId starts null and is read only once; a stored empty value
        // becomes "" and is then neither re-read nor sent.
        if (varId == null) {
            varId = EncryptSP.getString("key_var_id", "");
        }
        if (!TextUtils.isEmpty(varId)) {
            bundle.putString("var_id", varId);
        }
        bundle.putString("apkg", AdAnalytics.packageName);
        bundle.putString("avn", AdAnalytics.versionName);
        bundle.putInt("adSourceType", AdConfigHelper.getAdSource().getValue());
    }
}
