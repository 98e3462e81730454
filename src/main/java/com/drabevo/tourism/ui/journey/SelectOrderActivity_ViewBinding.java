/*
 * Binds SelectOrderActivity's toolbar, list and right-hand text view to views in its layout, and
 * sends taps on the right-hand text and on the next view to the activity's single onClick method.
 * unbind undoes this and may run only once.
 */
package com.drabevo.tourism.ui.journey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class SelectOrderActivity_ViewBinding implements Unbinder {
  private SelectOrderActivity target;

  private View viewTvRight;

  private View viewTvNext;

  @UiThread
  public SelectOrderActivity_ViewBinding(SelectOrderActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOrderActivity_ViewBinding(final SelectOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // findRequiredView throws when the id is missing, and its message names both the field and the
    // click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener drops a second tap that follows the first too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The next view gets only a click listener and no field, so it is kept in viewTvNext solely so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onClick'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call to unbind fail the null check above.
    this.target = null;

    target.mToolbar = null;
    target.mRv = null;
    target.mTvRight = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
