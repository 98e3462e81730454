package com.tencent.smtt.sdk;

/**
 * Stand-in for the Tencent X5 WebChromeClient (com.tencent.smtt, not served by any registry):
 * progress and title of a com.tencent.smtt.sdk.WebView, handed on from the system WebView it
 * wraps.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
