package com.transsion.gamecore.apihelper;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.track.TrackerChannel;

/**
 * The game's distribution channel, as the host app declares it in its manifest meta-data
 * game_channel.
 */
public final class ChannelHelper {

    private static volatile String channel;

    private ChannelHelper() {
    }

    /**
     * The channel fetched by getChannel(TrackerChannel); null before that.
     */
    public static String getChannel() {
        return channel;
    }

    /**
     * Reads the channel from the manifest, keeps it for getChannel(), reports it through the
     * tracker and returns it; null when the manifest has none.
     */
    public static String getChannel(TrackerChannel tracker) {
        try {
            Application app = GameCoreInitializer.getApp();
            Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            channel = metaData == null ? null : metaData.getString("game_channel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (channel != null) {
            tracker.track(channel);
        }
        return channel;
    }
}
