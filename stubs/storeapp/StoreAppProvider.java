/*
 * Stand-in for the store app's provider (content://com.common.bgainfo.provider; own code, written
 * from the SDK's calls in AdSdkInitializer.checkOfflineAdVersion, PsAdManager.requestAd and
 * PsAdProvider.loadOfflineConfig): getType answers /getAdVersion with the store app's data
 * version, /getAdInfo[/<sdk version>|/<package>/<sdk version>] with the one offline ad it holds
 * and /getTransOfflineConfig with its offline ad config, as the JSON the SDK parses; openFile
 * serves the ad's files (/file/<name>). The files are small solid-colour PNGs made in its cache
 * dir when first asked for.
 */
package storeapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class StoreAppProvider extends ContentProvider {
    public static final String AUTHORITY = "com.common.bgainfo.provider";
    /** The store app's data version: from 4 the offline config is asked for, from 5 the ad has a source. */
    static final int VERSION = 5;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.isEmpty()) {
            return null;
        }
        try {
            switch (path.get(0)) {
                case "getAdVersion":
                    return String.valueOf(VERSION);
                case "getAdInfo":
                    JSONObject ad = new JSONObject()
                            .put("planId", "plan-1001")
                            .put("psVer", VERSION)
                            .put("sourceName", "Store")
                            .put("sourceIcon", "source.png")
                            .put("sourcePath", fileUri("source.png", 32, 32, Color.BLUE))
                            .put("iconName", "icon.png")
                            .put("iconPath", fileUri("icon.png", 96, 96, Color.GREEN))
                            .put("imageName", "image.png")
                            .put("imagePath", fileUri("image.png", 320, 480, Color.rgb(255, 140, 0)));
                    return new JSONObject().put("version", 1).put("result", true).put("adInfo", ad.toString()).toString();
                case "getTransOfflineConfig":
                    return new JSONObject().put("version", 1).put("adSource", 0)
                            .put("appkey", new JSONArray().put("example-game-key"))
                            .put("country", new JSONArray().put("all")).put("hit", 100).put("nets", "N").toString();
                default:
                    return null;
            }
        } catch (JSONException | IOException e) {
            return null;
        }
    }

    /** Makes the file (a w x h PNG of one colour) unless it exists, and gives its content URI. */
    private String fileUri(String name, int w, int h, int color) throws IOException {
        File file = new File(getContext().getCacheDir(), name);
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return "content://" + AUTHORITY + "/file/" + name;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
