/** Stand-in for the TopOn SDK's ATNativePrepareInfo: the views a native ad is bound to (own code, written from this project's callers). */
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's views for one native ad, handed to {@link NativeAd#prepare}. The click views are the
 * ones that report clicks.
 */
public class ATNativePrepareInfo {

    private View mainImageView;
    private View iconView;
    private View titleView;
    private View descView;
    private View ctaView;
    private List<View> clickViewList = new ArrayList<>();

    public void setMainImageView(View mainImageView) {
        this.mainImageView = mainImageView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public void setCtaView(View ctaView) {
        this.ctaView = ctaView;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }
}
