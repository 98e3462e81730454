/*
 * Binds EditPersonalActivity's views and click handlers. The constructor looks up each view by id
 * in the given root, assigns the activity's fields and routes clicks on five views to its onClick;
 * unbind undoes all of it. The one-argument constructor uses the activity's window decor view as
 * the root.
 */
package com.drabevo.tourism.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class EditPersonalActivity_ViewBinding implements Unbinder {
  private EditPersonalActivity target;

  /**
   * These references are kept only so unbind can detach their click listeners.
   */
  private View tvRightView;
  private View llAvatarView;
  private View llNickNameView;
  private View llGenderView;
  private View llIntroductionView;

  @UiThread
  public EditPersonalActivity_ViewBinding(EditPersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonalActivity_ViewBinding(final EditPersonalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type, so the layout must contain all of these views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // Debounced listener: a second click that arrives before the first is handled is dropped. All
    // five listeners forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivEditAvatar, "field 'mIvAvatar'", ImageView.class);
    target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'mEdtNickName'", EditText.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'mTvGender'", TextView.class);
    target.mEdtIntroduction = Utils.findRequiredViewAsType(source, R.id.edtIntroduction, "field 'mEdtIntroduction'", EditText.class);
    // llAvatar and the next three rows get only a click handler and no field on the activity.
    view = Utils.findRequiredView(source, R.id.llAvatar, "method 'onClick'");
    llAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNickName, "method 'onClick'");
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGender, "method 'onClick'");
    llGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIntroduction, "method 'onClick'");
    llIntroductionView = view;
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
    EditPersonalActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners drops the links between the views and the
    // activity once unbinding is done.
    target.mToolbar = null;
    target.mTvRight = null;
    target.mIvAvatar = null;
    target.mEdtNickName = null;
    target.mTvGender = null;
    target.mEdtIntroduction = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    llGenderView.setOnClickListener(null);
    llGenderView = null;
    llIntroductionView.setOnClickListener(null);
    llIntroductionView = null;
  }
}
