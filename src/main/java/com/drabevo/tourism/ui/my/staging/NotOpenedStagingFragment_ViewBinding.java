/*
 * Binds the tips text views and verify button of NotOpenedStagingFragment from the root view, and
 * forwards button clicks to onViewClicked through a debouncing listener. unbind clears the fields
 * and the listener, and throws if called a second time.
 */
package com.drabevo.tourism.ui.my.staging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class NotOpenedStagingFragment_ViewBinding implements Unbinder {
    private NotOpenedStagingFragment target;

    /**
     * Holds the button separately from the target so its listener can still be removed in unbind
     * after the target reference is dropped.
     */
    private View viewBtnVerified;

    @UiThread
    public NotOpenedStagingFragment_ViewBinding(final NotOpenedStagingFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'mTvTips'", TextView.class);
        target.mTvCheckTips = Utils.findRequiredViewAsType(source, R.id.tvCheckTips, "field 'mTvCheckTips'", TextView.class);
        // One view serves as both the mBtnVerified field and the click source. The message names
        // both uses for the error thrown when the id is absent.
        view = Utils.findRequiredView(source, R.id.btnVerified, "field 'mBtnVerified' and method 'onViewClicked'");
        target.mBtnVerified = Utils.castView(view, R.id.btnVerified, "field 'mBtnVerified'", Button.class);
        viewBtnVerified = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotOpenedStagingFragment target = this.target;
        // Guards against a double unbind: target is nulled before the fields, so any later call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTips = null;
        target.mTvCheckTips = null;
        target.mBtnVerified = null;

        viewBtnVerified.setOnClickListener(null);
        viewBtnVerified = null;
    }
}
