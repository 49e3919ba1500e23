package com.transsion.gamead.impl.ps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.R;
import com.transsion.gamead.bean.AdInfoBean;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.PsHelperHolder;

import java.io.File;

/**
 * Shows the offline interstitial from the files PsAdManager copied into its plan folder: the main
 * image, and below it the game's icon with the ad label and, from ps version 5, the source's icon
 * and name; a close control sits in the top corner. Show (10), close (20) and errors (-10 no ad
 * info, -20 files unreadable) go to PsAdProvider.onShowStateChanged; a tap on the ad is tracked
 * through PsAdManager.trackClick and passed to the show listener.
 */
public final class PsAdActivity extends Activity {
    /**
     * Set once the ad is on screen, so only a shown ad reports its close.
     */
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PsAdProvider provider = PsHelperHolder.helper;
        AdInfoBean info = provider.adManager.adInfo;
        if (info == null || provider.adManager.cacheDir == null) {
            AdLogger.error("GAD_Interstitial", "No offline ad info to show.");
            provider.onShowStateChanged(-10, "No offline ad info to show.");
            finish();
            return;
        }
        File dir = new File(provider.adManager.cacheDir, info.planId);
        Bitmap image = BitmapFactory.decodeFile(new File(dir, info.imageName).getPath());
        Bitmap icon = BitmapFactory.decodeFile(new File(dir, info.iconName).getPath());
        if (image == null || icon == null) {
            AdLogger.error("GAD_Interstitial", "Can not read the offline ad files.");
            provider.onShowStateChanged(-20, "Can not read the offline ad files.");
            finish();
            return;
        }
        int dp = Math.round(getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(image);
        imageView.setOnClickListener(this::onAdClick);
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        bar.setBackgroundColor(getResources().getColor(R.color.game_ad_card));
        bar.setOnClickListener(this::onAdClick);
        ImageView iconView = new ImageView(this);
        iconView.setImageBitmap(icon);
        bar.addView(iconView, new LinearLayout.LayoutParams(48 * dp, 48 * dp));
        // The label reads "Ad", or "Ad · <source name>" with the source's icon before it.
        TextView label = new TextView(this);
        label.setTextColor(getResources().getColor(R.color.game_ad_text));
        label.setCompoundDrawablePadding(4 * dp);
        label.setPadding(12 * dp, 0, 0, 0);
        if (TextUtils.isEmpty(info.sourceName)) {
            label.setText(R.string.game_ad_label);
        } else {
            label.setText(getString(R.string.game_ad_label) + " · " + info.sourceName);
            Bitmap sourceIcon = BitmapFactory.decodeFile(new File(dir, info.sourceIcon).getPath());
            if (sourceIcon != null) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), sourceIcon);
                drawable.setBounds(0, 0, 16 * dp, 16 * dp);
                label.setCompoundDrawables(drawable, null, null, null);
            }
        }
        bar.addView(label);
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        ImageView closeView = new ImageView(this);
        closeView.setImageResource(R.drawable.game_ad_close);
        closeView.setContentDescription(getString(R.string.game_ad_close));
        closeView.setOnClickListener(view -> finish());
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(32 * dp, 32 * dp, Gravity.TOP | Gravity.RIGHT);
        closeParams.setMargins(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        root.addView(closeView, closeParams);
        setContentView(root);
        shown = true;
        provider.onShowStateChanged(10, "");
    }

    /**
     * A tap on the ad's image or bar: tracked as a click (result 1, type 1) and passed to the
     * game's show listener.
     */
    private void onAdClick(View view) {
        PsAdManager adManager = PsHelperHolder.helper.adManager;
        adManager.trackClick(1, null, 1);
        GameAdShowListener listener = adManager.showListener;
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * Closing the ad (its close control or back) reports 20, which also cleans the ad's files and
     * loads the next interstitial.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shown) {
            shown = false;
            PsHelperHolder.helper.onShowStateChanged(20, "");
        }
    }
}
