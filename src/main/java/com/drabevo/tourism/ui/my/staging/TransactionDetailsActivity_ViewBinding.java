/*
 * Looks up the activity's seven @BindView fields by id and assigns them, then nulls them all on
 * unbind. The one-argument constructor searches the window's decor view, so it can only find the
 * views after the content view has been set. The two-argument form lets a caller supply any root
 * that contains these ids. Every lookup goes through Utils.findRequiredViewAsType, which fails if
 * an id is missing or has the wrong type. Because unbind clears target first, a second unbind
 * throws IllegalStateException.
 */
package com.drabevo.tourism.ui.my.staging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  private TransactionDetailsActivity target;

  @UiThread
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
    // Delegates with the decor view as the search root, so the toolbar and every text view must
    // sit somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'mTvPayWay'", TextView.class);
    target.mTvRepaymentTime =
        Utils.findRequiredViewAsType(source, R.id.tvRepaymentTime, "field 'mTvRepaymentTime'", TextView.class);
    target.mTvSerialNumber =
        Utils.findRequiredViewAsType(source, R.id.tvSerialNumber, "field 'mTvSerialNumber'", TextView.class);
    target.mTvRepaymentStatement =
        Utils.findRequiredViewAsType(source, R.id.tvRepaymentStatement, "field 'mTvRepaymentStatement'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsActivity target = this.target;
    // Reading and clearing target before touching the fields means a repeated unbind fails fast
    // rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvMoney = null;
    target.mTvStatus = null;
    target.mTvPayWay = null;
    target.mTvRepaymentTime = null;
    target.mTvSerialNumber = null;
    target.mTvRepaymentStatement = null;
  }
}
