/*
 * Binds ChatFragment's list, title, empty-state views and the right-hand button from the
 * fragment's root view. Clicks on ibtRight reach the fragment's onClick through a listener that
 * debounces repeated taps. unbind may run only once: it nulls each bound field and removes that
 * listener, and a second call throws.
 */
package com.drabevo.tourism.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View ibtRightView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The button view is kept in ibtRightView so that unbind can remove its listener after the
    // fragment's field has been cleared.
    view = Utils.findRequiredView(source, R.id.ibtRight, "field 'mIbtRight' and method 'onClick'");
    target.mIbtRight = Utils.castView(view, R.id.ibtRight, "field 'mIbtRight'", ImageButton.class);
    ibtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tvEmptyContent, "field 'mTvEmptyContent'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // Stops a double unbind before it reaches the already-nulled ibtRightView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mIbtRight = null;
    target.mTvTitle = null;
    target.mTvEmptyContent = null;
    target.mLlEmpty = null;

    ibtRightView.setOnClickListener(null);
    ibtRightView = null;
  }
}
