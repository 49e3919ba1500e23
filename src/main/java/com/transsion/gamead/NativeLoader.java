/*
 * Picks the native ad implementation for one generated source and starts its load.
 * AdManager.nativeCache is the shared slot: an instance already held there for the same source is
 * reused, otherwise a new HS, TopOn or AdMob implementation is stored in the slot and read back.
 * The given listener is passed straight to that instance's load, so load results after the checks
 * come from the implementation.
 */
package com.transsion.gamead;

import android.content.Context;

import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.impl.admob.AdMobNative;
import com.transsion.gamead.impl.hs.HsNativeAd;
import com.transsion.gamead.proguard.AbstractGameAd;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdManager;
import com.transsion.gamead.proguard.AdProvider;
import com.transsion.gamead.proguard.AdSlot;
import com.transsion.gamead.proguard.NativeAdApi;
import com.transsion.gamead.proguard.NativeAdBase;
import com.transsion.gamead.proguard.NativeAdController;

/**
 * Loads a native ad once the controller instance is ready. It returns without loading when
 * checkPrerequisites or handleAlreadyLoaded refuses.
 */
public final class NativeLoader implements InstanceCallback {
    
    public final Context context;

    public final GameAdLoadListener listener;

    public NativeLoader(Context context, GameAdLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onInstanceReady(AdController controller) {
        Context context = this.context;
        GameAdLoadListener listener = this.listener;
        AdLogger.debug("GAD_Native", "User request to load native.");
        boolean shouldProceed = true;
        // Load requests pass the load listener in the third slot and null for the show listener,
        // with 5 where the reward and reward interstitial loaders pass 2 and 4.
        if (!AdController.checkPrerequisites(context, null, listener, 5, 1)) {
            shouldProceed = false;
        } else {
            AdManager adManager = AdManager.INSTANCE;
            // A true result means the request was already handled there, so no instance is created
            // or loaded.
            if (AdController.handleAlreadyLoaded(adManager.getNative(), 5, listener)) {
                shouldProceed = false;
            }
        }
        if (shouldProceed) {
            AdManager adManager = AdManager.INSTANCE;
            // The source is read once, so the log, the reuse check and the switch all see the same
            // value.
            AdSource adSource = AdConfigHelper.generateAdSource();
            AdLogger.debug("GAD_Native", "Get native ad with adSource : " + adSource);
            NativeAdBase nativeAdBase = null;
            AdProvider adInstance;
            if (adManager.nativeCache.isSameSource(adSource)) {
                AdLogger.debug("GAD_Interstitial", "Reuse existing native adInstance.");
                AdSlot slot = adManager.nativeCache;
                AbstractGameAd currentAd;
                // currentAd is read under the slot's monitor, whereas the other branch reads it
                // through getCurrentAd.
                synchronized (slot) {
                    currentAd = slot.currentAd;
                }
                // The cast expects the slot to hold a NativeAdApi; any other type throws
                // ClassCastException here.
                adInstance = (NativeAdApi) currentAd;
            } else {
                switch (adSource) {
                    case HS:
                        AdLogger.debug("GAD_Native", "Create native ad impl by hs.");
                        nativeAdBase = new HsNativeAd();
                        break;
                    case TOPON:
                        AdLogger.debug("GAD_Native", "Create native ad impl by top on.");
                        nativeAdBase = new NativeAdController();
                        break;
                    case ADMOB:
                        AdLogger.debug("GAD_Native", "Create native ad impl by admob.");
                        nativeAdBase = new AdMobNative();
                        break;
                    // Other sources create nothing and leave the cache unchanged, so whatever
                    // the slot holds is used. If that is null, no load starts and this method sends
                    // no callback.
                    default:
                        break;
                }
                if (nativeAdBase != null) {
                    // Example: a first request with source ADMOB stores a new AdMobNative here,
                    // and getCurrentAd below returns that instance.
                    adManager.nativeCache.setCurrentAd(nativeAdBase, adSource);
                }
                adInstance = (NativeAdApi) adManager.nativeCache.getCurrentAd();
            }
            if (adInstance != null) {
                adInstance.load(context, listener);
            }
        }
    }
}
