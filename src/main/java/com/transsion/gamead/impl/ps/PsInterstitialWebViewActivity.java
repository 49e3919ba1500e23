package com.transsion.gamead.impl.ps;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.transsion.gamead.proguard.PsInterstitialWebViewClient;

/**
 * Shows a web page of the offline interstitial in a WebView. PsInterstitialWebViewClient keeps
 * http(s) links inside it and puts the page title in the action bar. The page's URL comes in the
 * intent extra {@link #EXTRA_URL}.
 */
public final class PsInterstitialWebViewActivity extends AppCompatActivity {
    /**
     * The intent extra holding the URL to load.
     */
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new PsInterstitialWebViewClient(this));
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
