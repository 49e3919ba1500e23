/*
 * Holds the one active ad object and its source behind synchronized methods. Replacing the ad
 * destroys the previous one and then configures the new one for its source.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

public final class AdSlot {
    public volatile AbstractGameAd currentAd = null;
    public volatile AdSource currentAdSource = null;

    public final synchronized boolean isSameSource(AdSource adSource) {
        // Returns false while no ad is set, whatever the source.
        return currentAd != null && currentAdSource == adSource;
    }

    public final synchronized Object getCurrentAd() {
        return currentAd;
    }

    public final synchronized void setCurrentAd(AbstractGameAd ad, AdSource adSource) {
        AdLogger.info("GAD_Info", "Update ad slot from " + currentAdSource + " to " + adSource);
        AbstractGameAd previousAd = currentAd;
        currentAd = ad;
        currentAdSource = adSource;
        // The instanceof test also screens out null. Passing the same instance again cancels its
        // loading before it is reconfigured.
        if (previousAd instanceof AdProvider) {
            ((AdProvider) previousAd).onDestroy();
        }
        if (currentAd instanceof AdProvider) {
            currentAd.setAdSource(adSource);
        }
    }
}
