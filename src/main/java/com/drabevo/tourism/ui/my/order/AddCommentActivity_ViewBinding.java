/*
 * Looks up the four views of AddCommentActivity by id and stores them in its fields, failing if a
 * required view is missing or has the wrong type. unbind clears those fields, and a second unbind
 * throws IllegalStateException.
 */
package com.drabevo.tourism.ui.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class AddCommentActivity_ViewBinding implements Unbinder {
  private AddCommentActivity target;

  @UiThread
  public AddCommentActivity_ViewBinding(AddCommentActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommentActivity_ViewBinding(AddCommentActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", TextView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'mEtComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentActivity target = this.target;
    // The target is nulled on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRv = null;
    target.mTvRight = null;
    target.mEtComment = null;
  }
}
