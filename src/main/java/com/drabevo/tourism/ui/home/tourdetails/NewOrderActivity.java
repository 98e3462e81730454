/*
 * Drives the order-entry screen for one tour: it takes the tour, date, month, period count and
 * specification id from the launch bundle, loads the order data once, and lets the user pick
 * travellers, a date, a coupon and a phone number before creating the order. initView sets up the
 * three lists and calls getData, whose success handler fills the screen and stores mOrderInfo,
 * which most click handlers need before they act. Deleting a traveller, picking travellers,
 * picking a coupon and initDate all rebuild idList from selectTravellerList and call calculate,
 * which asks the server for a new price and rewrites the price views. Submitting checks the inputs
 * and then calls createOrder; the payment callbacks inherited from BasePayActivity close the
 * screen and open a result screen.
 */
package com.drabevo.tourism.ui.home.tourdetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.anim.Animation;
import cn.finalteam.rxgalleryfinal.anim.SlideInUnderneathAnimation;
import cn.finalteam.rxgalleryfinal.anim.SlideOutUnderneathAnimation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jaeger.library.StatusBarUtil;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.BasePayActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.AppUtils;
import com.drabevo.tourism.base.utils.ClickUtils;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.Coupon;
import com.drabevo.tourism.model.CreateOrder;
import com.drabevo.tourism.model.OrderInfo;
import com.drabevo.tourism.model.RechargeOrderInfo;
import com.drabevo.tourism.model.Staging;
import com.drabevo.tourism.model.TourDetails;
import com.drabevo.tourism.model.Traveller;
import com.drabevo.tourism.model.event.RefreshMyEvent;
import com.drabevo.tourism.ui.WebActivity;
import com.drabevo.tourism.ui.my.CouponActivity;
import com.drabevo.tourism.ui.my.order.OrderDetailsActivity;
import com.drabevo.tourism.view.adapter.OrderFrequentFlyerAdapter;
import com.drabevo.tourism.view.adapter.OrderProtocolAdapter;
import com.drabevo.tourism.view.adapter.OrderStagingDetailsAdapter;
import com.drabevo.tourism.view.dialog.CostsDialogFragment;
import com.drabevo.tourism.view.dialog.OrderingInformationDialogFragment;
import com.drabevo.tourism.view.dialog.SelectDateOrStagingDialogFragment;
import com.drabevo.tourism.view.dialog.SubmitOrderDialogFragment;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ Description:填写订单
 */

public class NewOrderActivity extends BasePayActivity {

    /**
     * onActivityResult tells the two pickers apart by these codes: 18 for the traveller picker and
     * 19 for the coupon picker. They must stay distinct.
     */
    private static final int REQUEST_CODE_SELECT = 18;
    private static final int REQUEST_CODE_SELECT_COUPON = REQUEST_CODE_SELECT + 1;
    /**
     * ButterKnife injects the views below by id from the layout returned by
     * getContentViewLayoutID.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvCity)
    TextView mTvCity;
    @BindView(R.id.rvFf)
    RecyclerView mRvFf;
    @BindView(R.id.tvDate)
    TextView mTvDate;
    @BindView(R.id.rvStagingDetails)
    RecyclerView mRvStagingDetails;
    @BindView(R.id.edtPhone)
    EditText mEdtPhone;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.tvOrderMoney)
    TextView mTvOrderMoney;
    @BindView(R.id.cbWeiPay)
    CheckBox mCbWeiPay;
    @BindView(R.id.cbTPay)
    CheckBox mCbTPay;
    @BindView(R.id.rvProtocol)
    RecyclerView mRvProtocol;
    /**
     * The panel that slides in and out for staging details. Its visibility is not the open flag;
     * mLlStagingDetailsOverview holds that.
     */
    @BindView(R.id.llStagingDetails)
    LinearLayout mLlStagingDetails;
    @BindView(R.id.llProtocol)
    LinearLayout mLlProtocol;
    @BindView(R.id.tvPromotions)
    TextView mTvPromotions;
    /**
     * Visibility of this container is the open/closed flag for the staging panel. onClick and
     * backAction read it to choose between sliding in and sliding out, and the slide-out listeners
     * set it to GONE.
     */
    @BindView(R.id.llStagingDetailsOverview)
    LinearLayout mLlStagingDetailsOverview;
    /**
     * Works like mLlStagingDetailsOverview but for the agreement panel mLlProtocol. Its visibility
     * is the panel's open flag.
     */
    @BindView(R.id.llProtocolOverview)
    LinearLayout mLlProtocolOverview;
    @BindView(R.id.tvStagingDetails)
    TextView mTvStagingDetails;
    @BindView(R.id.llChild)
    LinearLayout mLlChild;
    @BindView(R.id.llAdult)
    LinearLayout mLlAdult;
    @BindView(R.id.tvAdultAmount)
    TextView mTvAdultAmount;
    @BindView(R.id.tvAdultPrice)
    TextView mTvAdultPrice;
    @BindView(R.id.tvChildAmount)
    TextView mTvChildAmount;
    @BindView(R.id.tvChildPrice)
    TextView mTvChildPrice;
    @BindView(R.id.tvTotalPrice)
    TextView mTvTotalPrice;
    @BindView(R.id.tvCoupon)
    TextView mTvCoupon;
    @BindView(R.id.llPromotions)
    LinearLayout mLlPromotions;
    private OrderFrequentFlyerAdapter mOrderFrequentFlyerAdapter;
    private OrderStagingDetailsAdapter mOrderStagingDetailsAdapter;
    private OrderProtocolAdapter mOrderProtocolAdapter;
    /**
     * Stays null until getData succeeds. The handlers for order information, coupon, submit,
     * costs, friends, traveller picking and the date do nothing while it is null, so taps during
     * loading are ignored.
     */
    private OrderInfo mOrderInfo;
    /**
     * Read by onPaySuccess and onPayFail when they open the success screen or the order details
     * screen.
     */
    public RechargeOrderInfo rechargeOrderInfo;
    /**
     * Both come from the launch bundle. initDate can later replace mDate. mMonth is passed to the
     * date dialog to preselect it and is null when the three-argument buildBundle was used.
     */
    public String mDate, mMonth;
    /**
     * The chosen travellers. The submit and date handlers require it to be non-empty, and its ids
     * are copied into idList before each request.
     */
    private List<Traveller> selectTravellerList;
    /**
     * Rebuilt from selectTravellerList at the start of calculate and createOrder, so it always
     * matches the current selection when a request is sent.
     */
    private List<Integer> idList;
    private String phone;
    /**
     * Null until a coupon is picked. It is sent with every price and create request.
     */
    private String mCouponCode;
    private int mTravelSpecificationId;
    /**
     * Defaults to 1 when the bundle has no "periodNum". For periodic tours, 1 shows the full price
     * and any other value shows the down payment.
     */
    private int mPeriodNum;
    private TourDetails mTourDetails;

    /**
     * Launch arguments for a staged purchase. It includes the month and period count that
     * getBundleExtras reads back.
     */
    public static Bundle buildBundle(TourDetails tourDetails, String month, String date, int periodNum, int travelSpecificationId) {
        Bundle args = new Bundle();
        args.putString("month", month);
        args.putString("date", date);
        args.putInt("periodNum", periodNum);
        args.putInt("travelSpecificationId", travelSpecificationId);
        args.putSerializable("tourDetails", tourDetails);
        return args;
    }

    /**
     * Launch arguments without month or period count. getBundleExtras then reads mMonth as null
     * and mPeriodNum as 1, so the screen shows the full price.
     */
    public static Bundle buildBundle(TourDetails tourDetails, String date, int travelSpecificationId) {
        Bundle args = new Bundle();
        args.putSerializable("tourDetails", tourDetails);
        args.putString("date", date);
        args.putInt("travelSpecificationId", travelSpecificationId);
        return args;
    }


    /**
     * The keys must match the ones buildBundle writes. A missing "travelSpecificationId" reads as
     * 0. mTourDetails must be present, because getData, calculate and createOrder all use its
     * travel id.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        mMonth = bundle.getString("month");
        mDate = bundle.getString("date");
        mTravelSpecificationId = bundle.getInt("travelSpecificationId");
        mPeriodNum = bundle.getInt("periodNum", 1);
        mTourDetails = (TourDetails) bundle.getSerializable("tourDetails");
    }

    /**
     * Public entry that switches the date, period count and specification, shows the new date and
     * re-prices. It does not call getData again, so mOrderInfo keeps the values from the first
     * fetch, and calculate still uses it to decide whether the tour is periodic.
     */
    public void initDate(String date, int periodNum, int travelSpecificationId) {
        mDate = date;
        mPeriodNum = periodNum;
        mTravelSpecificationId = travelSpecificationId;

        mTvDate.setText(date);
        calculate();
    }


    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.rlOrder);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes the status bar translucent over the content.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // Starts the staging overlay hidden so the first tap on tvStagingDetails finds it not
        // VISIBLE and slides the panel in.
        mLlStagingDetailsOverview.setVisibility(View.INVISIBLE);
        // Both lists are created here, before getData, because the success callback and the click
        // handlers add to them.
        idList = new ArrayList<>();
        selectTravellerList = new ArrayList<>();
        mOrderFrequentFlyerAdapter = new OrderFrequentFlyerAdapter();
        mRvFf.setAdapter(mOrderFrequentFlyerAdapter);
        mRvFf.setLayoutManager(new LinearLayoutManager(this));
        // The traveller list scrolls with its parent rather than on its own. Making it
        // non-focusable keeps it from taking focus when laid out.
        mRvFf.setNestedScrollingEnabled(false);
        mRvFf.setFocusable(false);
        mRvFf.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ibtDelete:
                        // Refuses to delete the last traveller, so the adapter list never becomes
                        // empty this way.
                        if (mOrderFrequentFlyerAdapter.getData().size() == 1) {
                            ToastUtils.show("至少一个出行人哦");
                            return;
                        }
                        // Removes the row, refreshes the list, then re-prices so the total matches
                        // the new number of travellers.
                        mOrderFrequentFlyerAdapter.getData().remove(mOrderFrequentFlyerAdapter.getData().get(position));
                        mOrderFrequentFlyerAdapter.notifyDataSetChanged();
                        calculate();
                        break;
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mOrderStagingDetailsAdapter = new OrderStagingDetailsAdapter();
        mRvStagingDetails.setAdapter(mOrderStagingDetailsAdapter);
        mRvStagingDetails.setLayoutManager(new LinearLayoutManager(mContext));

        mOrderProtocolAdapter = new OrderProtocolAdapter();
        mRvProtocol.setAdapter(mOrderProtocolAdapter);
        mRvProtocol.setLayoutManager(new LinearLayoutManager(mContext));
        mRvProtocol.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes the agreement overlay before opening the chosen agreement's url in
                // WebActivity.
                mLlProtocolOverview.setVisibility(View.GONE);
                ActivityNavigator.startActivityWithExtras(mContext, WebActivity.class, WebActivity.buildBundle(((Staging.Agreement) mOrderProtocolAdapter.getData().get(position)).url));
            }
        });
        // Runs after the adapters exist, because the success handler fills them.
        getData();
    }

    @Override
    protected void initToolbar() {
        // Sets up the up button and the screen title only when the layout has a toolbar.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("填写订单");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_order;
    }

    @Override
    protected BaseActivity.TransitionMode getOverridePendingTransitionMode() {
        // Returns no mode and false, so this screen uses no custom enter/exit transition.
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * One handler for every clickable view. Each case checks its own preconditions and returns or
     * breaks early when they fail.
     */
    @OnClick({R.id.tvOrderingInformation, R.id.llCoupon, R.id.tvSubmitOrder, R.id.tvCosts, R.id.llAllFriend, R.id.llProtocolOverview, R.id.tvProtocol, R.id.ibtProtocolClose, R.id.cbWeiPay, R.id.cbTPay, R.id.llSelectFf, R.id.tvDate, R.id.ibtClose, R.id.tvStagingDetails, R.id.llStagingDetailsOverview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOrderingInformation:
                // Shows the booking notes from the loaded travel. Before loading finishes, the tap
                // does nothing.
                if (mOrderInfo != null) {
                    OrderingInformationDialogFragment.newInstance(mOrderInfo.travel.bookingNotes).show(getSupportFragmentManager(), "orderingInformationDialogFragment");
                }
                break;
            case R.id.llCoupon:
                MobclickAgent.onEvent(mContext, "xuanzeyouhuiquan");
                if (mOrderInfo != null) {
                    // Opens the coupon picker for this travel id. The chosen coupon comes back
                    // through onActivityResult with request code 19.
                    ActivityNavigator.startActivityForResult(this, CouponActivity.class, CouponActivity.buildBundle(mTourDetails.travel.id), REQUEST_CODE_SELECT_COUPON);
                }
                break;
            case R.id.tvSubmitOrder:
                MobclickAgent.onEvent(mContext, "tijiaodingdan");
                if (mOrderInfo != null) {
                    // The phone is read at submit time and kept in the field for
                    // createOrderObservable.
                    phone = mEdtPhone.getText().toString().trim();
                    // Submission needs at least one traveller and a phone of at least 11
                    // characters. Only the length is checked: an 11-character entry passes and a
                    // 10-character one shows the phone error.
                    if (selectTravellerList.size() == 0) {
                        ToastUtils.show("必须选择至少一个出行人");
                        return;
                    }
                    if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                        ToastUtils.show(R.string.phone_cannot_be_empty);
                        return;
                    }
                    createOrder();
                }
                break;
            case R.id.tvCosts:
                // The costs dialog opens only when the loaded order has at least one fee.
                if (mOrderInfo != null && mOrderInfo.fees.size() > 0)
                    CostsDialogFragment.newInstance(mOrderInfo)
                            .show(getSupportFragmentManager(), "costsDialogFragment");
                break;
            case R.id.llAllFriend:
                if (mOrderInfo != null)
                    ActivityNavigator.startActivityWithExtras(this, AllFriendsActivity.class, AllFriendsActivity.buildBundle(false, mTourDetails.travel.id));
                break;
            case R.id.llProtocolOverview:
                // isFastClick drops repeated taps so overlapping animations are not started.
                if (ClickUtils.isFastClick()) return;
                // The panel slides down first, and the overlay is hidden only when the animation
                // ends. If it were hidden at once, the panel would vanish before it could animate.
                new SlideOutUnderneathAnimation(mLlProtocol)
                        .setDirection(Animation.DIRECTION_DOWN)
                        .setDuration(300L)
                        .setListener(animation -> mLlProtocolOverview.setVisibility(View.GONE))
                        .animate();
                break;
            case R.id.tvProtocol:
                if (ClickUtils.isFastClick()) return;
                if (mOrderInfo != null) {
                    // Toggles the panel, using the overlay's visibility as the open state.
                    if (mLlProtocolOverview.getVisibility() == View.VISIBLE) {
                        new SlideOutUnderneathAnimation(mLlProtocol)
                                .setDirection(Animation.DIRECTION_DOWN)
                                .setDuration(300L)
                                .setListener(animation -> mLlProtocolOverview.setVisibility(View.GONE))
                                .animate();
                    } else {
                        // The overlay is made visible before the slide-in starts so the moving
                        // panel is drawn.
                        mLlProtocolOverview.setVisibility(View.VISIBLE);
                        new SlideInUnderneathAnimation(mLlProtocol)
                                .setDirection(Animation.DIRECTION_DOWN)
                                .setDuration(300L)
                                .setListener(animation -> {
                                })
                                .animate();
                    }
                }
                break;
            case R.id.ibtProtocolClose:
                // Unlike the overlay tap, the close button has no fast-click guard.
                new SlideOutUnderneathAnimation(mLlProtocol)
                        .setDirection(Animation.DIRECTION_DOWN)
                        .setDuration(300L)
                        .setListener(animation -> mLlProtocolOverview.setVisibility(View.GONE))
                        .animate();
                break;
            // The two pay checkboxes exclude each other: checking one unchecks the other. Tapping
            // the one already checked unchecks it, so both can end up unchecked.
            case R.id.cbWeiPay:
                mCbTPay.setChecked(false);
                break;
            case R.id.cbTPay:
                mCbWeiPay.setChecked(false);
                break;
            case R.id.llSelectFf:
                if (mOrderInfo == null) return;
                // Picks the document type for the traveller picker: "passport" by default and
                // "idCard" for domestic travel. The current selection is passed so the picker can
                // show it.
                String type = "passport";
                if (mOrderInfo.travel.isDomestic()) {
                    type = "idCard";
                }
                ActivityNavigator.startActivityForResult(this, FrequentFlyerActivity.class, FrequentFlyerActivity.buildBundle(true, type, selectTravellerList), REQUEST_CODE_SELECT);
                break;
            case R.id.tvDate:
                // The date dialog needs at least one traveller and the loaded order. It is given
                // the current specification, month and date so it opens on them.
                if (selectTravellerList.size() == 0) {
                    ToastUtils.show("必须选择至少一个出行人");
                    return;
                }
                if (mOrderInfo == null) return;
                SelectDateOrStagingDialogFragment.newInstanceWithSelection(mTourDetails, mTravelSpecificationId, mMonth, mDate, false).show(getSupportFragmentManager(), "selectStagingOrDateDialogFragment");
                break;
            case R.id.ibtClose:
                new SlideOutUnderneathAnimation(mLlStagingDetails)
                        .setDirection(Animation.DIRECTION_DOWN)
                        .setDuration(300L)
                        .setListener(animation -> mLlStagingDetailsOverview.setVisibility(View.GONE))
                        .animate();
                break;
            case R.id.tvStagingDetails:
                if (ClickUtils.isFastClick()) return;
                MobclickAgent.onEvent(mContext, "fenqimingxi");
                // Hides the agreement overlay first so both panels are never shown together.
                mLlProtocolOverview.setVisibility(View.GONE);
                if (mOrderInfo != null) {
                    if (mLlStagingDetailsOverview.getVisibility() == View.VISIBLE) {
                        new SlideOutUnderneathAnimation(mLlStagingDetails)
                                .setDirection(Animation.DIRECTION_DOWN)
                                .setDuration(300L)
                                .setListener(animation -> mLlStagingDetailsOverview.setVisibility(View.GONE))
                                .animate();
                    } else {
                        mLlStagingDetailsOverview.setVisibility(View.VISIBLE);
                        new SlideInUnderneathAnimation(mLlStagingDetails)
                                .setDirection(Animation.DIRECTION_DOWN)
                                .setDuration(300L)
                                .setListener(animation -> {
                                })
                                .animate();
                    }
                }
                break;
            case R.id.llStagingDetailsOverview:
                // Tapping the dim overlay closes the staging panel the same way as the close
                // button, with a fast-click guard.
                if (ClickUtils.isFastClick()) return;
                new SlideOutUnderneathAnimation(mLlStagingDetails)
                        .setDirection(Animation.DIRECTION_DOWN)
                        .setDuration(300L)
                        .setListener(animation -> mLlStagingDetailsOverview.setVisibility(View.GONE))
                        .animate();
                break;
        }
    }

    /**
     * Loads order data for the tour, date, period count and specification. bindToLifecycle stops
     * the callbacks once the activity goes away.
     */
    private void getData() {
        TravelApiClient.fetchOrderInfo(mTourDetails.travel.id, mDate, mPeriodNum, mTravelSpecificationId)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<OrderInfo>() {
                    @Override
                    public void onPrepare() {
                        NewOrderActivity.this.toggleShowLoading(true, "load...");
                    }

                    @Override
                    public void onError(ErrorThrowable throwable) {
                        NewOrderActivity.this.toggleShowLoading(false, "load...");
                        ToastUtils.show(throwable.msg);
                        NewOrderActivity.this.finish();
                        Log.d("result", "" + throwable.msg);
                    }

                    @Override
                    public void onSuccess(OrderInfo orderInfo) {
                        NewOrderActivity.this.toggleShowLoading(false, "load...");
                        // Stored before any view is filled, because the click handlers use its
                        // presence as the sign that loading finished.
                        mOrderInfo = orderInfo;
                        mTvName.setText(mOrderInfo.travel.name);
                        mTvCity.setText(mOrderInfo.travel.fromCitys.get(0).name);
                        mTvDate.setText(mDate);
                        mTvOrderMoney.setText("订单金额 ￥" + AppUtils.formatDouble(mOrderInfo.amount));
                        if (mOrderInfo.agreement != null && mOrderInfo.agreement.size() > 0) {
                            mOrderProtocolAdapter.setNewData(mOrderInfo.agreement);
                        }
                        // Preselects the server's default traveller, if there is one.
                        if (orderInfo.defaultTraveller != null) {
                            //获取默认出行人
                            selectTravellerList.add(orderInfo.defaultTraveller);
                            mOrderFrequentFlyerAdapter.setNewData(selectTravellerList);
                        }
                        // Prefills the phone with the signed-in user's number and puts the cursor
                        // at the end.
                        mEdtPhone.setText(UserManager.getInstance().getUser().mobile);
                        mEdtPhone.setSelection(mEdtPhone.getText().toString().length());
                        //价格
                        if (mOrderInfo.childPrice != null) {
                            mLlChild.setVisibility(View.VISIBLE);
                            mTvChildPrice.setText(mOrderInfo.childPrice);
                            mTvChildAmount.setText(mOrderInfo.childNum);
                        } else {
                            mLlChild.setVisibility(View.GONE);
                        }
                        if (mOrderInfo.adultPrice != null) {
                            mLlAdult.setVisibility(View.VISIBLE);
                            mTvAdultPrice.setText(mOrderInfo.adultPrice);
                            mTvAdultAmount.setText(mOrderInfo.adultNum);
                        } else {
                            mLlAdult.setVisibility(View.GONE);
                        }
                        // Periodic tours with more than one period show the down payment under a
                        // changed label and open the staging link. A null firstRepayment is shown
                        // as "0.00".
                        if (mOrderInfo.travel.isPeriod) {
                            if (mPeriodNum == 1) {
                                mTvPrice.setText(AppUtils.formatDouble(mOrderInfo.amount));
                            } else {
                                mTvTotalPrice.setText("首付");
                                mTvStagingDetails.setVisibility(View.VISIBLE);
                                mTvPrice.setText(mOrderInfo.firstRepayment != null ? mOrderInfo.firstRepayment : "0.00");
                            }
                        } else {
                            mTvPrice.setText(AppUtils.formatDouble(mOrderInfo.amount));
                        }

                        // The staging list is replaced only when the response has rows. An empty
                        // or null list leaves the earlier rows in place.
                        if (mOrderInfo.periodDetails != null && mOrderInfo.periodDetails.size() > 0) {
                            mOrderStagingDetailsAdapter.setNewData(mOrderInfo.periodDetails);
                        }
                        // An empty discount is shown in the plain content colour and a real
                        // discount in the price colour.
                        mTvPromotions.setTextColor(TextUtils.isEmpty(orderInfo.discount) ? mContext.getResources().getColor(R.color.textContentColor) : mContext.getResources().getColor(R.color.textPriceColor));
                        mTvPromotions.setText(TextUtils.isEmpty(orderInfo.discount) ? "无" : orderInfo.discount);
                    }
                });
    }

    /**
     * Re-prices the current selection and rewrites every price view from the response.
     */
    private void calculate() {
        idList.clear();
        for (Traveller traveller : selectTravellerList) {
            idList.add(traveller.id);
        }
        // Sends the travel id, date, coupon, traveller ids, period count and specification. Each
        // one is read from the fields at call time.
        TravelApiClient.calculatePrice(mTourDetails.travel.id, mDate, mCouponCode, idList, mPeriodNum, mTravelSpecificationId)
                .subscribe(getNotProSubscribe(calculate -> {
                    if (calculate.periodDetails != null && calculate.periodDetails.size() > 0) {
                        mOrderStagingDetailsAdapter.setNewData(calculate.periodDetails);
                    }
                    if (calculate.childPrice != null) {
                        mLlChild.setVisibility(View.VISIBLE);
                        mTvChildPrice.setText(calculate.childPrice);
                        mTvChildAmount.setText(calculate.childNum);
                    } else {
                        mLlChild.setVisibility(View.GONE);
                    }
                    if (calculate.adultPrice != null) {
                        mLlAdult.setVisibility(View.VISIBLE);
                        mTvAdultPrice.setText(calculate.adultPrice);
                        mTvAdultAmount.setText(calculate.adultNum);
                    } else {
                        mLlAdult.setVisibility(View.GONE);
                    }
                    // Unlike getData, the single-period branch also resets the label to total and
                    // hides the staging link. This is needed because initDate can move from
                    // several periods back to one, and the down-payment label from before would
                    // otherwise stay.
                    if (mOrderInfo.travel.isPeriod) {
                        if (mPeriodNum == 1) {
                            mTvStagingDetails.setVisibility(View.GONE);
                            mTvTotalPrice.setText("总价");
                            mTvPrice.setText(AppUtils.formatDouble(calculate.amount));
                        } else {
                            mTvTotalPrice.setText("首付");
                            mTvStagingDetails.setVisibility(View.VISIBLE);
                            mTvPrice.setText(calculate.firstRepayment != null ? calculate.firstRepayment : "0.00");
                        }
                    } else {
                        mTvPrice.setText(AppUtils.formatDouble(calculate.amount));
                    }
                    mTvPromotions.setText(TextUtils.isEmpty(calculate.discount) ? "无" : calculate.discount);
                    mTvPromotions.setTextColor(TextUtils.isEmpty(calculate.discount) ? mContext.getResources().getColor(R.color.textContentColor) : mContext.getResources().getColor(R.color.textPriceColor));
                    // With no coupon discount, the field shows the prompt to pick a coupon in the
                    // plain colour. Otherwise it shows the discount in the price colour.
                    mTvCoupon.setText(TextUtils.isEmpty(calculate.couponDiscount) ? "请选择礼券" : calculate.couponDiscount);
                    mTvCoupon.setTextColor(TextUtils.isEmpty(calculate.couponDiscount) ? mContext.getResources().getColor(R.color.textContentColor) : mContext.getResources().getColor(R.color.textPriceColor));
                    // The order amount line is rebuilt from the new total after every
                    // recalculation.
                    mTvOrderMoney.setText("订单金额 ￥" + AppUtils.formatDouble(calculate.amount));
                }));
    }

    /**
     * Sends the order with the current traveller ids. On success it posts RefreshMyEvent so
     * subscribers reload, then shows the submit dialog with the new order and the period count.
     */
    public void createOrder() {
        idList.clear();
        for (Traveller traveller : selectTravellerList) {
            idList.add(traveller.id);
        }
        createOrderObservable().subscribe(getSubscribe(R.string.submitOrderIng, order -> {
            EventBus.getDefault().post(new RefreshMyEvent());
            SubmitOrderDialogFragment.newInstance(order, mPeriodNum).show(getSupportFragmentManager(), "submitOrderDialogFragment");
        }));
    }

    /**
     * Builds the create-order request from the current fields, including phone, which the submit
     * handler sets before calling createOrder. The result is bound to the activity until DESTROY.
     */
    public Observable<CreateOrder> createOrderObservable() {
        return TravelApiClient.createOrder(mTourDetails.travel.id, mCouponCode, mDate, phone, idList, mPeriodNum, mTravelSpecificationId)
                .map(order -> order).compose(bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so backing out of a picker keeps the current
        // selection and coupon.
        if (resultCode != RESULT_OK) return;
        if (REQUEST_CODE_SELECT == requestCode) {
            // The returned list replaces the selection entirely. An empty or missing list clears
            // it and the rows are refreshed. In both cases the price is recalculated.
            List<Traveller> travellers = (ArrayList<Traveller>) data.getSerializableExtra("selectTravellerList");
            selectTravellerList.clear();
            if (travellers != null && travellers.size() > 0) {
                selectTravellerList.addAll(travellers);
                mOrderFrequentFlyerAdapter.setNewData(selectTravellerList);
            } else {
                mOrderFrequentFlyerAdapter.notifyDataSetChanged();
            }
            calculate();
        }
        if (REQUEST_CODE_SELECT_COUPON == requestCode) {
            // Replaces the coupon code with the chosen one and re-prices, so the coupon field and
            // totals update.
            mCouponCode = ((Coupon) data.getSerializableExtra("coupon")).code;
            calculate();
        }
    }

    @Override
    public void onPaySuccess() {
        finish();
        ActivityNavigator.startActivityWithExtras(mContext, PaySuccessActivity.class, PaySuccessActivity.buildBundle(rechargeOrderInfo));
        EventBus.getDefault().post(new RefreshMyEvent());
    }

    @Override
    public void onPayFail(String mes) {
        ToastUtils.show(mes);
        finish();
        ActivityNavigator.startActivityWithExtras(mContext, OrderDetailsActivity.class, OrderDetailsActivity.buildBundle(rechargeOrderInfo.orderId));
    }

    /**
     * 拦截返回键，先收起展开的面板
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press is consumed here, and backAction decides what it does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backAction() {
        // Closes at most one panel per press, checking the staging panel before the agreement
        // panel. A press with both open closes staging only, and the next press closes the
        // agreement.
        if (mLlStagingDetailsOverview.getVisibility() == View.VISIBLE) {
            new SlideOutUnderneathAnimation(mLlStagingDetails)
                    .setDirection(Animation.DIRECTION_DOWN)
                    .setDuration(300L)
                    .setListener(animation -> mLlStagingDetailsOverview.setVisibility(View.GONE))
                    .animate();
            return;
        }
        if (mLlProtocolOverview.getVisibility() == View.VISIBLE) {
            new SlideOutUnderneathAnimation(mLlProtocol)
                    .setDirection(Animation.DIRECTION_DOWN)
                    .setDuration(300L)
                    .setListener(animation -> mLlProtocolOverview.setVisibility(View.GONE))
                    .animate();
            return;
        }

        // Leaves the screen only when neither panel is open.
        onBackPressed();
    }

}
