package com.drabevo.tourism.ui.home.tourdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class NewOrderActivity_ViewBinding implements Unbinder {
  private NewOrderActivity target;
  private View tvOrderingInformationView;
  private View llCouponView;
  private View tvSubmitOrderView;
  private View tvCostsView;
  private View llAllFriendView;
  private View llProtocolOverviewView;
  private View tvProtocolView;
  private View ibtProtocolCloseView;
  private View cbWeiPayView;
  private View cbTPayView;
  private View llSelectFfView;
  private View tvDateView;
  private View ibtCloseView;
  private View tvStagingDetailsView;
  private View llStagingDetailsOverviewView;

  @UiThread
  public NewOrderActivity_ViewBinding(NewOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderActivity_ViewBinding(final NewOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
    target.mRvFf = Utils.findRequiredViewAsType(source, R.id.rvFf, "field 'mRvFf'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tvDate, "field 'mTvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvStagingDetails = Utils.findRequiredViewAsType(source, R.id.rvStagingDetails, "field 'mRvStagingDetails'", RecyclerView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", EditText.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderMoney, "field 'mTvOrderMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbWeiPay, "field 'mCbWeiPay' and method 'onClick'");
    target.mCbWeiPay = Utils.castView(view, R.id.cbWeiPay, "field 'mCbWeiPay'", CheckBox.class);
    cbWeiPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbTPay, "field 'mCbTPay' and method 'onClick'");
    target.mCbTPay = Utils.castView(view, R.id.cbTPay, "field 'mCbTPay'", CheckBox.class);
    cbTPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvProtocol = Utils.findRequiredViewAsType(source, R.id.rvProtocol, "field 'mRvProtocol'", RecyclerView.class);
    target.mLlStagingDetails = Utils.findRequiredViewAsType(source, R.id.llStagingDetails, "field 'mLlStagingDetails'", LinearLayout.class);
    target.mLlProtocol = Utils.findRequiredViewAsType(source, R.id.llProtocol, "field 'mLlProtocol'", LinearLayout.class);
    target.mTvPromotions = Utils.findRequiredViewAsType(source, R.id.tvPromotions, "field 'mTvPromotions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llStagingDetailsOverview, "field 'mLlStagingDetailsOverview' and method 'onClick'");
    target.mLlStagingDetailsOverview = Utils.castView(view, R.id.llStagingDetailsOverview, "field 'mLlStagingDetailsOverview'", LinearLayout.class);
    llStagingDetailsOverviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llProtocolOverview, "field 'mLlProtocolOverview' and method 'onClick'");
    target.mLlProtocolOverview = Utils.castView(view, R.id.llProtocolOverview, "field 'mLlProtocolOverview'", LinearLayout.class);
    llProtocolOverviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStagingDetails, "field 'mTvStagingDetails' and method 'onClick'");
    target.mTvStagingDetails = Utils.castView(view, R.id.tvStagingDetails, "field 'mTvStagingDetails'", TextView.class);
    tvStagingDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlChild = Utils.findRequiredViewAsType(source, R.id.llChild, "field 'mLlChild'", LinearLayout.class);
    target.mLlAdult = Utils.findRequiredViewAsType(source, R.id.llAdult, "field 'mLlAdult'", LinearLayout.class);
    target.mTvAdultAmount = Utils.findRequiredViewAsType(source, R.id.tvAdultAmount, "field 'mTvAdultAmount'", TextView.class);
    target.mTvAdultPrice = Utils.findRequiredViewAsType(source, R.id.tvAdultPrice, "field 'mTvAdultPrice'", TextView.class);
    target.mTvChildAmount = Utils.findRequiredViewAsType(source, R.id.tvChildAmount, "field 'mTvChildAmount'", TextView.class);
    target.mTvChildPrice = Utils.findRequiredViewAsType(source, R.id.tvChildPrice, "field 'mTvChildPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'mTvTotalPrice'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'mTvCoupon'", TextView.class);
    target.mLlPromotions = Utils.findRequiredViewAsType(source, R.id.llPromotions, "field 'mLlPromotions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvOrderingInformation, "method 'onClick'");
    tvOrderingInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCoupon, "method 'onClick'");
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmitOrder, "method 'onClick'");
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCosts, "method 'onClick'");
    tvCostsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAllFriend, "method 'onClick'");
    llAllFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'onClick'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtProtocolClose, "method 'onClick'");
    ibtProtocolCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectFf, "method 'onClick'");
    llSelectFfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    NewOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvName = null;
    target.mTvCity = null;
    target.mRvFf = null;
    target.mTvDate = null;
    target.mRvStagingDetails = null;
    target.mEdtPhone = null;
    target.mTvPrice = null;
    target.mTvOrderMoney = null;
    target.mCbWeiPay = null;
    target.mCbTPay = null;
    target.mRvProtocol = null;
    target.mLlStagingDetails = null;
    target.mLlProtocol = null;
    target.mTvPromotions = null;
    target.mLlStagingDetailsOverview = null;
    target.mLlProtocolOverview = null;
    target.mTvStagingDetails = null;
    target.mLlChild = null;
    target.mLlAdult = null;
    target.mTvAdultAmount = null;
    target.mTvAdultPrice = null;
    target.mTvChildAmount = null;
    target.mTvChildPrice = null;
    target.mTvTotalPrice = null;
    target.mTvCoupon = null;
    target.mLlPromotions = null;

    tvOrderingInformationView.setOnClickListener(null);
    tvOrderingInformationView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
    tvCostsView.setOnClickListener(null);
    tvCostsView = null;
    llAllFriendView.setOnClickListener(null);
    llAllFriendView = null;
    llProtocolOverviewView.setOnClickListener(null);
    llProtocolOverviewView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    ibtProtocolCloseView.setOnClickListener(null);
    ibtProtocolCloseView = null;
    cbWeiPayView.setOnClickListener(null);
    cbWeiPayView = null;
    cbTPayView.setOnClickListener(null);
    cbTPayView = null;
    llSelectFfView.setOnClickListener(null);
    llSelectFfView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    ibtCloseView.setOnClickListener(null);
    ibtCloseView = null;
    tvStagingDetailsView.setOnClickListener(null);
    tvStagingDetailsView = null;
    llStagingDetailsOverviewView.setOnClickListener(null);
    llStagingDetailsOverviewView = null;
  }
}
