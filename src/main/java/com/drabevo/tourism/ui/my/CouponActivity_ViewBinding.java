/*
 * Binds the RecyclerView, toolbar, swipe layout and exchange-code field into CouponActivity's
 * fields, and routes exchange-button clicks to its onClick through a debouncing listener. unbind
 * clears every field and the listener, and may be called only once.
 */
package com.drabevo.tourism.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabevo.tourism.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View viewBtnExchange;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // The decor view serves as the root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // The view with id swipe_target is what CouponActivity uses as mRv.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRv'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mEtExchangeCode = Utils.findRequiredViewAsType(source, R.id.etExchangeCode, "field 'mEtExchangeCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnExchange, "method 'onClick'");
    viewBtnExchange = view;
    // The debouncing listener drops quick repeat taps, so a double tap sends one redeem request,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // Once target is null, the bindings count as cleared, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mToolbar = null;
    target.mSwipeToLoadLayout = null;
    target.mEtExchangeCode = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // target.
    viewBtnExchange.setOnClickListener(null);
    viewBtnExchange = null;
  }
}
