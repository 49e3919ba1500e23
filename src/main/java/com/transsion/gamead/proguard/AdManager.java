/*
 * Process-wide registry that keeps one AdSlot per ad format and hands out the ad each slot
 * currently holds. The two create methods reuse the slot's ad when isSameSource matches the
 * requested source. Otherwise they build an implementation for that source and store it with
 * setCurrentAd, then read the slot back. The get methods only read a slot and substitute a NoOpAds
 * object when it is empty. Each direct read of a slot's currentAd here is done while holding that
 * slot's own monitor.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

public final class AdManager {
    /**
     * Single shared instance; all callers see the same six slots.
     */
    public static final AdManager INSTANCE = new AdManager();

    /**
     * One slot per format, each used as its own lock when its currentAd is read.
     */
    public final AdSlot appOpenCache = new AdSlot();
    public final AdSlot interstitialCache = new AdSlot();
    public final AdSlot rewardCache = new AdSlot();
    public final AdSlot bannerCache = new AdSlot();
    public final AdSlot nativeCache = new AdSlot();
    public final AdSlot rewardInterstitialCache = new AdSlot();

    /**
     * Returns the slot's ad for the source, creating one for HS, TOPON or ADMOB. For any other
     * source the slot is left unchanged, and whatever it holds is returned, which may be null or
     * an ad of another source, with no NoOpAds fallback. A null adSource fails at the switch with
     * a NullPointerException.
     */
    public final InterstitialAdApi createInterstitial(AdSource adSource) {
        AdLogger.info("GAD_Interstitial", "Get interstitial ad with adSource : " + adSource);
        if (interstitialCache.isSameSource(adSource)) {
            AdLogger.info("GAD_Interstitial", "Reuse existing interstitial adInstance.");
            AdSlot slot = interstitialCache;
            AbstractGameAd current;
            synchronized (slot) {
                current = slot.currentAd;
            }
            return (InterstitialAdApi) current;
        }

        // Typed as the common base so that any of the three implementations can be stored.
        AbstractInterstitialAd newAd = null;
        switch (adSource) {
            case HS:
                AdLogger.info("GAD_Interstitial", "Create interstitial ad impl by hs.");
                newAd = new InterstitialAdController();
                break;
            case TOPON:
                AdLogger.info("GAD_Interstitial", "Create interstitial ad impl by top on.");
                newAd = new TopOnInterstitialAd();
                break;
            case ADMOB:
                AdLogger.info("GAD_Interstitial", "Create interstitial ad impl by admob.");
                newAd = new AdMobInterstitialAd();
                break;
        }
        // Only a newly built ad replaces the slot's content.
        if (newAd != null) {
            interstitialCache.setCurrentAd(newAd, adSource);
        }
        // Reads back from the slot, so an unmatched source yields the previous content instead of
        // null only if the slot was already filled.
        return (InterstitialAdApi) interstitialCache.getCurrentAd();
    }

    /**
     * These getters never return null: an empty slot yields a fallback object from NoOpAds
     * instead.
     */
    public final BannerAd getBanner() {
        AdSlot slot = this.bannerCache;
        AbstractGameAd current;
        synchronized (slot) {
            current = slot.currentAd;
        }
        BannerAd ad = (BannerAd) current;
        return ad == null ? NoOpAds.emptyBannerAd : ad;
    }

    public final InterstitialAdApi getInterstitial() {
        AdSlot slot = this.interstitialCache;
        AbstractGameAd current;
        synchronized (slot) {
            current = slot.currentAd;
        }
        InterstitialAdApi ad = (InterstitialAdApi) current;
        return ad == null ? NoOpAds.noOpInterstitialAd : ad;
    }

    public final RewardAdApi getReward() {
        AdSlot slot = this.rewardCache;
        AbstractGameAd current;
        synchronized (slot) {
            current = slot.currentAd;
        }
        RewardAdApi ad = (RewardAdApi) current;
        return ad == null ? NoOpAds.noOpRewardAd : ad;
    }

    public final ShowableAd getAppOpen() {
        AdSlot slot = this.appOpenCache;
        AbstractGameAd current;
        synchronized (slot) {
            current = slot.currentAd;
        }
        ShowableAd ad = (ShowableAd) current;
        return ad == null ? NoOpAds.noOpAppOpenAd : ad;
    }

    public final NativeAdApi getNative() {
        AdSlot slot = this.nativeCache;
        AbstractGameAd current;
        synchronized (slot) {
            current = slot.currentAd;
        }
        NativeAdApi ad = (NativeAdApi) current;
        return ad == null ? NoOpAds.noOpNativeAd : ad;
    }

    public final RewardInterstitialAd getRewardInterstitial() {
        AdSlot slot = this.rewardInterstitialCache;
        AbstractGameAd current;
        synchronized (slot) {
            current = slot.currentAd;
        }
        RewardInterstitialAd ad = (RewardInterstitialAd) current;
        return ad == null ? NoOpAds.noOpRewardInterstitialAd : ad;
    }

    /**
     * Only ADMOB can produce a new ad. Any other source returns the slot's existing content,
     * possibly null.
     */
    public final RewardInterstitialAd createRewardInterstitial(AdSource adSource) {
        AdLogger.info("GAD_RewardInterstitial", "Get reward interstitial ad with adSource : " + adSource);
        if (rewardInterstitialCache.isSameSource(adSource)) {
            AdLogger.info("GAD_Interstitial", "Reuse existing reward interstitial adInstance.");
            AdSlot slot = rewardInterstitialCache;
            AbstractGameAd current;
            synchronized (slot) {
                current = slot.currentAd;
            }
            return (RewardInterstitialAd) current;
        }

        AdMobRewardInterstitialAd newAd = null;
        if (adSource == AdSource.ADMOB) {
            AdLogger.info("GAD_RewardInterstitial", "Create reward interstitial ad impl by admob.");
            newAd = new AdMobRewardInterstitialAd();
        }
        if (newAd != null) {
            rewardInterstitialCache.setCurrentAd(newAd, adSource);
        }
        return (RewardInterstitialAd) rewardInterstitialCache.getCurrentAd();
    }
}
