/*
 * Builds analytics event bundles for a single ad source. The constructor writes the source name
 * into the inherited bundle. Each event method then wraps that bundle in an EventBundleBuilder and
 * sets its "action" key, and callers chain further fields such as result, code or response ID
 * before sending the builder's bundle.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

public abstract class AdEventTracker extends BaseEvent {
    /**
     * The source must be non-null, since its name is read at once.
     */
    public AdEventTracker(AdSource adSource) {
        bundle.putString("source", adSource.getName());
    }

    /**
     * Marks the request to load; the outcome is reported separately through loadEvent, which the
     * load callbacks send with a result of 1 or 0.
     */
    public final EventBundleBuilder callLoadEvent() {
        EventBundleBuilder builder = new EventBundleBuilder(bundle);
        builder.bundle.putString("action", "callLoad");
        return builder;
    }

    /**
     * Marks the request to show, sent before the ad is displayed; the show outcome goes through
     * showEvent.
     */
    public final EventBundleBuilder callShowEvent() {
        EventBundleBuilder builder = new EventBundleBuilder(bundle);
        builder.bundle.putString("action", "callShow");
        return builder;
    }

    public final EventBundleBuilder clickEvent() {
        EventBundleBuilder builder = new EventBundleBuilder(bundle);
        builder.bundle.putString("action", "click");
        return builder;
    }

    public final EventBundleBuilder closeEvent() {
        EventBundleBuilder builder = new EventBundleBuilder(bundle);
        builder.bundle.putString("action", "close");
        return builder;
    }

    /**
     * The action name here is "getReward", not the method name.
     */
    public final EventBundleBuilder rewardEvent() {
        EventBundleBuilder builder = new EventBundleBuilder(bundle);
        builder.bundle.putString("action", "getReward");
        return builder;
    }

    public final EventBundleBuilder loadEvent() {
        EventBundleBuilder builder = new EventBundleBuilder(bundle);
        builder.bundle.putString("action", "load");
        return builder;
    }

    public final EventBundleBuilder showEvent() {
        EventBundleBuilder builder = new EventBundleBuilder(bundle);
        builder.bundle.putString("action", "show");
        return builder;
    }
}
