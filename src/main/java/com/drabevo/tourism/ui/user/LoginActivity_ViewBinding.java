/*
 * Binds LoginActivity's toolbar, the two text fields and the send button into its fields, and
 * attaches a click listener to each of the five clickable views, forwarding to the activity's
 * onClick. The clickable views are kept in one array so that unbind can detach every listener
 * after nulling the fields.
 */
package com.drabevo.tourism.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * It holds all five click targets: the send button first, then login, QQ, WeChat and Weibo.
   */
  private View[] clickViews;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'mEdtCode'", EditText.class);
    // The send button is both a field and a click target, so it is looked up once and then cast to
    // Button.
    View view = Utils.findRequiredView(source, R.id.btnSendCode, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = Utils.castView(view, R.id.btnSendCode, "field 'mBtnSendCode'", Button.class);
    // The order of the array does not matter, because onClick tells the views apart by id.
    clickViews = new View[]{view,
        Utils.findRequiredView(source, R.id.btnLogin, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tvQq, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tvWx, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tvWeibo, "method 'onClick'")};
    for (View clickView : clickViews) {
      // Each view gets its own debouncing listener, so a quick repeat tap on, for example, login
      // does not subscribe to the login call twice.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mBtnSendCode = null;

    // Detaching the listeners drops their captured reference to the activity; the array is then
    // released as well.
    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
