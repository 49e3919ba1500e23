/*
 * Handles both a press on the skip button and the end of the countdown of an HsOpenAd as a close.
 * Each case tracks a close event, tells the show listener, and starts loading the next ad.
 */
package com.transsion.gamead.proguard;

import com.tornetra.common.interfacz.OnSkipListener;
import com.transsion.game.analytics.GameAnalytics;

public final class OpenAdSkipListener implements OnSkipListener {
    public final HsOpenAd owner;

    public OpenAdSkipListener(HsOpenAd openAd) {
        this.owner = openAd;
    }

    @Override
    public final void onClick() {
        AdLogger.info("GAD_Open", "The skip button is clicked on the open ad.");
        HsOpenAd openAd = this.owner;
        GameAnalytics.tracker(openAd.tracker.closeEvent().bundle);
        if (openAd.showListener != null) {
            openAd.showListener.onClose();
        }
        // The next load starts with no preload setting checked.
        openAd.autoLoadNext();
    }

    @Override
    public final void onTimeReach() {
        AdLogger.info("GAD_Open", "The countdown to the open ad is complete.");
        HsOpenAd openAd = this.owner;
        GameAnalytics.tracker(openAd.tracker.closeEvent().bundle);
        if (openAd.showListener != null) {
            openAd.showListener.onClose();
        }
        openAd.autoLoadNext();
    }
}
