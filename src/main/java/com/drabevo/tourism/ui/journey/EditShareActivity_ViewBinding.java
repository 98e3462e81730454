/*
 * Binds EditShareActivity's views from a root view: it assigns the toolbar, list, title and
 * right-hand text fields and sends clicks on the title, right-hand text and add-image button to
 * target.onClick, which tells them apart by view id. The one-argument constructor uses the
 * window's decor view as the root. unbind clears the fields and listeners and may run only once; a
 * second call throws IllegalStateException.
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

public class EditShareActivity_ViewBinding implements Unbinder {
  private EditShareActivity target;

  private View viewTvRight;

  private View viewTvTitle;

  /**
   * The add-image button has no field on the activity, so this reference exists only for unbind to
   * remove its listener.
   */
  private View viewIbtAddImage;

  @UiThread
  public EditShareActivity_ViewBinding(EditShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditShareActivity_ViewBinding(final EditShareActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail if the layout lacks the id; the quoted text names the field or method
    // in that failure.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtAddImage, "method 'onClick'");
    viewIbtAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call reaches the exception above.
    this.target = null;

    target.mToolbar = null;
    target.mTvRight = null;
    target.mRv = null;
    target.mTvTitle = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIbtAddImage.setOnClickListener(null);
    viewIbtAddImage = null;
  }
}
