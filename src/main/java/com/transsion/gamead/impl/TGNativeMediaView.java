/*
 * Holds the main media of a native ad as one child with the id native_ad_media that fills this
 * frame. At construction the ad source is read from ThreadLocalHolder's thread-local: HS and ADMOB
 * each get their own media view, and other sources get nothing. For TopOn, addTopOnView places
 * either a ready media view or an image built from a URL, and its return value tells the caller
 * which of these happened. getMediaView returns the child last set, or null if none was set.
 */
package com.transsion.gamead.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.tornetra.mediation.ad.TMediaView;
import com.transsion.gamead.R;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.ThreadLocalHolder;

public class TGNativeMediaView extends FrameLayout {
    // 子 View 的宽高
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    private View mediaView;

    public TGNativeMediaView(Context context) {
        super(context);
        createMediaView();
    }

    public TGNativeMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createMediaView();
    }

    public TGNativeMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createMediaView();
    }

    private void createMediaView(){
        // The source must be set on the constructing thread before this view is created. A null
        // source leaves mediaView null.
        AdSource adSource = ThreadLocalHolder.threadLocal.get();
        if(adSource != null){
            switch (adSource) {
                case HS:
                    TMediaView hsMediaView = new TMediaView(getContext());
                    hsMediaView.setId(R.id.native_ad_media);
                    addView(hsMediaView,layoutParams);
                    mediaView = hsMediaView;
                    break;
                case ADMOB:
                    MediaView admobMediaView = new MediaView(getContext());
                    admobMediaView.setId(R.id.native_ad_media);
                    addView(admobMediaView,layoutParams);
                    mediaView = admobMediaView;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns true only when a main image was built from mediaUrl. It returns false both for a
     * supplied media view and when neither input is usable, in which case the frame is left empty
     * after removeAllViews.
     */
    public boolean addTopOnView(View adMedia,String mediaUrl){
        /* 构造本地或网络的 View */
        removeAllViews();
        if (adMedia != null) {
            AdLogger.debug("GAD_Native", "render media view by TopOn.");
            // The supplied view is detached from any current parent first, because addView throws
            // IllegalStateException for a view that already has a parent.
            if (adMedia.getParent() != null) {
                ((ViewGroup) adMedia.getParent()).removeView(adMedia);
            }
            adMedia.setId(R.id.native_ad_media);
            addView(adMedia, layoutParams);
            mediaView = adMedia;
            return false;
        } else if (!TextUtils.isEmpty(mediaUrl)) { // main image
            AdLogger.debug("GAD_Native", "render main image view by TopOn.");
            ATNativeImageView mainImageView = new ATNativeImageView(getContext());
            mainImageView.setImage(mediaUrl);
            mainImageView.setLayoutParams(layoutParams);
            mainImageView.setId(R.id.native_ad_media);
            addView(mainImageView, layoutParams);
            mediaView = mainImageView;
            return true;
        }
        return false;
    }

    public View getMediaView(){
        return mediaView;
    }
}
