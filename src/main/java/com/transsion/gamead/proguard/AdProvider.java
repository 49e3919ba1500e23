package com.transsion.gamead.proguard;

import android.content.Context;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.constant.AdSource;

/**
 * 广告功能接口
 */
public interface AdProvider {
    /**
     * 加载广告
     *
     * @param context  上下文
     * @param listener 广告加载回调
     */
    void load(Context context, GameAdLoadListener listener);

    /**
     * 广告是否已准备好，可调用show方法显示广告
     *
     * @return true 准备好了，false没有准备好
     */
    boolean isLoaded();

    /**
     * 是否正在加载中
     *
     * @return true 正在加载中，false 没有开始加载
     */
    boolean isLoading();

    /**
     * 销毁广告
     */
    void onDestroy();

    /**
     * Sets the ad source this provider works with.
     */
    void setAdSource(AdSource adSource);

}
