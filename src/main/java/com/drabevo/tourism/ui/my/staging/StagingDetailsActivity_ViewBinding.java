/*
 * Binds StagingDetailsActivity's list, toolbar and header text views by id, and clears them in
 * unbind. The one-argument constructor searches from the activity window's decor view, and unbind
 * throws on a second call.
 */
package com.drabevo.tourism.ui.my.staging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class StagingDetailsActivity_ViewBinding implements Unbinder {
    private StagingDetailsActivity target;

    @UiThread
    public StagingDetailsActivity_ViewBinding(StagingDetailsActivity target) {
        // The decor view is the root of the whole window, so every view placed with setContentView
        // is found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StagingDetailsActivity_ViewBinding(StagingDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or has the wrong type. No click listeners are
        // bound here, so unbind has only fields to clear.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rvStaging, "field 'mRv'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTourName = Utils.findRequiredViewAsType(source, R.id.tvTourName, "field 'mTvTourName'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'mTvOrderNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StagingDetailsActivity target = this.target;
        // The target is cleared before the fields, so any second unbind fails at this check
        // instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mToolbar = null;
        target.mTvTourName = null;
        target.mTvDate = null;
        target.mTvOrderNumber = null;
    }
}
