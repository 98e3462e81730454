/*
 * Shows a bottom-anchored dialog where a tour's product type, month and day are picked, with a
 * second step for choosing the installment period count on tours paid in periods. The product list
 * feeds the month list and a ViewPager of per-month day grids. The grids are cached in dayViews,
 * where the confirm button and the delayed preselection read the chosen day. Confirming checks
 * product and date, then either fetches period options and swaps panels, or passes the selection
 * to the order screen. Prices reach mTvPrice through an EventBus PriceEvent, so the fragment
 * registers in onStart and unregisters in onStop.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.google.android.flexbox.FlexboxLayout;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.BaseDialogFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.InitiateMonthPrice;
import com.drabevo.tourism.model.MonthPrice;
import com.drabevo.tourism.model.MonthPriceItem;
import com.drabevo.tourism.model.Staging;
import com.drabevo.tourism.model.TourDetails;
import com.drabevo.tourism.model.event.PriceEvent;
import com.drabevo.tourism.ui.WebActivity;
import com.drabevo.tourism.ui.home.tourdetails.NewOrderActivity;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.ui.my.bankcard.AddBankCardActivity;
import com.drabevo.tourism.ui.my.order.MyOrderActivity;
import com.drabevo.tourism.view.adapter.ProductTypeAdapter;
import com.drabevo.tourism.view.adapter.SelectDayAdapter;
import com.drabevo.tourism.view.adapter.SelectMonthAdapter;
import com.drabevo.tourism.view.adapter.SelectStagingAdapter;
import com.drabevo.tourism.view.widget.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both factory methods store the tour under the same "tourDetails" key that readArguments reads
 * back, and initViews depends on that value for every list it builds.
 */
public class SelectDateOrStagingDialogFragment extends BaseDialogFragment {

    /**
     * Its label also marks the current step: onClick compares the text to tell the date step from
     * the installment step.
     */
    @BindView(R.id.btnSure) Button mBtnSure;
    @BindView(R.id.rvProductType) RecyclerView mRvProductType;
    @BindView(R.id.rvMonth) RecyclerView mRvMonth;

    /**
     * Date-selection panel; it slides out and is hidden when the installment panel mLlStaging is
     * shown.
     */
    @BindView(R.id.llDate) LinearLayout mLlDate;

    @BindView(R.id.vpCalendar) ViewPager mVpCalendar;

    /**
     * Receives one TextView per agreement returned by the staging request; tapping one opens its
     * URL in WebActivity.
     */
    @BindView(R.id.flProtocol) FlexboxLayout mFlProtocol;
    /**
     * Starts with the tour's base price and is overwritten by onPriceEvent when a preset day is
     * found.
     */
    @BindView(R.id.tvPrice) TextView mTvPrice;

    @BindView(R.id.llStaging) LinearLayout mLlStaging;
    @BindView(R.id.rvStaging) RecyclerView mRvStaging;

    /**
     * Preset day from the arguments, or an empty string when absent, in which case initViews skips
     * the delayed preselection.
     */
    private String date;
    private String month;
    /**
     * Preset product id, 0 when absent; 0 is also the value onClick treats as "no product
     * selected" for productTypeAdapter.
     */
    private int initiateId;

    // 动画
    private Animation animLeftToLeft, animRightToLeft, animLeftToRight, animLeftToLeftIn;

    private ProductTypeAdapter productTypeAdapter;
    private SelectMonthAdapter monthAdapter;
    /**
     * Rebuilt with the chosen product's month list each time the product changes.
     */
    private MonthPagerAdapter pagerAdapter;
    private SelectStagingAdapter stagingAdapter;

    private TourDetails tourDetails;

    /**
     * Defaults to true when the argument is missing; confirming then starts NewOrderActivity,
     * while false makes the dialog call initDate on the hosting NewOrderActivity.
     */
    private boolean fromTourDetails;

    // 缓存月历RecyclerView，减少重复创建
    private SparseArray<RecyclerView> dayViews = new SparseArray<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_select_staging_date;
    }

    /**
     * Window settings are reapplied on every start: outside touches cancel, the default background
     * is replaced by a transparent one, and the window sits at the bottom at full width and
     * content height with a bottom slide animation.
     */
    @Override public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            //点击空白关闭
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // 使用ViewGroup.LayoutParams，以便Dialog宽度充满整个屏幕
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Creates the dialog with no preset, so readArguments sees an empty date and month, initiateId
     * 0 and fromTourDetails true.
     */
    public static SelectDateOrStagingDialogFragment newInstance(TourDetails tourDetails) {
        SelectDateOrStagingDialogFragment fragment = new SelectDateOrStagingDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("tourDetails", tourDetails);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Presets product, month and day for the one-second delayed preselection in initViews;
     * isTourDetails also picks which activity receives the result.
     */
    public static SelectDateOrStagingDialogFragment newInstanceWithSelection(TourDetails tourDetails, int initiateId, String month, String date, boolean isTourDetails) {
        SelectDateOrStagingDialogFragment fragment = new SelectDateOrStagingDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("tourDetails", tourDetails);
        args.putInt("initiateId", initiateId);
        args.putString("month", month);
        args.putString("date", date);
        args.putBoolean("isTourDetails", isTourDetails);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Missing keys fall back to an empty string, 0 or true, so the two factories can share this
     * reader.
     */
    private void readArguments() {
        tourDetails = (TourDetails) getArguments().getSerializable("tourDetails");
        date = getArguments().getString("date", "");
        initiateId = getArguments().getInt("initiateId", 0);
        month = getArguments().getString("month", "");
        fromTourDetails = getArguments().getBoolean("isTourDetails", true);
    }

    /**
     * Wires the period grid, product list, month list and pager, then sets the initial selection
     * and base price; readArguments must run first because everything below reads tourDetails.
     */
    @Override protected void initViews(View view) {

        readArguments();

        this.getDialog().requestWindowFeature(
                Window.FEATURE_NO_TITLE);

        // animLeftToLeft slides the date panel out and animRightToLeft brings the staging panel in
        // when the installment step opens.
        animLeftToLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_left);
        animRightToLeft =
            AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_to_left);
        animLeftToRight =
            AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_right);
        animLeftToLeftIn =
                AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_left_in);

        stagingAdapter = new SelectStagingAdapter();
        // Spacing for the two-column grid of period options.
        mRvStaging.addItemDecoration(new SpaceItemDecoration(getActivity(), R.dimen.dimen_15, 2));

        mRvStaging.setHasFixedSize(true);

        mRvStaging.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvStaging.setAdapter(stagingAdapter);
        // Tapping a period makes it the selected one; the size check skips the lookup while the
        // list is still empty.
        mRvStaging.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (stagingAdapter.getData() != null && stagingAdapter.getData().size() > 0){
                    stagingAdapter.setSelectedStaging(stagingAdapter.getData().get(position));
                }
            }
        });

        productTypeAdapter = new ProductTypeAdapter();
        mRvProductType.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

        // Snaps the horizontal product list so an item comes to rest aligned to the start edge.
        GravitySnapHelper snapHelper =
                new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(mRvProductType);

        mRvProductType.setHasFixedSize(true);
        mRvProductType.setAdapter(productTypeAdapter);
        // Switching product resets the month list and pager to that product's months and selects
        // its first month; position indexes initiateMonthPrice directly because the adapter was
        // given that same list.
        mRvProductType.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (productTypeAdapter.getData() != null && productTypeAdapter.getData().size() > 0){
                    productTypeAdapter.setSelectedId(productTypeAdapter.getData().get(position).initiateId);
                    monthAdapter.setNewData(tourDetails.initiateMonthPrice.get(position).monthPrice);
                    monthAdapter.setSelectedMonth(tourDetails.initiateMonthPrice.get(position).monthPrice.get(0).month);
                    // Clears the current page views before the new adapter attaches its own. The
                    // grids cached in dayViews stay and are reused by position with a new
                    // SelectDayAdapter.
                    mVpCalendar.removeAllViews();
                    pagerAdapter =
                        new MonthPagerAdapter(
                                tourDetails.initiateMonthPrice.get(position).monthPrice);
                    mVpCalendar.setAdapter(pagerAdapter);
                }
            }
        });

        monthAdapter = new SelectMonthAdapter();
        mRvMonth.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        mRvMonth.setHasFixedSize(true);
        mRvMonth.setAdapter(monthAdapter);
        // Month chips and pager pages share indices, so tapping the chip at position 2 shows page
        // 2.
        mRvMonth.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (monthAdapter.getData() != null && monthAdapter.getData().size() > 0){
                    monthAdapter.setSelectedMonth(monthAdapter.getData().get(position).month);
                    mVpCalendar.setCurrentItem(position);
                }
            }
        });

        // Passing true draws pages in reverse order while DepthPageTransformer animates them.
        mVpCalendar.setPageTransformer(true,new DepthPageTransformer());
        mVpCalendar.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the highlighted month chip in step with swipes on the pager.
            @Override public void onPageSelected(int position) {
                monthAdapter.setSelectedMonth(monthAdapter.getData().get(position).month);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });

        if (tourDetails.initiateMonthPrice != null && tourDetails.initiateMonthPrice.size() > 0){
            productTypeAdapter.setNewData(tourDetails.initiateMonthPrice);
            // The months of the preset product, else of the first one.
            InitiateMonthPrice shown = tourDetails.initiateMonthPrice.get(0);
            // If several products carry the preset id the last match wins; when none matches, the
            // first product's months stay shown.
            for (InitiateMonthPrice product : tourDetails.initiateMonthPrice) {
                if (product.initiateId == initiateId) shown = product;
            }
            monthAdapter.setNewData(shown.monthPrice);
            pagerAdapter =
                    new MonthPagerAdapter(shown.monthPrice);
            mVpCalendar.setAdapter(pagerAdapter);
        }

        // With no preset date the first product and its first month are selected; a tour without
        // products has nothing to select.
        if (TextUtils.isEmpty(date)){
            if (productTypeAdapter.getData().size() > 0) {
                // Example: with products of ids 7 and 9 and no preset day, product 7 and its first
                // month are marked selected.
                productTypeAdapter.setSelectedId(productTypeAdapter.getData().get(0).initiateId);
                monthAdapter.setSelectedMonth(tourDetails.initiateMonthPrice.get(0).monthPrice.get(0).month);
            }
        }else {
            // The preselection is deferred one second so the ViewPager has had time to instantiate
            // its pages and fill dayViews; without the delay dayViews.get(m) can still be null
            // when the page is read. A dialog closed within that second has no views left, so
            // the wait ends with them.
            Observable.timer(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new ResponseObserver<Long>() {
                @Override public void onPrepare() {

                }

                // Walks products, then months, then days to find the preset triple. The timer
                // emits off the main thread, so all view updates are posted with runOnUiThread.
                @Override public void onSuccess(Long tick) {
                    ((BaseActivity)context).runOnUiThread(() -> {
                        for (int i  = 0; i < tourDetails.initiateMonthPrice.size(); i++){
                            InitiateMonthPrice initiateMonthPrice = tourDetails.initiateMonthPrice.get(i);
                            if (initiateMonthPrice.initiateId == initiateId){
                                productTypeAdapter.setSelectedId(initiateId);
                                for (int m = 0; m < initiateMonthPrice.monthPrice.size(); m++){
                                    MonthPrice monthPrice = initiateMonthPrice.monthPrice.get(m);
                                    if (monthPrice.month.equals(month)){
                                        monthAdapter.setSelectedMonth(month);
                                        // Moving to page m makes its grid the one read from
                                        // dayViews on the next line and in onClick.
                                        mVpCalendar.setCurrentItem(m);
                                        SelectDayAdapter dateAdapter = (SelectDayAdapter) dayViews.get(m).getAdapter();
                                        for (MonthPriceItem monthPriceItem : monthPrice.monthPrice){
                                            if (monthPriceItem.date.equals(date)){
                                                // A matching day with zero stock is not marked
                                                // selected, but its price is still shown.
                                                if (monthPriceItem.stock != 0){
                                                    dateAdapter.setSelectedDate(date);
                                                }
                                                // Sent through EventBus to onPriceEvent on the main
                                                // thread with a yuan sign, for example a price of
                                                // 1999 shows as ¥1999.
                                                EventBus.getDefault().post(new PriceEvent(String.format("¥%s", monthPriceItem.price)));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }

                @Override public void onError(ErrorThrowable errorThrowable) {

                }
            });
        }

        // Set right away, so the base price shows first and a delayed PriceEvent replaces it about
        // a second later.
        mTvPrice.setText(tourDetails.travel.price);
    }

    /**
     * Both close buttons only dismiss; the confirm button checks the selection, then acts on the
     * current step.
     */
    @OnClick({ R.id.ibClose, R.id.ibtDateClose, R.id.btnSure }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibClose:
                this.dismiss();
                break;
            case R.id.ibtDateClose:
                this.dismiss();
                break;
            case R.id.btnSure:
                // A selected id of 0 means no product was chosen; a toast asks for one and nothing
                // else happens.
                if (productTypeAdapter.getSelectedId() == 0) {
                    ToastUtils.showToast("还没有选择产品类型呢!");
                    break;
                }
                // The date is read from the grid of the page now shown, so only a day picked on
                // the visible month page counts.
                SelectDayAdapter dateAdapter = (SelectDayAdapter) dayViews.get(mVpCalendar.getCurrentItem()).getAdapter();
                Log.d("result", dateAdapter.getSelectedDate() + "啊啊哦");
                if (TextUtils.isEmpty(dateAdapter.getSelectedDate())) {
                    ToastUtils.showToast("还没有选择时间呢!");
                    break;
                }
                // While the button still shows this first-step label, confirming finishes the date
                // step; after the staging list loads, its text changes and the else branch handles
                // confirmation.
                if (mBtnSure.getText().equals("下一步")){ // 当前处于选择日期步骤
                    // 是否为分期旅游
                    if (tourDetails.travel.isPeriod) {
                        // Installment tours fetch the agreements and period options for this tour,
                        // product and date before the second step can appear.
                        TravelApiClient.fetchStagingList(tourDetails.travel.id, productTypeAdapter.getSelectedId(), dateAdapter.getSelectedDate())
                                .compose(bindToLifecycle())
                                .subscribe(createSimpleCallback(response -> {
                                    // Each agreement becomes one clickable TextView in the
                                    // flexbox: single line, ellipsized at the end, 12sp, with a
                                    // dimen_1 right margin.
                                    for (int i = 0; i < response.agreement.size(); i++){
                                        Staging.Agreement agreement = response.agreement.get(i);
                                        TextView textView = new TextView(context);
                                        textView.setText(agreement.name);
                                        textView.setOnClickListener(v -> ActivityNavigator.startActivityWithExtras(context,
                                                WebActivity.class, WebActivity.buildBundle(agreement.url)));
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_1), 0);
                                        textView.setLayoutParams(params);
                                        textView.setMaxLines(1);
                                        textView.setEllipsize(TextUtils.TruncateAt.END);
                                        textView.setTextSize(12);
                                        textView.setTextColor(context.getResources().getColor(R.color.textContentColor));

                                        mFlProtocol.addView(textView);
                                    }

                                    // 设置分期期数
                                    stagingAdapter.setNewData(response.periodTypeList);
                                    // The first period option starts selected, so the second
                                    // confirm has a period count to read.
                                    stagingAdapter.setSelectedStaging(response.periodTypeList.get(0));
                                    // The new label sends the next confirm tap into the
                                    // second-step branch below.
                                    mBtnSure.setText("确定");
                                    // Slides the date panel out and the staging panel in; the
                                    // pager keeps its state, so its current page still gives the
                                    // chosen date.
                                    mLlDate.startAnimation(animLeftToLeft);
                                    mLlDate.setVisibility(View.GONE);
                                    mLlStaging.startAnimation(animRightToLeft);
                                    mLlStaging.setVisibility(View.VISIBLE);
                                }));
                    } else {
                        // Tours without installments skip the second step: from tour details a new
                        // order screen opens, otherwise the hosting NewOrderActivity gets the date
                        // with a period count of 1.
                        if (fromTourDetails)
                            ActivityNavigator.startActivityWithExtras(context, NewOrderActivity.class,
                                    NewOrderActivity.buildBundle(tourDetails, dateAdapter.getSelectedDate(), productTypeAdapter.getSelectedId()));
                        else
                            ((NewOrderActivity)context).initDate(dateAdapter.getSelectedDate(), 1, productTypeAdapter.getSelectedId());
                        this.dismiss();
                    }
                }else {

                    if (fromTourDetails){
                        // Any count other than 1 needs a bound bank card and enabled installments.
                        // The selection is first copied onto the hosting NewTourDetailsActivity,
                        // before either early return below.
                        if (stagingAdapter.getSelectedStaging().periodNum != 1){
                            ((NewTourDetailsActivity)context).selectDate = dateAdapter.getSelectedDate();
                            ((NewTourDetailsActivity)context).selectMonth = monthAdapter.getSelectedMonth();
                            ((NewTourDetailsActivity)context).selectTravelSpecificationId = productTypeAdapter.getSelectedId();
                            ((NewTourDetailsActivity)context).selectPeriodNum = stagingAdapter.getSelectedStaging().periodNum;
                            if (!UserManager.getInstance().getUser().isBindingBankCard){
                                // Without a bound card the user is asked to set one up. The
                                // negative button logs an analytics event, finishes the tour
                                // details screen and opens MyOrderActivity; the positive button
                                // logs an event and opens AddBankCardActivity.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                                    .setMessage("您尚未开通与游分期功能，完善个人信息，轻松开启分期功能。")
                                    .setTitle("开启分期支付功能")
                                    .setNegativeButton("稍后再说", (dialog, which) -> {
                                        dialog.dismiss();
                                        MobclickAgent.onEvent(context, "shaohouzaishuo");
                                        ((NewTourDetailsActivity)context).finish();
                                        ActivityNavigator.startActivityWithExtras(context, MyOrderActivity.class, MyOrderActivity.buildBundle(0));
                                    })
                                    .setPositiveButton("立即开启", (dialog, which) -> {
                                        dialog.dismiss();
                                        MobclickAgent.onEvent(context, "lijikaiqi");
                                        ActivityNavigator.startActivity(context, AddBankCardActivity.class);
                                    });
                                builder.setCancelable(true);
                                builder.create();
                                builder.show();
                                // Returning skips the dismiss at the end, so this dialog stays
                                // open behind the alert.
                                return;
                            }else if (!UserManager.getInstance().getUser().isPeriodEnabled){
                                // With a card bound but installments not enabled, the
                                // authentication data is fetched and
                                // VerificationInfoDialogFragment opens with the full selection;
                                // this dialog also stays open.
                                TravelApiClient.fetchAuthentication().subscribe(createSimpleCallback(authentication -> {
                                    VerificationInfoDialogFragment.newInstance(authentication, tourDetails, monthAdapter.getSelectedMonth(), dateAdapter.getSelectedDate(), stagingAdapter.getSelectedStaging().periodNum, productTypeAdapter.getSelectedId()).show(((NewTourDetailsActivity)context).getSupportFragmentManager(), "verificationInfoDialogFragment");
                                }));
                                return;
                            }
                        }
                        // Reached for a count of 1, or with a bound card and installments enabled;
                        // the order screen gets tour, month, date, period count and product id.
                        ActivityNavigator.startActivityWithExtras(context, NewOrderActivity.class, NewOrderActivity.buildBundle(tourDetails, monthAdapter.getSelectedMonth(), dateAdapter.getSelectedDate(), stagingAdapter.getSelectedStaging().periodNum, productTypeAdapter.getSelectedId()));
                    }else {
                        ((NewOrderActivity)context).initDate(dateAdapter.getSelectedDate(), stagingAdapter.getSelectedStaging().periodNum, productTypeAdapter.getSelectedId());
                    }
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread whatever thread posted the event, so it can touch the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onPriceEvent(PriceEvent event) {
        mTvPrice.setText(event.price);
    }

    /**
     * One page per month of the current product. Each page is a day grid cached in dayViews by
     * position and given a fresh SelectDayAdapter each time it is instantiated.
     */
    class MonthPagerAdapter extends PagerAdapter {

        public List<MonthPrice> monthPrices;

        public MonthPagerAdapter(List<MonthPrice> monthPrices) {
            this.monthPrices = monthPrices;
        }

        public List<MonthPrice> getMonthPrices() {
            return monthPrices;
        }

        @Override
        public int getCount() {
            // A null month list yields no pages instead of failing.
            return monthPrices != null ? monthPrices.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the RecyclerView itself as the page key, so identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached grid for this position is reused; only a missing one is inflated and
            // decorated.
            RecyclerView recyclerView = dayViews.get(position);

            if (recyclerView == null) {
                recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_page_month_day, container, false);
                recyclerView.addItemDecoration(new SpaceItemDecoration(context, R.dimen.dimen_4, 7));
                recyclerView.setHasFixedSize(true);

                // Seven-column grid, matching the column count given to the spacing decoration.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
                dayViews.put(position, recyclerView);
            }

            // The first day item's date is passed as the adapter's start date along with all day
            // items, so each month needs at least one day item.
            recyclerView.setAdapter(new SelectDayAdapter(context, (monthPrices.get(position).monthPrice.get(0)).date, monthPrices.get(position).monthPrice));


            // The grid is added back to the container each time; destroyItem removes it from the
            // container but leaves it in dayViews.
            container.addView(recyclerView);

            return recyclerView;
        }

        @Override public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * position is the page's offset from the centered page in page widths: beyond -1 or 1 the page
     * is hidden, from -1 to 0 it is drawn normally, and from 0 to 1 it fades and shrinks in place.
     */
    class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // 页面在屏幕左侧边界以外
                view.setAlpha(0);
            } else if (position <= 0) { // 从左侧边界进入页面到居中
                // 完全不透明
                view.setAlpha(1);
                // 设置水平移动
                view.setTranslationX(0);
                // 缩放大小
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // 从居中移动到右侧边界以外
                view.setAlpha(1 - position);

                // Shifting by -position times the width cancels the pager's own scroll, so the
                // outgoing page stays put while the next one slides over it.
                view.setTranslationX(pageWidth * -position);

                // Example: at position 0.5 alpha is 0.5 and the scale is 0.75 + 0.25 × 0.5 =
                // 0.875; at position 1 it reaches MIN_SCALE.
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // 页面在屏幕右侧边界以外
                view.setAlpha(0);
            }
        }
    }
}
