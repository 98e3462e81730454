package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

/**
 * Stand-in for the Tencent X5 WebViewClient (com.tencent.smtt, not served by any registry): page
 * events of a com.tencent.smtt.sdk.WebView, handed on from the system WebView it wraps.
 */
public class WebViewClient {

    /** Returns true when the app handles the url itself; false lets the web view load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
