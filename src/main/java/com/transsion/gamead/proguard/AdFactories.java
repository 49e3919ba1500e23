package com.transsion.gamead.proguard;

/**
 * Shared single instances of each factory, created when this class is first loaded.
 */
public abstract class AdFactories {

    public final static UnknownSourceFactory unknownSourceFactory = new UnknownSourceFactory();

    public final static TopOnSourceFactory topOnSourceFactory = new TopOnSourceFactory();

    public final static HsSourceFactory hsSourceFactory = new HsSourceFactory();

    public final static AdmobSourceFactory admobSourceFactory = new AdmobSourceFactory();

    public final static EmptyBannerAdController adSourceFactory = new EmptyBannerAdController();

    public final static NoOpNativeAdApi adTypeFactory = new NoOpNativeAdApi();
}
