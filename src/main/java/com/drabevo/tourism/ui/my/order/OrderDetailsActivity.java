/*
 * Shows one travel order loaded by its id and lets the user act on it according to its status.
 * getData fetches the details, keeps them in mOrderDetails and fills the views, choosing which
 * sections to show from the order status, the installment flag and the refund status. The click
 * handlers work on that stored copy and do nothing until it has loaded: they pay (a down payment
 * behind a confirmation dialog, or a WeChat or wallet recharge), cancel, apply for a refund or
 * pick images for a comment. An unpaid order runs a countdown that switches the screen to the
 * cancelled layout when it ends. Cancel, refund and payment results post EventBus events so other
 * screens can refresh.
 */
package com.drabevo.tourism.ui.my.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.jaeger.library.StatusBarUtil;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.BasePayActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.AppUtils;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.OrderDetails;
import com.drabevo.tourism.model.RechargeOrderInfo;
import com.drabevo.tourism.model.event.RefreshMyEvent;
import com.drabevo.tourism.model.event.RefreshOrdersStatus;
import com.drabevo.tourism.ui.home.tourdetails.PaySuccessActivity;
import com.drabevo.tourism.ui.journey.ReleaseShareActivity;
import com.drabevo.tourism.view.adapter.OrderDetailsFrequentFlyerAdapter;
import com.drabevo.tourism.view.adapter.OrderDetailsTimeLineAdapter;
import com.drabevo.tourism.view.dialog.ConfirmRefundDialogFragment;
import com.drabevo.tourism.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Payment-capable screen: it overrides BasePayActivity's onPaySuccess and onPayFail, and uses the
 * base class's getSubscribe helper to show a progress message while a request runs.
 */
public class OrderDetailsActivity extends BasePayActivity {

    /**
     * Request code for launching ReleaseShareActivity; onActivityResult matches it to hide the
     * comment entry after a successful post.
     */
    public static final int REQUEST_CODE_COMMENTTS_SUCCESS = 529;

    @BindView(R.id.toolbar)          Toolbar                       mToolbar;
    @BindView(R.id.ivTour)           ImageView                     mIvTour;
    @BindView(R.id.btnStatus)        Button                        mBtnStatus;
    @BindView(R.id.cbTPay)           CheckBox                      mCbTPay;
    @BindView(R.id.cbWeiPay)         CheckBox                      mCbWeiPay;
    @BindView(R.id.rv)               RecyclerView                  mRv;
    @BindView(R.id.rvTimeLine)       RecyclerView                  mRvTimeLine;
    @BindView(R.id.llMoney)          LinearLayout                  mLlMoney;
    @BindView(R.id.llPay)            LinearLayout                  mLlPay;
    @BindView(R.id.llTimeLine)       LinearLayout                  mLlTimeLine;
    @BindView(R.id.llPaySelect)      LinearLayout                  mLlPaySelect;
    @BindView(R.id.llCoupon)         LinearLayout                  mLlCoupon;
    @BindView(R.id.llCountdown)      LinearLayout                  mLlCountdown;
    @BindView(R.id.llCancelOrder)    LinearLayout                  mLlCancelOrder;
    @BindView(R.id.llComments)       LinearLayout                  mLlComments;
    @BindView(R.id.llDownPayment)    LinearLayout                  mLlDownPayment;
    @BindView(R.id.llPayMethod)      LinearLayout                  mLlPayMethod;
    @BindView(R.id.tvTourName)       TextView                      mTvTourName;
    @BindView(R.id.tvTourCity)       TextView                      mTvTourCity;
    @BindView(R.id.tvTourDate)       TextView                      mTvTourDate;
    @BindView(R.id.tvTourPrice)      TextView                      mTvTourPrice;
    @BindView(R.id.tvOrderNumber)    TextView                      mTvOrderNumber;
    @BindView(R.id.tvCompany)        TextView                      mTvCompany;
    @BindView(R.id.tvMobile)         TextView                      mTvMobile;
    @BindView(R.id.tvInfo)           TextView                      mTvInfo;
    @BindView(R.id.tvOrderInfo)      TextView                      mTvOrderInfo;
    @BindView(R.id.tvMoneyInfo)      TextView                      mTvMoneyInfo;
    @BindView(R.id.tvPayPrice)       TextView                      mTvPayPrice;
    @BindView(R.id.tvCountdown)      TextView                      mTvCountdown;
    @BindView(R.id.tvPayMethod)      TextView                      mTvPayMethod;
    @BindView(R.id.tvAdvisory)       TextView                      mTvAdvisory;
    @BindView(R.id.tvPayMoney)       TextView                      mTvPayMoney;
    @BindView(R.id.tvPrice)          TextView                      mTvPrice;
    @BindView(R.id.tvPromotions)     TextView                      mTvPromotions;
    @BindView(R.id.tvCouponMoney)    TextView                      mTvCouponMoney;
    @BindView(R.id.tvDownPayment)    TextView                      mTvDownPayment;
    @BindView(R.id.tvDownPaymentInfo)TextView                      mTvDownPaymentInfo;
    @BindView(R.id.tvStatus)         TextView                      mTvStatus;
    private OrderDetailsTimeLineAdapter         mOrderDetailsTimeLineAdapter;
    private OrderDetailsFrequentFlyerAdapter    mOrderDetailsFrequentFlyerAdapter;
    /**
     * Order id read from the extras; getData sends it to fetchOrderDetails.
     */
    private int                                 mOrderId;
    /**
     * Cancel icon with its bounds already set, shared by the "cancel" status case and
     * cancelOrderView.
     */
    private Drawable                            mCancelDrawable;
    /**
     * Created only for unpaid orders, so it stays null otherwise and onDestroy checks for null
     * before cancelling it.
     */
    private OrderTimeCount                      mOrderTimeCount;
    /**
     * Payment result from the last request in pay(), handed to PaySuccessActivity by onPaySuccess.
     */
    private RechargeOrderInfo                   mRechargeOrderInfo;
    /**
     * Null until the first successful fetch; each click handler that needs the order returns early
     * while it is null.
     */
    private OrderDetails                        mOrderDetails;

    /**
     * The "orderId" key must match the one getBundleExtras reads.
     */
    public static Bundle buildBundle(int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the key is missing, so a launch without buildBundle fetches
        // order 0.
        mOrderId = extras.getInt("orderId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_details;
    }

    @Override
    protected BaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and error overlays from toggleShowLoading and toggleShowError cover the R.id.ll
        // view.
        return ButterKnife.findById(this, R.id.ll);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        mCancelDrawable = getResources().getDrawable(R.drawable.ic_order_cancel);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // once from the drawable's minimum size.
        mCancelDrawable.setBounds(0, 0, mCancelDrawable.getMinimumWidth(), mCancelDrawable.getMinimumHeight());
        mOrderDetailsFrequentFlyerAdapter = new OrderDetailsFrequentFlyerAdapter();
        mRv.setAdapter(mOrderDetailsFrequentFlyerAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the traveller list scrolls with its enclosing container
        // instead of on its own; setFocusable(false) keeps it from taking focus.
        mRv.setNestedScrollingEnabled(false);
        mRv.setFocusable(false);
        mOrderDetailsTimeLineAdapter = new OrderDetailsTimeLineAdapter(this);
        mRvTimeLine.setAdapter(mOrderDetailsTimeLineAdapter);
        mRvTimeLine.setNestedScrollingEnabled(false);
        mRvTimeLine.setHasFixedSize(true);

        // The first fetch runs once the adapters exist, because onSuccess fills
        // mOrderDetailsFrequentFlyerAdapter.
        getData();
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("订单详情");
    }

    /**
     * bindToLifecycle ties the request to this activity's lifecycle. onPrepare shows the loading
     * view, and onError swaps it for an error view whose click calls getData again.
     */
    private void getData() {
        TravelApiClient.fetchOrderDetails(mOrderId)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<OrderDetails>() {

                    @Override
                    public void onPrepare() {
                        toggleShowLoading(true, "load...");
                    }

                    @Override
                    public void onError(ErrorThrowable errorThrowable) {
                        toggleShowLoading(false, "load...");
                        toggleShowError(true, errorThrowable.msg, v -> getData());
                        Log.d("result", errorThrowable.msg + "");
                    }

                    @Override
                    public void onSuccess(OrderDetails orderDetails) {
                        toggleShowLoading(false, "load...");
                        mOrderDetails = orderDetails;
                        mTvTourName.setText(orderDetails.order.travelInfo.name);
                        mTvTourCity.setText(orderDetails.order.travelInfo.city);
                        mTvTourDate.setText(orderDetails.order.dateFmt);
                        mTvTourPrice.setText(orderDetails.order.travelInfo.price);
                        mTvInfo.setText(orderDetails.order.quantityInfo);
                        mTvOrderNumber.setText(orderDetails.order.sn);
                        mTvCompany.setText(orderDetails.company);
                        mTvMobile.setText(orderDetails.mobile);
                        mTvOrderInfo.setText(orderDetails.order.quantityInfo);
                        mTvMoneyInfo.setText(orderDetails.order.amountInfo);
                        ImageLoader.load(mIvTour, orderDetails.order.travelInfo.image);
                        mOrderDetailsFrequentFlyerAdapter.setNewData(orderDetails.orderTravellers);
                        // An unpaid order flagged as expired is rewritten to "cancel" before the
                        // status switch. It then shows as cancelled and no countdown starts. The
                        // change is made on the stored object, so later reads of mOrderDetails see
                        // "cancel" too.
                        if (orderDetails.order.orderStatus.equals("unPayment") && orderDetails.order.expired) {
                            orderDetails.order.orderStatus = "cancel";
                        }
                        mTvCouponMoney.setText(String.valueOf(orderDetails.couponDiscount));
                        mTvPromotions.setText(String.valueOf(orderDetails.discount));
                        // For installment orders the down-payment row is shown and both labels
                        // read "首期应付". Otherwise the tour price view shows amountPayableStr and
                        // the labels read "总价" and "支付金额".
                        if (orderDetails.order.isPeriod) {
                            mLlDownPayment.setVisibility(View.VISIBLE);
                            mTvDownPayment.setText(String.valueOf(orderDetails.order.travelInfo.firstPriceStr));
                            mTvDownPaymentInfo.setText(orderDetails.order.travelInfo.firstPriceOtherStr);
                            mTvAdvisory.setText("首期应付");
                            mTvPayMoney.setText("首期应付");
                        } else {
                            mTvTourPrice.setVisibility(View.VISIBLE);
                            mTvAdvisory.setText("总价");
                            mTvTourPrice.setText(orderDetails.order.amountPayableStr);
                            mTvPayMoney.setText("支付金额");
                        }
                        mTvPrice.setText(String.valueOf(orderDetails.amountPayable));
                        // A status that matches none of the four cases leaves every section as the
                        // layout declares it.
                        switch (orderDetails.order.orderStatus) {
                            case "paid":
                                mLlTimeLine.setVisibility(View.VISIBLE);
                                mLlPayMethod.setVisibility(View.VISIBLE);
                                mTvPayPrice.setText(orderDetails.order.amountPayableStr);
                                mTvPayMethod.setText(orderDetails.order.paymentMethod);
                                break;
                            case "complete":
                                mTvStatus.setText("订单已完成");
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_order_completed);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mTvStatus.setCompoundDrawables(null, drawable, null, null);
                                mTvStatus.setVisibility(View.VISIBLE);
                                mLlMoney.setVisibility(View.GONE);
                                mLlPayMethod.setVisibility(View.VISIBLE);
                                // The comment entry appears only on completed orders that the
                                // server marks as commentable.
                                if (orderDetails.order.commentable) {
                                    mLlComments.setVisibility(View.VISIBLE);
                                }
                                break;

                            case "cancel":
                                mTvStatus.setText("订单已取消");
                                mTvStatus.setCompoundDrawables(null, mCancelDrawable, null, null);
                                mTvStatus.setVisibility(View.VISIBLE);
                                mTvPayPrice.setText(orderDetails.order.amountPayableStr);
                                break;

                            case "unPayment":

                                mLlCancelOrder.setVisibility(View.VISIBLE);
                                // Installment orders hide the pay-method checkboxes because pay()
                                // takes the down-payment route and never reads them.
                                if (mOrderDetails.order.isPeriod) {
                                    mLlPaySelect.setVisibility(View.GONE);
                                } else {
                                    mLlPaySelect.setVisibility(View.VISIBLE);
                                }
                                mLlCountdown.setVisibility(View.VISIBLE);
                                mLlPay.setVisibility(View.VISIBLE);
                                mLlTimeLine.setVisibility(View.VISIBLE);
                                mTvPayPrice.setText(orderDetails.order.amountPayableStr);

                                // expireSecond is in seconds and the timer counts milliseconds;
                                // the 1000 interval makes onTick fire about once a second.
                                mOrderTimeCount = new OrderTimeCount(orderDetails.expireSecond * 1000L, 1000);
                                // The timer starts only in this case. Its onTick fills
                                // mTvCountdown and its onFinish calls cancelOrderView.
                                mOrderTimeCount.start();

                                // Marks the timeline adapter as highlighted for the unpaid state.
                                mOrderDetailsTimeLineAdapter.setHighlighted(true);
                                break;
                        }

                        // A switch on a null String throws NullPointerException, so an order with
                        // no refund status skips this block.
                        if (orderDetails.refundStatus != null) {
                            switch (orderDetails.refundStatus) {

                                case "applying":
                                    mBtnStatus.setText("申请中");
                                    mBtnStatus.setVisibility(View.VISIBLE);
                                    break;
                                // "paid" leaves the refund button as the layout declares it.
                                case "paid":
                                    break;
                                // onClick opens the refund dialog only when the button text equals
                                // "申请退款", so this label and that check must stay identical.
                                case "refundable":
                                    mBtnStatus.setText("申请退款");
                                    mBtnStatus.setVisibility(View.VISIBLE);
                                    mBtnStatus.setTextColor(getResources().getColor(R.color.btnOrderDetailsSatus));
                                    mBtnStatus.setEnabled(true);
                                    break;
                                case "refunding":
                                    mBtnStatus.setText("退款中");
                                    mBtnStatus.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Single handler for every bound click, told apart by view id.
     */
    @OnClick({R.id.btnStatus, R.id.tvPay, R.id.cbWeiPay, R.id.cbTPay, R.id.btnCancelOrder, R.id.llComments})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStatus:
                if (mOrderDetails == null) return;
                // The label decides the action: "申请中" or "退款中" on the same button does nothing on
                // click.
                if (mBtnStatus.getText().equals("申请退款")) {
                    ConfirmRefundDialogFragment.newInstance().show(getSupportFragmentManager(), "confirmRefundDialogFragment");
                }
                break;
            // Clicking one checkbox clears the other whatever its own new state, so both can end
            // up unchecked. pay() then picks "tPayPlugin", because it tests only mCbWeiPay.
            case R.id.cbWeiPay:
                mCbTPay.setChecked(false);
                break;
            case R.id.cbTPay:
                mCbWeiPay.setChecked(false);
                break;
            case R.id.tvPay:
                if (mOrderDetails == null) return;
                pay();
                break;
            case R.id.btnCancelOrder:
                if (mOrderDetails == null) return;
                cancelOrder();
                break;
            case R.id.llComments:
                if (mOrderDetails == null) return;
                // Opens a multi-select gallery capped at 100 images. The selection goes to
                // ReleaseShareActivity together with the order id, started for a result under
                // REQUEST_CODE_COMMENTTS_SUCCESS.
                RxGalleryFinal.with(this).image().multiple().maxSize(100).subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        ActivityNavigator.startActivityForResult(mContext,
                                ReleaseShareActivity.class,
                                ReleaseShareActivity.buildBundle(imageMultipleResultEvent, mOrderDetails.order.id)
                                , REQUEST_CODE_COMMENTTS_SUCCESS);
                    }
                }).openGallery();
                break;
        }
    }

    /**
     * Needs mOrderDetails to be loaded, since it sends the order number. On success it greys out
     * and disables the refund button, sets its label to "申请中" and posts RefreshMyEvent.
     */
    public void applyRefund() {
        TravelApiClient.applyRefund(mOrderDetails.order.sn)
                .subscribe(getSubscribe(R.string.applyRefundIng, (o -> {
                    ToastUtils.show(R.string.applyRefundSuccess);
                    mBtnStatus.setTextColor(getResources().getColor(R.color.textContentColor));
                    mBtnStatus.setEnabled(false);
                    mBtnStatus.setText("申请中");
                    EventBus.getDefault().post(new RefreshMyEvent());
                })));
    }

    /**
     * Installment orders go through a confirmed down-payment request. All other orders request a
     * recharge for the checked payment plugin and hand the result to that payment's screen.
     */
    private void pay() {
        if (mOrderDetails.order.isPeriod) {
            // The dialog shows the server's debitNotice. Only the positive button sends
            // payDownPayment, and its result calls onPaySuccess directly from this class.
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setMessage(mOrderDetails.debitNotice)
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("确定", (dialog, which) -> TravelApiClient.payDownPayment(mOrderDetails.order.sn, "payment")
                            .compose(bindToLifecycle())
                            .subscribe(getSubscribe(R.string.payIng, result -> {
                                mRechargeOrderInfo = result;
                                onPaySuccess();
                            })));
            builder.setCancelable(true);
            builder.create();
            builder.show();
        } else {
            // The plugin name sent to the server and the screen opened afterwards both follow
            // mCbWeiPay, so the two cannot disagree. Checked opens WXPayEntryActivity, unchecked
            // calls AppUtils.payWithWallet.
            TravelApiClient.requestRecharge(mCbWeiPay.isChecked() ? "wxPayPlugin" : "tPayPlugin", mOrderDetails.order.sn, "payment")
                    .compose(bindToLifecycle())
                    .subscribe(getSubscribe(R.string.payIng, o -> {
                        mRechargeOrderInfo = o;
                        if (mCbWeiPay.isChecked()) {
                            ActivityNavigator.startActivityWithExtras(mContext, WXPayEntryActivity.class,
                                    WXPayEntryActivity.buildBundle(o));
                        } else {
                            AppUtils.payWithWallet(mContext, o);
                        }
                    }));
        }

    }

    /**
     * Posts RefreshMyEvent, then finishes this screen and posts a "payment" status refresh, then
     * opens PaySuccessActivity with the stored payment result.
     */
    @Override
    public void onPaySuccess() {
        EventBus.getDefault().post(new RefreshMyEvent());
        paySuccessOrderView();
        // mRechargeOrderInfo is the result of the recharge or the down-payment request in pay().
        ActivityNavigator.startActivityWithExtras(this, PaySuccessActivity.class, PaySuccessActivity.buildBundle(mRechargeOrderInfo));
    }

    @Override
    public void onPayFail(String info) {
        ToastUtils.show(info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOrderTimeCount != null)
            mOrderTimeCount.cancel();
    }

    /**
     * 订单支付倒计时，每秒更新一次
     */
    class OrderTimeCount extends CountDownTimer {
        /**
         * Both arguments are in milliseconds; the caller passes expireSecond * 1000 and 1000.
         */
        public OrderTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Changes only the local view to the cancelled state; no cancel request is sent from
            // here.
            cancelOrderView();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Remaining time is shown as mm:ss. For 125,400 ms, sc is 125, giving seconds 5 and
            // minutes 2, padded to "02:05". Whole hours are dropped by the % 60: 3,700 seconds
            // shows "01:40".
            long sc = millisUntilFinished / 1000;
            String seconds = "" + (int) (sc % 60);
            String minutes = "" + (int) ((sc / 60) % 60);
            if (minutes.length() == 1) minutes = "0" + minutes;
            if (seconds.length() == 1) seconds = "0" + seconds;
            mTvCountdown.setText(minutes + ":" + seconds);
        }
    }

    /**
     * Needs mOrderDetails to be loaded. On success it shows a toast and switches to the cancelled
     * layout.
     */
    private void cancelOrder() {
        // Cancelling an unpaid order goes through the cancelOrder endpoint with the order number.
        TravelApiClient.cancelOrder(mOrderDetails.order.sn)
                .subscribe(getSubscribe(R.string.cancelIng, o -> {
                    ToastUtils.show(R.string.cancelSuccess);
                    cancelOrderView();
                }));
    }

    /**
     * Shared by the countdown's onFinish and a successful cancelOrder. It shows the cancelled
     * status with mCancelDrawable and hides the timeline, cancel, payment, coupon and countdown
     * sections. It then posts RefreshMyEvent and RefreshOrdersStatus("cancel") for other screens.
     */
    private void cancelOrderView() {
        mTvStatus.setText("订单已取消");
        mTvStatus.setVisibility(View.VISIBLE);
        mTvStatus.setCompoundDrawables(null, mCancelDrawable, null, null);
        mLlTimeLine.setVisibility(View.GONE);
        mLlCancelOrder.setVisibility(View.GONE);
        mLlPaySelect.setVisibility(View.GONE);
        mLlCoupon.setVisibility(View.GONE);
        mLlCountdown.setVisibility(View.GONE);
        mLlPay.setVisibility(View.GONE);
        EventBus.getDefault().post(new RefreshMyEvent());
        EventBus.getDefault().post(new RefreshOrdersStatus("cancel"));
    }

    /**
     * finish() only marks the activity to close, so the event post and the PaySuccessActivity
     * launch in onPaySuccess still run afterwards.
     */
    private void paySuccessOrderView() {
        finish();
        EventBus.getDefault().post(new RefreshOrdersStatus("payment"));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        if (REQUEST_CODE_COMMENTTS_SUCCESS == requestCode) {
            mLlComments.setVisibility(View.GONE);
        }
    }
}
