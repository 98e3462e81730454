/*
 * Binds MyStagingFragment's annotated view fields to views found by id under the given root, and
 * routes repayment-button clicks to onViewClicked. The constructor fills every field and installs
 * the listener; unbind reverses both and may run only once per instance.
 */
package com.drabevo.tourism.ui.my.staging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class MyStagingFragment_ViewBinding implements Unbinder {
    private MyStagingFragment target;

    /**
     * Kept apart from target.mBtnRepayment so unbind can still detach the listener after the
     * target reference is dropped.
     */
    private View viewBtnRepayment;

    @UiThread
    public MyStagingFragment_ViewBinding(final MyStagingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'mTlTab'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mVp'", ViewPager.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
        target.mTvRepaymentDay = Utils.findRequiredViewAsType(source, R.id.tvRepaymentDay, "field 'mTvRepaymentDay'", TextView.class);
        target.mTvRepaymentTips = Utils.findRequiredViewAsType(source, R.id.tvRepaymentTips, "field 'mTvRepaymentTips'", TextView.class);
        target.mTvOverdueTips = Utils.findRequiredViewAsType(source, R.id.tvOverdueTips, "field 'mTvOverdueTips'", TextView.class);
        target.mTvPeriodTips = Utils.findRequiredViewAsType(source, R.id.tvPeriodTips, "field 'mTvPeriodTips'", TextView.class);
        target.mLlRepaymentDay = Utils.findRequiredViewAsType(source, R.id.llRepaymentDay, "field 'mLlRepaymentDay'", LinearLayout.class);
        // Looked up once as a plain View, then cast for the field and reused as the click source,
        // since one view backs both the field and the handler.
        view = Utils.findRequiredView(source, R.id.btnRepayment, "field 'mBtnRepayment' and method 'onViewClicked'");
        target.mBtnRepayment = Utils.castView(view, R.id.btnRepayment, "field 'mBtnRepayment'", Button.class);
        viewBtnRepayment = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPenaltyInterest = Utils.findRequiredViewAsType(source, R.id.tvPenaltyInterest, "field 'mTvPenaltyInterest'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and then cleared before the fields, so a second unbind hits the
        // null check and throws.
        MyStagingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlTab = null;
        target.mVp = null;
        target.mTvMoney = null;
        target.mTvRepaymentDay = null;
        target.mTvRepaymentTips = null;
        target.mTvOverdueTips = null;
        target.mTvPeriodTips = null;
        target.mLlRepaymentDay = null;
        target.mBtnRepayment = null;
        target.mTvPenaltyInterest = null;

        // Removing the listener stops the button from calling back into the fragment after
        // unbinding.
        viewBtnRepayment.setOnClickListener(null);
        viewBtnRepayment = null;
    }
}
