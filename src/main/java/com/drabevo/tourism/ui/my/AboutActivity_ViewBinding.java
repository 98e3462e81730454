/*
 * Binds the AboutActivity toolbar and its two text views into the activity's fields, and routes
 * clicks on three views to its onClick through debouncing listeners. unbind undoes all of this and
 * may be called only once for each binding.
 */
package com.drabevo.tourism.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the sign that the bindings are already cleared.
   */
  private AboutActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewLlCallPhone;

  private View viewTvCheckUpdates;

  private View viewTvLicense;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has a different type; the message names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tvVersionInfo, "field 'mTvVersionInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCallPhone, "method 'onClick'");
    viewLlCallPhone = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that come in quick succession,
    // so a double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckUpdates, "method 'onClick'");
    viewTvCheckUpdates = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLicense, "method 'onClick'");
    viewTvLicense = view;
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
    AboutActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvPhone = null;
    target.mTvVersionInfo = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners, which keep the target.
    viewLlCallPhone.setOnClickListener(null);
    viewLlCallPhone = null;
    viewTvCheckUpdates.setOnClickListener(null);
    viewTvCheckUpdates = null;
    viewTvLicense.setOnClickListener(null);
    viewTvLicense = null;
  }
}
