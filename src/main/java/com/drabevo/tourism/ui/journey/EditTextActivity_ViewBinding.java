/*
 * Binds EditTextActivity's toolbar, save text and edit field from a root view, defaulting to the
 * window's decor view, and routes clicks on the save text to onClick through a debouncing
 * listener. unbind clears the fields and removes that listener, and throws IllegalStateException
 * if it is called a second time.
 */
package com.drabevo.tourism.ui.journey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class EditTextActivity_ViewBinding implements Unbinder {
  private EditTextActivity target;

  /**
   * Kept so that unbind can detach the click listener from the save view.
   */
  private View viewTvRight;

  @UiThread
  public EditTextActivity_ViewBinding(EditTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The edit field is bound only as a field, with no listener attached.
    target.mEdtText = Utils.findRequiredViewAsType(source, R.id.edtText, "field 'mEdtText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind reach the exception above.
    this.target = null;

    target.mToolbar = null;
    target.mTvRight = null;
    target.mEdtText = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
