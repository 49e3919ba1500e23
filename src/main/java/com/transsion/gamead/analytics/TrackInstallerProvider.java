package com.transsion.gamead.analytics;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.transsion.gamead.proguard.AdActivityMonitorHolder;

/**
 * Created with the app's process, before the Application's onCreate, so its onCreate stamps the
 * process start time and registers the activity monitor, whose activity changes are queued until
 * init. It holds no data.
 */
public final class TrackInstallerProvider extends ContentProvider {
    private static long startTime;

    /**
     * @return the process start time in milliseconds since the epoch, 0 when unknown
     */
    public static long getStartTime() {
        return startTime;
    }

    @Override
    public boolean onCreate() {
        startTime = System.currentTimeMillis();
        AdActivityMonitorHolder.monitor.register((Application) getContext().getApplicationContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
