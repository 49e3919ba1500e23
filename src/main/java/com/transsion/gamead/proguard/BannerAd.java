package com.transsion.gamead.proguard;

import android.app.Activity;
import android.widget.FrameLayout;

import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.impl.TGBannerView;

/**
 * 横幅广告
 */
public interface BannerAd extends AdProvider {

    /**
     * 销毁广告
     *
     * @param activity the activity.
     */
    void destroy(Activity activity);


    /**
     * 在指定Activity中显示广告
     *
     * @param activity    the activity.
     * @param params      the layout params.
     * @param parent      the banner view.
     * @param autoShow    whether to show automatically.
     * @param bannerStyle the banner style.
     */
    void showInView(Activity activity, FrameLayout.LayoutParams params, TGBannerView parent, boolean autoShow, int bannerStyle);

    /**
     * 在指定Activity中关闭广告
     *
     * @param activity the activity.
     */
    void close(Activity activity);

    /**
     * 设置广告展示回调
     *
     * @param adListener the ad listener
     */
    void setBannerListener(GameAdBannerListener adListener);
}
