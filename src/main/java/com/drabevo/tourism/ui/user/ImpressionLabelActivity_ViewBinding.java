/*
 * Binds ImpressionLabelActivity's views by id within the given root and routes clicks on tvRight
 * and tvLeft to the activity's onClick; unbind clears the fields and both listeners. The other
 * views are bound only as fields and get no click handling here.
 */
package com.drabevo.tourism.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.drabevo.tourism.R;

public class ImpressionLabelActivity_ViewBinding implements Unbinder {
  private ImpressionLabelActivity target;

  /**
   * These are kept so unbind can detach the two click listeners.
   */
  private View tvRightView;
  private View tvLeftView;

  @UiThread
  public ImpressionLabelActivity_ViewBinding(ImpressionLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImpressionLabelActivity_ViewBinding(final ImpressionLabelActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // tvRight is both a field and a click source, so one lookup supplies the field through
    // castView and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // Debounced listener: a second click that arrives before the first is handled is dropped. Both
    // listeners call the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.tvLeft, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws if the layout lacks the id or the view has another type.
    target.mEdtLabel = Utils.findRequiredViewAsType(source, R.id.edtLabel, "field 'mEdtLabel'", EditText.class);
    target.mDragflowLayout = Utils.findRequiredViewAsType(source, R.id.drag_flowLayout, "field 'mDragflowLayout'", DragFlowLayout.class);
    target.mLlOtherPeople = Utils.findRequiredViewAsType(source, R.id.llOtherPeople, "field 'mLlOtherPeople'", LinearLayout.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'", TextView.class);
    target.mTvFontsNumber = Utils.findRequiredViewAsType(source, R.id.tvFontsNumber, "field 'mTvFontsNumber'", TextView.class);
    target.mIlTagEmpty = Utils.findRequiredViewAsType(source, R.id.ilTagEmpty, "field 'mIlTagEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImpressionLabelActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvRight = null;
    target.mTvLeft = null;
    target.mEdtLabel = null;
    target.mDragflowLayout = null;
    target.mLlOtherPeople = null;
    target.mTvToolbarTitle = null;
    target.mTvFontsNumber = null;
    target.mIlTagEmpty = null;

    // Removing the listeners stops later clicks from reaching the unbound activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
