/*
 * Tracks start and home-press events, tagged with an integer type and an activity class name.
 * Events that arrive before ready is true are queued as strings. Once ready, each event is built
 * on a lazily created base event holding the app package, the ad version and, when known, the app
 * version name.
 */
package com.transsion.gamead.proguard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.transsion.core.CoreUtil;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.AdVersionProvider;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsEventTracker {
    private static final int TYPE_HOME_PRESS = 4;
    private static final int TYPE_HOME_PRESS_LOCK = 5;
    private static final int TYPE_PUSH_HOT_START = 0;
    private static final int TYPE_PUSH_WARM_START = 2;

    /**
     * CopyOnWriteArrayList allows adding events and reading the list from different threads
     * without locking.
     */
    public final CopyOnWriteArrayList<String> pendingEvents = new CopyOnWriteArrayList<>();
    public volatile boolean ready = false;
    public EventBundleBuilder baseEvent;

    public final void trackEvent(int type, String activityClassName) {
        // Only types 0, 2, 4 and 5 are tracked once ready; any other type is ignored. Before
        // ready, every type is queued.
        if (ready) {
            switch (type) {
                case TYPE_PUSH_HOT_START: {
                    EventBundleBuilder builder = buildBaseEvent();
                    // type is written straight into the cached builder's bundle, so that shared
                    // bundle always carries the type of the latest event.
                    builder.bundle.putInt("type", TYPE_PUSH_HOT_START);
                    GameAnalytics.tracker(builder.putParam("activityName", activityClassName).bundle);
                    break;
                }
                case TYPE_PUSH_WARM_START: {
                    EventBundleBuilder builder = buildBaseEvent();
                    builder.bundle.putInt("type", TYPE_PUSH_WARM_START);
                    GameAnalytics.tracker(builder.putParam("activityName", activityClassName).bundle);
                    break;
                }
                case TYPE_HOME_PRESS: {
                    EventBundleBuilder builder = buildBaseEvent();
                    builder.bundle.putInt("type", TYPE_HOME_PRESS);
                    GameAnalytics.tracker(builder.putParam("activityName", activityClassName).bundle);
                    break;
                }
                case TYPE_HOME_PRESS_LOCK: {
                    EventBundleBuilder builder = buildBaseEvent();
                    builder.bundle.putInt("type", TYPE_HOME_PRESS_LOCK);
                    GameAnalytics.tracker(builder.putParam("activityName", activityClassName).bundle);
                    break;
                }
            }
        } else {
            // For example, type 4 from "MainActivity" is queued as "4-MainActivity".
            pendingEvents.add(type + "-" + activityClassName);
        }
    }

    public final EventBundleBuilder buildBaseEvent() {
        // The base event is built once and then reused for every later event.
        if (baseEvent != null) {
            return baseEvent;
        }

        Context context = CoreUtil.getContext();
        String packageName = context.getPackageName();
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // If the package lookup fails, versionName stays empty and avn is left out below.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        String gadVersion = AdVersionProvider.getVersionName(context);

        EventBundleBuilder base = new EventBundleBuilder();
        base.bundle.putInt("version_type", 1);
        base = base.putParam("apkg", packageName)
                .putParam("ad_ver", gadVersion);
        if (!TextUtils.isEmpty(versionName)) {
            base.putParam("avn", versionName);
        }

        baseEvent = base;
        return baseEvent;
    }
}
