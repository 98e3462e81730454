/*
 * Connects AddFrequentFlyerActivity's annotated view fields and click handler to its layout. The
 * constructor looks up each ID in the source view, stores the view in the matching activity field,
 * and gives nine of the views a listener that forwards to the activity's onClick. unbind reverses
 * this by nulling the fields and removing the listeners, and it may run only once per binding.
 */
package com.drabevo.tourism.ui.home.tourdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class AddFrequentFlyerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null here marks the binding as already released.
   */
  private AddFrequentFlyerActivity target;

  /**
   * Views that got click listeners are held so unbind can detach them; three of them have no
   * activity field and are reachable only through these references.
   */
  private View cbManView;
  private View cbWoManView;
  private View tvRightView;
  private View tvPassportView;
  private View tvBirthdayView;
  private View tvIdView;
  private View llIdPeriodView;
  private View llPassportDefaultView;
  private View llIdDefaultView;

  @UiThread
  public AddFrequentFlyerActivity_ViewBinding(AddFrequentFlyerActivity target) {
    // Binding against the window's decor view lets any ID in the activity's layout, including the
    // toolbar, be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFrequentFlyerActivity_ViewBinding(final AddFrequentFlyerActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when an ID is missing or has the wrong type, using the
    // quoted description in the message, so a layout change fails at bind time rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cbMan, "field 'mCbMan' and method 'onClick'");
    target.mCbMan = Utils.castView(view, R.id.cbMan, "field 'mCbMan'", CheckBox.class);
    cbManView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbWoMan, "field 'mCbWoMan' and method 'onClick'");
    target.mCbWoMan = Utils.castView(view, R.id.cbWoMan, "field 'mCbWoMan'", CheckBox.class);
    cbWoManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'mEdtFirstName'", EditText.class);
    target.mEdtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'mEdtLastName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvPassport, "field 'mTvPassport' and method 'onClick'");
    target.mTvPassport = Utils.castView(view, R.id.tvPassport, "field 'mTvPassport'", TextView.class);
    tvPassportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtPassport = Utils.findRequiredViewAsType(source, R.id.edtPassport, "field 'mEdtPassport'", EditText.class);
    target.mTvIdPeriod = Utils.findRequiredViewAsType(source, R.id.tvIdPeriod, "field 'mTvIdPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'mTvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlBirthday = Utils.findRequiredViewAsType(source, R.id.llBirthday, "field 'mLlBirthday'", PercentLinearLayout.class);
    target.mLlPassport = Utils.findRequiredViewAsType(source, R.id.llPassport, "field 'mLlPassport'", LinearLayout.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'mEdtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvId, "field 'mTvId' and method 'onClick'");
    target.mTvId = Utils.castView(view, R.id.tvId, "field 'mTvId'", TextView.class);
    tvIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtId = Utils.findRequiredViewAsType(source, R.id.edtId, "field 'mEdtId'", EditText.class);
    target.mEdtPassportId = Utils.findRequiredViewAsType(source, R.id.edtPassportId, "field 'mEdtPassportId'", EditText.class);
    target.mLlId = Utils.findRequiredViewAsType(source, R.id.llId, "field 'mLlId'", LinearLayout.class);
    target.mCbPassportDefault = Utils.findRequiredViewAsType(source, R.id.cbPassportDefault, "field 'mCbPassportDefault'", CheckBox.class);
    target.mCbIdDefault = Utils.findRequiredViewAsType(source, R.id.cbIdDefault, "field 'mCbIdDefault'", CheckBox.class);
    // These three rows are bound only for clicks; the activity declares no fields for them.
    view = Utils.findRequiredView(source, R.id.llIdPeriod, "method 'onClick'");
    llIdPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPassportDefault, "method 'onClick'");
    llPassportDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIdDefault, "method 'onClick'");
    llIdDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The target is read and cleared before anything else, so a second call hits the null check and
   * throws instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddFrequentFlyerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so they are usable only between binding and
    // unbinding.
    target.mToolbar = null;
    target.mCbMan = null;
    target.mCbWoMan = null;
    target.mTvRight = null;
    target.mEdtFirstName = null;
    target.mEdtLastName = null;
    target.mTvPassport = null;
    target.mEdtPassport = null;
    target.mTvIdPeriod = null;
    target.mTvBirthday = null;
    target.mLlBirthday = null;
    target.mLlPassport = null;
    target.mEdtName = null;
    target.mTvId = null;
    target.mEdtId = null;
    target.mEdtPassportId = null;
    target.mLlId = null;
    target.mCbPassportDefault = null;
    target.mCbIdDefault = null;

    // Each listener captures the activity through target, so removing it drops that reference from
    // the views.
    cbManView.setOnClickListener(null);
    cbManView = null;
    cbWoManView.setOnClickListener(null);
    cbWoManView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvPassportView.setOnClickListener(null);
    tvPassportView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvIdView.setOnClickListener(null);
    tvIdView = null;
    llIdPeriodView.setOnClickListener(null);
    llIdPeriodView = null;
    llPassportDefaultView.setOnClickListener(null);
    llPassportDefaultView = null;
    llIdDefaultView.setOnClickListener(null);
    llIdDefaultView = null;
  }
}
