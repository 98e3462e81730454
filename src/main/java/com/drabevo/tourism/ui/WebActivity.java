/*
 * Loads one url into a web view. The url arrives in the extras under the key that buildBundle
 * writes, is read in getBundleExtras, and is loaded in initView. A missing or empty url leaves the
 * page blank and shows a toast.
 */
package com.drabevo.tourism.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows one web page (banner ads, agreements, itinerary details, the licence) by its url.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.wv)
    WebView mWv;
    private String mUrl;

    /**
     * Callers pass this bundle as the launch extras, so its key matches the one getBundleExtras
     * reads.
     */
    public static Bundle buildBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mUrl = extras.getString("url");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(mUrl)) {
            mWv.loadUrl(mUrl);
        } else {
            ToastUtils.showToast("获取URL地址失败");
        }
    }

    @Override
    protected void initToolbar() {
        // Guarded so that a layout without a toolbar skips the action bar setup; the empty
        // setTitle keeps any title from showing.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("");
        }
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }
}
