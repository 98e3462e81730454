/*
 * Binds a RepaymentRecordActivity's toolbar and list into its fields and nulls them on unbind. The
 * one-argument constructor binds from the activity's decor view, and the other binds from any view
 * given.
 */
package com.drabevo.tourism.ui.my.staging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class RepaymentRecordActivity_ViewBinding implements Unbinder {
  private RepaymentRecordActivity target;

  @UiThread
  public RepaymentRecordActivity_ViewBinding(RepaymentRecordActivity target) {
    // Searches the whole window, so setContentView must have run before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentRecordActivity_ViewBinding(RepaymentRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentRecordActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRv = null;
  }
}
