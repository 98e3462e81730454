package com.drabevo.tourism.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.drabevo.tourism.model.event.ListenUrl;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The web view of the app's content pages (X5). While {@link #listenUrl} is set, every page it
 * finishes loading is posted on the EventBus as a {@link ListenUrl}, so the screen showing it can
 * follow where the page went.
 */
public class ShowImageWebView extends WebView {

    /**
     * Set by the screen before loading when it wants ListenUrl events.
     */
    public boolean listenUrl;

    public ShowImageWebView(Context context) {
        this(context, null);
    }

    public ShowImageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listenUrl) {
                    EventBus.getDefault().post(new ListenUrl(url));
                }
            }
        });
    }
}
