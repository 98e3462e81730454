/*
 * Shows one web page with a title bar and a close button. The URL and title arrive through the
 * bundle built by buildBundle. initView then sets the title and loads the URL, or shows a toast
 * when no URL was given.
 */
package com.drabevo.tourism.ui.itinerary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.view.widget.ShowImageWebView;
import com.umeng.socialize.UMShareAPI;

public class ItineraryWebActivity extends BaseActivity {
    @BindView(R.id.tvToolbarTitle)
    TextView mTvTitle;
    @BindView(R.id.wv)
    ShowImageWebView mWv;

    private String mWebUrl = null;
    private String mTitle;

    /**
     * The keys "webUrl" and "title" must match those read in getBundleExtras; either value may be
     * null.
     */
    public static Bundle buildBundle(String webUrl, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        bundle.putString("title", title);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mWebUrl = extras.getString("webUrl");
        mTitle = extras.getString("title");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_itinerary_web;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getData();
    }

    @OnClick({R.id.ibtClose})
    public void onClick(View view) {
        if (view.getId() == R.id.ibtClose) {
            // The close button finishes the activity; it does not step back through the web
            // history.
            finish();
        }
    }

    private void getData() {
        mTvTitle.setText(mTitle);
        // TextUtils.isEmpty treats null and "" alike, so both lead to the toast instead of a page
        // load.
        if (!TextUtils.isEmpty(mWebUrl)) {
            mWv.loadUrl(mWebUrl);
        } else {
            ToastUtils.showToast("获取URL地址失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources held for this activity after the base class's
        // teardown.
        UMShareAPI.get(this).release();
    }
}
