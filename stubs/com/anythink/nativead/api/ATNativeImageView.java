/** Stand-in for the TopOn SDK's ATNativeImageView: an ImageView that loads its picture from a URL (own code, written from this project's callers). */
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows a grey placeholder until the image from {@link #setImage} arrives; a URL that cannot be
 * read leaves the placeholder.
 */
public class ATNativeImageView extends ImageView {

    public ATNativeImageView(Context context) {
        super(context);
    }

    /**
     * Loads the image on a background thread and sets it on the main thread.
     */
    public void setImage(final String url) {
        setImageDrawable(new ColorDrawable(Color.LTGRAY));
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    new Handler(Looper.getMainLooper()).post(() -> setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
                // The placeholder stays.
            }
        }, "ATNativeImageView").start();
    }
}
