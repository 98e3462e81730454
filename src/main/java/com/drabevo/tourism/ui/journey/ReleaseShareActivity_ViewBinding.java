/*
 * Connects ReleaseShareActivity's annotated fields to views found in its layout and routes clicks
 * on the add-photo text, the title, the save button and the release button into its onClick. Each
 * lookup fails with an error naming the field if the view is missing. Clicks pass through
 * DebouncingOnClickListener. unbind reverses all of this and can run only once.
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

public class ReleaseShareActivity_ViewBinding implements Unbinder {
  private ReleaseShareActivity target;

  /**
   * Kept so unbind can detach the click listeners set here.
   */
  private View viewTvRight;

  private View viewTvTitle;

  private View viewBtnSave;

  private View viewBtnRelease;

  @UiThread
  public ReleaseShareActivity_ViewBinding(ReleaseShareActivity target) {
    // Searches the window's decor view for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseShareActivity_ViewBinding(final ReleaseShareActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRelease, "method 'onClick'");
    viewBtnRelease = view;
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
    ReleaseShareActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvRight = null;
    target.mRv = null;
    target.mTvTitle = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnRelease.setOnClickListener(null);
    viewBtnRelease = null;
  }
}
