package com.transsion.gamead.proguard;

/**
 * Shared single instances of each do-nothing ad, created when this class is first loaded.
 */
public abstract class NoOpAds {

    public final static NoOpAppOpenAd noOpAppOpenAd = new NoOpAppOpenAd();

    public final static NoOpInterstitialAd noOpInterstitialAd = new NoOpInterstitialAd();

    public final static NoOpRewardAd noOpRewardAd = new NoOpRewardAd();

    public final static NoOpRewardInterstitialAd noOpRewardInterstitialAd = new NoOpRewardInterstitialAd();

    public final static EmptyBannerAdController emptyBannerAd = new EmptyBannerAdController();

    public final static NoOpNativeAdApi noOpNativeAd = new NoOpNativeAdApi();
}
