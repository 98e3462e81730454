/*
 * Connects ChatActivity's annotated fields and its onClick handler to the views of its layout. The
 * constructor looks up each view by id and fails when one is absent, and unbind undoes every link.
 * Click listeners are debouncing ones, so a tap that comes right after another is dropped rather
 * than calling onClick again.
 */
package com.drabevo.tourism.hx.ui;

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
import com.drabevo.tourism.hx.widget.ChatMessageList;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View tvMoreView;

  private View btnSendView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // With no explicit root view, views are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // tvMore is both a field and a click target, so its view is kept for unbind to detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.tvMore, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'mEtMessage'", EditText.class);
    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.messageList, "field 'mMessageList'", ChatMessageList.class);
    // btnSend has no field; only its view is kept, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onClick'");
    btnSendView = view;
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
    ChatActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lingers.
    target.mToolbar = null;
    target.mTvMore = null;
    target.mEtMessage = null;
    target.mMessageList = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
