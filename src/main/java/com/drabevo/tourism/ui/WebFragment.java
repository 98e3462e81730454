/*
 * Shows one web page: newInstance stores the url in the arguments and initView loads it. An empty
 * or missing url leaves the view blank without any message.
 */
package com.drabevo.tourism.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseFragment;
import com.tencent.smtt.sdk.WebView;

/**
 * One web page as a pager tab (the detail and lines pages of TourDetailsActivity).
 */
public class WebFragment extends BaseFragment {

    @BindView(R.id.wv)
    WebView mWv;

    /**
     * Use this rather than the constructor, since initView expects the arguments bundle to exist.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_web;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            mWv.loadUrl(url);
        }
    }
}
