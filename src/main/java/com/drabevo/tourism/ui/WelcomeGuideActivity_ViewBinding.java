/*
 * Binds WelcomeGuideActivity's pager, go button and point container from a source view into the
 * activity's fields, and routes clicks on ibtGo and ibtClose to the activity's onClick through
 * debouncing listeners. unbind undoes this once, clearing those fields and detaching both
 * listeners.
 */
package com.drabevo.tourism.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {
  private WelcomeGuideActivity target;

  private View ibtGoView;

  private View ibtCloseView;

  @UiThread
  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeGuideActivity_ViewBinding(final WelcomeGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // ibtGo is fetched as a plain View first because the same view feeds both the field and the
    // click listener; a missing id makes the lookup fail with this description.
    view = Utils.findRequiredView(source, R.id.ibtGo, "field 'mIbtGo' and method 'onClick'");
    target.mIbtGo = Utils.castView(view, R.id.ibtGo, "field 'mIbtGo'", ImageButton.class);
    ibtGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGuideLlPoint = Utils.findRequiredViewAsType(source, R.id.guide_ll_point, "field 'mGuideLlPoint'", LinearLayout.class);
    // ibtClose has no activity field, so the view is kept here only so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ibtClose, "method 'onClick'");
    ibtCloseView = view;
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
    WelcomeGuideActivity target = this.target;
    // A second unbind fails here before it can touch the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIbtGo = null;
    target.mGuideLlPoint = null;

    ibtGoView.setOnClickListener(null);
    ibtGoView = null;
    ibtCloseView.setOnClickListener(null);
    ibtCloseView = null;
  }
}
