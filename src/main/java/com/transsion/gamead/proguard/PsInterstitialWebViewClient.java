/*
 * WebViewClient for PsInterstitialWebViewActivity. It keeps http and https navigation inside the
 * WebView and uses each loaded page's title as the activity's action bar title.
 */
package com.transsion.gamead.proguard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.transsion.gamead.impl.ps.PsInterstitialWebViewActivity;

/**
 * PsInterstitialWebViewActivity 使用的 WebViewClient
 */
public final class PsInterstitialWebViewClient extends WebViewClient {
    /**
     * The activity.
     */
    public final PsInterstitialWebViewActivity activity;

    /**
     * Instantiates a new ps interstitial web view client.
     *
     * @param activity the activity
     */
    public PsInterstitialWebViewClient(PsInterstitialWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for any other scheme means the WebView does not load it, and nothing here
        // opens it elsewhere.
        return !url.startsWith("http:") && !url.startsWith("https:");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ActionBar actionBar = activity.getSupportActionBar();
        // The activity may have no support action bar, in which case the title update is skipped.
        if (actionBar != null){
            actionBar.setTitle(view.getTitle());
        }
    }
}
