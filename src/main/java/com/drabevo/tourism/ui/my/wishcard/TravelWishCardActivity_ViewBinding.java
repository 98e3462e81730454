/*
 * Connects the wish-card activity's toolbar and app bar fields to their views and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view. unbind
 * works once, and a second call throws.
 */
package com.drabevo.tourism.ui.my.wishcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class TravelWishCardActivity_ViewBinding implements Unbinder {
  private TravelWishCardActivity target;

  @UiThread
  public TravelWishCardActivity_ViewBinding(TravelWishCardActivity target) {
    // The decor view spans the whole window, so both views are found wherever they sit in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelWishCardActivity_ViewBinding(TravelWishCardActivity target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks the id or the view has another type; the quoted
    // text names the field in that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelWishCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAppBarLayout = null;
  }
}
