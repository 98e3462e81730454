/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and routes clicks on ibtRight to the fragment's onClick.
 * unbind later clears those fields and removes the click listener. It can run only once after
 * construction, because a second call throws.
 */
package com.drabevo.tourism.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.drabevo.tourism.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, and a null value is what makes a repeated unbind throw.
     */
    private HomeFragment target;

    private View ibtRightView;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in the message, when the id is absent from source
        // or the view has the wrong type.
        target.mRvTour = Utils.findRequiredViewAsType(source, R.id.rvTour, "field 'mRvTour'", RecyclerView.class);
        target.mRvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'mRvUser'", RecyclerView.class);
        target.mRvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'mRvShare'", RecyclerView.class);
        target.mRvClassification = Utils.findRequiredViewAsType(source, R.id.rvClassification, "field 'mRvClassification'", RecyclerView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvBannerPage = Utils.findRequiredViewAsType(source, R.id.tvBannerPage, "field 'mTvBannerPage'", TextView.class);
        target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mLlBottomTips = Utils.findRequiredViewAsType(source, R.id.llBottomTips, "field 'mLlBottomTips'", LinearLayout.class);


        ibtRightView = Utils.findRequiredView(source, R.id.ibtRight, "method 'onClick'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches onClick once.
        ibtRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the guard above.
        this.target = null;


        target.mRvTour = null;
        target.mRvUser = null;
        target.mRvShare = null;
        target.mRvClassification = null;
        target.mTvCity = null;
        target.mTvTitle = null;
        target.mTvBannerPage = null;
        target.mConvenientBanner = null;
        target.mSwipeToLoadLayout = null;
        target.mLlBottomTips = null;


        // Removes the listener, since its closure still refers to the fragment.
        ibtRightView.setOnClickListener(null);
        ibtRightView = null;
    }
}
