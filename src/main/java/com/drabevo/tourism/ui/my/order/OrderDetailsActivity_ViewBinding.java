/*
 * Binds the order details screen's views to fields of OrderDetailsActivity and sends clicks on six
 * of them to its single onClick method. The constructor finds each required view by id inside
 * source, checks and casts it to the field's type, and stores it on the target. Views that get a
 * click listener are also kept in private fields so that unbind can remove the listeners later.
 * unbind nulls every bound field on the target and detaches every listener. It may run only once:
 * a second call throws IllegalStateException. Both steps are marked to run on the UI thread.
 */
package com.drabevo.tourism.ui.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder
{
	/**
	 * The activity whose fields are filled in. unbind sets it to null, and that null is what marks
	 * the binding as already cleared.
	 */
	private OrderDetailsActivity target;

	/**
	 * These hold the views that get a click listener, so that unbind can detach the listeners
	 * after the target's fields are nulled. tvPay and btnCancelOrder have no field on the target,
	 * so these are the only references kept to them.
	 */
	private View btnStatusView;
	private View llCommentsView;
	private View cbWeiPayView;
	private View cbTPayView;
	private View tvPayView;
	private View btnCancelOrderView;

	@UiThread
	public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target)
	{
		// Uses the window's decor view as the search root, so any id in the activity's content can
		// be found. The activity's content view must already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source)
	{
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is absent from source or if the view is not an
		// instance of the given class. The quoted text names the field in that error message, so a
		// layout mismatch fails here at bind time rather than later as a null field.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
		target.mRvTimeLine = Utils.findRequiredViewAsType(source, R.id.rvTimeLine, "field 'mRvTimeLine'", RecyclerView.class);
		target.mIvTour = Utils.findRequiredViewAsType(source, R.id.ivTour, "field 'mIvTour'", ImageView.class);
		target.mTvTourName = Utils.findRequiredViewAsType(source, R.id.tvTourName, "field 'mTvTourName'", TextView.class);
		target.mTvTourPrice = Utils.findRequiredViewAsType(source, R.id.tvTourPrice, "field 'mTvTourPrice'", TextView.class);
		target.mTvTourCity = Utils.findRequiredViewAsType(source, R.id.tvTourCity, "field 'mTvTourCity'", TextView.class);
		target.mTvTourDate = Utils.findRequiredViewAsType(source, R.id.tvTourDate, "field 'mTvTourDate'", TextView.class);
		target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", TextView.class);
		target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'mTvMobile'", TextView.class);
		target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'mTvOrderNumber'", TextView.class);
		target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'mTvCompany'", TextView.class);
		target.mTvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tvOrderInfo, "field 'mTvOrderInfo'", TextView.class);
		target.mTvMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tvMoneyInfo, "field 'mTvMoneyInfo'", TextView.class);
		target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
		target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tvPayMethod, "field 'mTvPayMethod'", TextView.class);
		// A view that needs both a field and a listener is looked up in two steps.
		// findRequiredView returns the untyped view, which is used for the listener, and castView
		// then checks and casts it for the field.
		view = Utils.findRequiredView(source, R.id.btnStatus, "field 'mBtnStatus' and method 'onClick'");
		target.mBtnStatus = Utils.castView(view, R.id.btnStatus, "field 'mBtnStatus'", Button.class);
		btnStatusView = view;
		// DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
		// tap reaches doClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				// All six listeners call the same target.onClick, so that method must tell the
				// sources apart by v's id.
				target.onClick(v);
			}
		});
		target.mLlPayMethod = Utils.findRequiredViewAsType(source, R.id.llPayMethod, "field 'mLlPayMethod'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.llComments, "field 'mLlComments' and method 'onClick'");
		target.mLlComments = Utils.castView(view, R.id.llComments, "field 'mLlComments'", LinearLayout.class);
		llCommentsView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		target.mLlTimeLine = Utils.findRequiredViewAsType(source, R.id.llTimeLine, "field 'mLlTimeLine'", LinearLayout.class);
		target.mLlCancelOrder = Utils.findRequiredViewAsType(source, R.id.llCancelOrder, "field 'mLlCancelOrder'", LinearLayout.class);
		target.mLlPaySelect = Utils.findRequiredViewAsType(source, R.id.llPaySelect, "field 'mLlPaySelect'", LinearLayout.class);
		target.mLlCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'mLlCoupon'", LinearLayout.class);
		target.mLlCountdown = Utils.findRequiredViewAsType(source, R.id.llCountdown, "field 'mLlCountdown'", LinearLayout.class);
		target.mLlPay = Utils.findRequiredViewAsType(source, R.id.llPay, "field 'mLlPay'", LinearLayout.class);
		target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.llMoney, "field 'mLlMoney'", LinearLayout.class);
		target.mLlDownPayment = Utils.findRequiredViewAsType(source, R.id.llDownPayment, "field 'mLlDownPayment'", LinearLayout.class);
		target.mTvDownPayment = Utils.findRequiredViewAsType(source, R.id.tvDownPayment, "field 'mTvDownPayment'", TextView.class);
		target.mTvDownPaymentInfo = Utils.findRequiredViewAsType(source, R.id.tvDownPaymentInfo, "field 'mTvDownPaymentInfo'", TextView.class);
		target.mTvPromotions = Utils.findRequiredViewAsType(source, R.id.tvPromotions, "field 'mTvPromotions'", TextView.class);
		target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tvCouponMoney, "field 'mTvCouponMoney'", TextView.class);
		target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'mTvPayMoney'", TextView.class);
		target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'mTvPayPrice'", TextView.class);
		target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'mTvCountdown'", TextView.class);
		target.mTvAdvisory = Utils.findRequiredViewAsType(source, R.id.tvAdvisory, "field 'mTvAdvisory'", TextView.class);
		target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
		// The two pay-method check boxes use the same shared onClick handler as the buttons and
		// the comments row.
		view = Utils.findRequiredView(source, R.id.cbWeiPay, "field 'mCbWeiPay' and method 'onClick'");
		target.mCbWeiPay = Utils.castView(view, R.id.cbWeiPay, "field 'mCbWeiPay'", CheckBox.class);
		cbWeiPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.cbTPay, "field 'mCbTPay' and method 'onClick'");
		target.mCbTPay = Utils.castView(view, R.id.cbTPay, "field 'mCbTPay'", CheckBox.class);
		cbTPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		// tvPay is bound only for its click, so there is no castView step and no target field.
		// btnCancelOrder below is bound the same way.
		view = Utils.findRequiredView(source, R.id.tvPay, "method 'onClick'");
		tvPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnCancelOrder, "method 'onClick'");
		btnCancelOrderView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		OrderDetailsActivity target = this.target;
		// Reading target into a local and nulling the field first means a second unbind call fails
		// this check instead of touching the views again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to the bound views after unbind.
		target.mToolbar = null;
		target.mRv = null;
		target.mRvTimeLine = null;
		target.mIvTour = null;
		target.mTvTourName = null;
		target.mTvTourPrice = null;
		target.mTvTourCity = null;
		target.mTvTourDate = null;
		target.mTvInfo = null;
		target.mTvMobile = null;
		target.mTvOrderNumber = null;
		target.mTvCompany = null;
		target.mTvOrderInfo = null;
		target.mTvMoneyInfo = null;
		target.mTvStatus = null;
		target.mTvPayMethod = null;
		target.mBtnStatus = null;
		target.mLlPayMethod = null;
		target.mLlComments = null;
		target.mLlTimeLine = null;
		target.mLlCancelOrder = null;
		target.mLlPaySelect = null;
		target.mLlCoupon = null;
		target.mLlCountdown = null;
		target.mLlPay = null;
		target.mLlMoney = null;
		target.mLlDownPayment = null;
		target.mTvDownPayment = null;
		target.mTvDownPaymentInfo = null;
		target.mTvPromotions = null;
		target.mTvCouponMoney = null;
		target.mTvPayMoney = null;
		target.mTvPayPrice = null;
		target.mTvCountdown = null;
		target.mTvAdvisory = null;
		target.mTvPrice = null;
		target.mCbWeiPay = null;
		target.mCbTPay = null;

		// Each listener captures target, so removing the listeners ends the references from the
		// views back to the activity.
		btnStatusView.setOnClickListener(null);
		btnStatusView = null;
		llCommentsView.setOnClickListener(null);
		llCommentsView = null;
		cbWeiPayView.setOnClickListener(null);
		cbWeiPayView = null;
		cbTPayView.setOnClickListener(null);
		cbTPayView = null;
		tvPayView.setOnClickListener(null);
		tvPayView = null;
		btnCancelOrderView.setOnClickListener(null);
		btnCancelOrderView = null;
	}
}
