/*
 * Butter Knife binding for JourneyFragment. The constructor assigns five required views to the
 * fragment's fields and routes clicks on ibtRight and rl_toolbar to the fragment's onClick. unbind
 * nulls those fields, detaches both click listeners and may be called only once.
 */
package com.drabevo.tourism.ui.journey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabevo.tourism.R;

public class JourneyFragment_ViewBinding implements Unbinder {
    private JourneyFragment target;

    /**
     * The clicked views are kept so that unbind can remove their listeners.
     */
    private View ibtRightView;
    private View toolbarView;

    @UiThread
    public JourneyFragment_ViewBinding(final JourneyFragment target, View source) {
        this.target = target;

        target.mRvJourney = Utils.findRequiredViewAsType(source, R.id.rvJourney, "field 'mRvJourney'", RecyclerView.class);
        target.mRvRecommendJourney = Utils.findRequiredViewAsType(source, R.id.rvRecommendJourney, "field 'mRvRecommendJourney'", RecyclerView.class);
        target.mTvRecommendJourney = Utils.findRequiredViewAsType(source, R.id.tvRecommendJourney, "field 'mTvRecommendJourney'", TextView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        View view;
        // The view is fetched once with findRequiredView and then cast, so one lookup serves both
        // the field and the click listener.
        view = Utils.findRequiredView(source, R.id.ibtRight, "field 'mIbtRight' and method 'onClick'");
        target.mIbtRight = Utils.castView(view, R.id.ibtRight, "field 'mIbtRight'", ImageButton.class);
        this.ibtRightView = view;
        // A DebouncingOnClickListener ignores further clicks until the click it has accepted
        // finishes, so rapid taps produce one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // rl_toolbar has no field in the fragment; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.rl_toolbar, "method 'onClick'");
        this.toolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both listeners forward to the same onClick, which tells the views apart by id.
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JourneyFragment target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvJourney = null;
        target.mRvRecommendJourney = null;
        target.mTvRecommendJourney = null;
        target.mSwipeToLoadLayout = null;
        target.mIbtRight = null;

        // The anonymous listeners hold the fragment, so clearing them keeps the views from
        // referencing it after unbind.
        this.ibtRightView.setOnClickListener(null);
        this.ibtRightView = null;
        this.toolbarView.setOnClickListener(null);
        this.toolbarView = null;
    }
}
