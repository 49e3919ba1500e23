package com.transsion.gamead;

/**
 * Load listener of a banner, which is also told of its impression, opening and closing.
 */
public interface GameAdBannerListener extends GameAdLoadListener {
    void onAdImpression();

    void onAdOpened();

    void onAdClosed();
}
