/*
 * Holds the icon of a native ad as one child that fills this frame and carries the id
 * native_ad_icon, so lookups by that id find it whatever its type. At construction the ad source
 * is read from ThreadLocalHolder's thread-local and an icon view for that source is added. For
 * TopOn, nothing is added then, and addTopOnView supplies the child later. getIconView returns
 * whichever child was set last, or null if none was.
 */
package com.transsion.gamead.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.nativead.api.ATNativeImageView;
import com.tornetra.mediation.ad.TIconView;
import com.transsion.gamead.R;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.ThreadLocalHolder;

public class TGNativeIconView extends FrameLayout {

    /**
     * One params object is shared by every child this view adds, each filling the whole frame.
     */
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    private View iconView;

    public TGNativeIconView(Context context) {
        super(context);
        createIconView();
    }

    public TGNativeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createIconView();
    }

    public TGNativeIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createIconView();
    }

    private void createIconView(){
        // The thread-local is read on the constructing thread, so the source must be set there
        // before this view is created or inflated. A null source leaves the view empty and
        // iconView null.
        AdSource adSource = ThreadLocalHolder.threadLocal.get();
        if(adSource != null){
            switch (adSource) {
                case HS:
                    TIconView hsIconView = new TIconView(getContext());
                    hsIconView.setId(R.id.native_ad_icon);
                    addView(hsIconView,layoutParams);
                    iconView = hsIconView;
                    break;
                case ADMOB:
                    ImageView admobIconView = new ImageView(getContext());
                    admobIconView.setId(R.id.native_ad_icon);
                    addView(admobIconView,layoutParams);
                    iconView = admobIconView;
                    break;
                // TOPON and any other source add nothing at construction.
                default:
                    break;
            }
        }
    }

    public void addTopOnView(View adIcon,String iconUrl) {
        // Clears every child first, including one added by createIconView, so only the TopOn icon
        // remains.
        removeAllViews();
        /* 构造本地或网络的 View */
        if (adIcon != null) {
            AdLogger.debug("GAD_Native", "render icon view by TopOn.");
            adIcon.setId(R.id.native_ad_icon);
            addView(adIcon, layoutParams);
            iconView = adIcon;
        } else if (!TextUtils.isEmpty(iconUrl)) {
            AdLogger.debug("GAD_Native", "render icon image view by TopOn.");
            ATNativeImageView atNativeImageView = new ATNativeImageView(getContext());
            atNativeImageView.setId(R.id.native_ad_icon);
            addView(atNativeImageView, layoutParams);
            // The image is set by URL after the view has been added to this frame.
            atNativeImageView.setImage(iconUrl);
            iconView = atNativeImageView;
        }
    }

    public View getIconView(){
        return iconView;
    }
}
