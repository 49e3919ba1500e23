/*
 * Holds the ad-choices logo of a native ad as one child with the id native_ad_logo that fills this
 * frame. At construction, only the HS source read from ThreadLocalHolder's thread-local gets a
 * child. Every other source, TopOn included, starts empty, and TopOn fills the view through
 * addTopOnView. getLogoView returns the child last set, or null if none was set.
 */
package com.transsion.gamead.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeImageView;
import com.tornetra.mediation.ad.TAdChoicesView;
import com.transsion.gamead.R;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.ThreadLocalHolder;

public class TGNativeLogoView extends FrameLayout {

    // 子 View 的宽高
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    private View logoView;

    public TGNativeLogoView(Context context) {
        super(context);
        createLogoView();
    }

    public TGNativeLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createLogoView();
    }

    public TGNativeLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createLogoView();
    }

    private void createLogoView(){
        // Read on the constructing thread, so the source must be set before this view is created.
        // Null, or any source but HS, adds no child.
        AdSource adSource = ThreadLocalHolder.threadLocal.get();
        if(adSource != null){
            switch (adSource) {
                case HS:
                    TAdChoicesView hsChoicesView = new TAdChoicesView(getContext());
                    hsChoicesView.setId(R.id.native_ad_logo);
                    addView(hsChoicesView,layoutParams);
                    logoView = hsChoicesView;
                    break;
                default:
                    break;
            }
        }
    }

    public void addTopOnView(View adLogo,String logoUrl,Bitmap logoBitmap){
        // Removes every child first so that only one logo remains.
        removeAllViews();
        /* 构造本地或网络的 View */
        if (adLogo != null) {
            AdLogger.debug("GAD_Native", "render logo view by TopOn.");
            adLogo.setId(R.id.native_ad_logo);
            addView(adLogo, layoutParams);
            logoView = adLogo;
        } else {
            // The image view is built before it is known whether a URL or bitmap exists. With
            // neither, it is never added and the frame stays empty.
            ATNativeImageView adChoice = new ATNativeImageView(getContext());
            adChoice.setId(R.id.native_ad_logo);
            if (!TextUtils.isEmpty(logoUrl)) {
                AdLogger.debug("GAD_Native", "render logo image view with url by TopOn.");
                addView(adChoice, layoutParams);
                adChoice.setImage(logoUrl);
                logoView = adChoice;
            } else if (logoBitmap != null) {
                AdLogger.debug("GAD_Native", "render logo image view with bitmap by TopOn.");
                addView(adChoice, layoutParams);
                adChoice.setImageBitmap(logoBitmap);
                logoView = adChoice;
            }
        }
    }

    public View getLogoView(){
        return logoView;
    }
}
