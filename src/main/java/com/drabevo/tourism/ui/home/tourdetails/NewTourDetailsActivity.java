package com.drabevo.tourism.ui.home.tourdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.model.Tour;
import com.drabevo.tourism.model.TourDetails;
import com.drabevo.tourism.model.TourImage;
import com.drabevo.tourism.model.event.AddOrChangeBankEvent;
import com.drabevo.tourism.ui.ImageDetailActivity;
import com.drabevo.tourism.ui.WebActivity;
import com.drabevo.tourism.ui.itinerary.ItineraryWebActivity;
import com.drabevo.tourism.ui.journey.ShareWebActivity;
import com.drabevo.tourism.ui.user.LoginActivity;
import com.drabevo.tourism.view.adapter.TourDetailsShareAdapter;
import com.drabevo.tourism.view.adapter.TourImageHolder;
import com.drabevo.tourism.view.dialog.SelectDateOrStagingDialogFragment;
import com.drabevo.tourism.view.dialog.ShareDialogFragment;
import com.drabevo.tourism.view.dialog.VerificationInfoDialogFragment;
import com.drabevo.tourism.view.widget.doublescrollview.PageBehavior;
import com.jaeger.library.StatusBarUtil;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tour details in two pages: the first shows the images, name, prices, instalment and coupon
 * hints, fellow travellers and travel notes; pulled up (or ibtPullUp), the second shows the cost
 * description and the booking notes. "我要去" picks a date or an instalment plan
 * (SelectDateOrStagingDialogFragment, which writes the select* fields) and goes on to the order.
 * A favourite change sets RESULT_OK for the calling screen.
 */
public class NewTourDetailsActivity extends BaseActivity {

    Toolbar mToolbar;
    ConvenientBanner mConvenientBanner;
    AppBarLayout app_bar_layout;
    RelativeLayout head_layout;
    ImageButton ibtPullUp;
    ImageButton ibtDropDown;
    ImageButton mIvMore;
    RecyclerView mRvShare;
    WebView mWvCostDescription;
    WebView mWvPurchaseNotes;
    CoordinatorLayout mCl;
    TextView mTvCity;
    TextView mTvDays;
    TextView mTvLocation;
    TextView mTvName;
    TextView mTvPrice;
    TextView mTvMinPrice;
    TextView mTvCompany;
    TextView mTvPeriodTypeNum;
    TextView mTvCouponDiscount;
    NestedScrollView mNsv;
    ImageView mIvGesture;
    LinearLayout mLlStaging;
    LinearLayout mLlCouponDiscount;
    LinearLayout mLlShare;
    LinearLayout mLlTeammate;
    List<ImageView> mAvatarList;

    /**
     * The instalment choice made in SelectDateOrStagingDialogFragment, kept for the verification
     * that follows when the user first adds a bank card.
     */
    public String selectDate;
    public String selectMonth;
    public int selectTravelSpecificationId;
    public int selectPeriodNum;

    private int mTravelId;
    private TourDetails mTourDetails;
    private TourDetailsShareAdapter mShareAdapter;

    public static Bundle buildBundle(int travelId) {
        Bundle bundle = new Bundle();
        bundle.putInt("travelId", travelId);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mTravelId = extras.getInt("travelId", 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_tour_details;
    }

    @Override
    protected View getLoadingTargetView() {
        return mCl;
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        EventBus.getDefault().register(this);
        mConvenientBanner
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        mConvenientBanner.setOnItemClickListener(position -> {
            if (mTourDetails.travel.mTourImages != null && mTourDetails.travel.mTourImages.size() > 0) {
                ArrayList<String> listUrl = new ArrayList<>();
                for (TourImage tourImage : mTourDetails.travel.mTourImages) {
                    listUrl.add(tourImage.fullUrl);
                }
                ActivityNavigator.startActivityWithExtras(this, ImageDetailActivity.class, ImageDetailActivity.buildBundle(listUrl, position));
            }
        });
        mShareAdapter = new TourDetailsShareAdapter();
        mRvShare.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvShare.setAdapter(mShareAdapter);
        mRvShare.setNestedScrollingEnabled(false);
        mRvShare.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityNavigator.startActivityWithExtras(mContext, ShareWebActivity.class,
                        ShareWebActivity.buildBundle(false, false, mShareAdapter.getData().get(position)));
            }
        });
        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mTravelId = intent.getExtras().getInt("travelId", 0);
        getData();
    }

    private void getData() {
        TravelApiClient.fetchTourDetails(mTravelId)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<TourDetails>() {
                    @Override
                    public void onPrepare() {
                        toggleShowLoading(true, "load...");
                    }

                    @Override
                    public void onError(ErrorThrowable e) {
                        if (e.code == ErrorCodes.ERROR_NO_NETWORK) {
                            toggleNetworkError(true, v -> getData());
                        } else {
                            toggleShowError(true, e.msg, v -> getData());
                        }
                    }

                    @Override
                    public void onSuccess(TourDetails details) {
                        toggleShowLoading(false, "load...");
                        mTourDetails = details;
                        showDetails(details);
                    }
                });
    }

    private void showDetails(TourDetails details) {
        Tour tour = details.travel;
        if (tour.mTourImages != null && tour.mTourImages.size() > 0) {
            mConvenientBanner.setPages(() -> new TourImageHolder(), tour.mTourImages);
        }
        mTvName.setText(tour.name);
        mTvCity.setText(tour.fromCityCh + "出发");
        mTvDays.setText(tour.dayCh);
        mTvLocation.setText(tour.toCityCh);
        mTvPrice.setText(tour.price);
        mTvMinPrice.setText(details.minPriceStr);
        mTvCompany.setText(details.company);
        // The instalment row only for tours that can be paid in instalments.
        mLlStaging.setVisibility(tour.isPeriod ? View.VISIBLE : View.GONE);
        mTvPeriodTypeNum.setText(details.periodTypeNum);
        mLlCouponDiscount.setVisibility(TextUtils.isEmpty(details.couponDiscountStr) ? View.GONE : View.VISIBLE);
        mTvCouponDiscount.setText(details.couponDiscountStr);
        // Up to six avatars of the people who booked; ivMore once all six slots are used.
        if (tour.joinUsers != null && tour.joinUsers.size() > 0) {
            mLlTeammate.setVisibility(View.VISIBLE);
            for (int i = 0; i < mAvatarList.size(); i++) {
                ImageView imageView = mAvatarList.get(i);
                if (i < tour.joinUsers.size()) {
                    ImageLoader.loadAvatar(imageView, tour.joinUsers.get(i).avatar);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
            mIvMore.setVisibility(tour.joinUsers.size() >= mAvatarList.size() ? View.VISIBLE : View.GONE);
        } else {
            mLlTeammate.setVisibility(View.GONE);
        }
        if (details.travelSharings != null && details.travelSharings.size() > 0) {
            mLlShare.setVisibility(View.VISIBLE);
            mShareAdapter.setNewData(details.travelSharings);
        } else {
            mLlShare.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(details.detailUrl)) {
            mWvCostDescription.loadUrl(details.detailUrl);
        }
        if (!TextUtils.isEmpty(details.bookingNotesUrl)) {
            mWvPurchaseNotes.loadUrl(details.bookingNotesUrl);
        }
        invalidateOptionsMenu();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
            case R.id.ibtDropDown:
                showPage(false);
                return;
            case R.id.ibtPullUp:
                showPage(true);
                return;
        }
        // Everything else needs the loaded details.
        if (mTourDetails == null)
            return;
        switch (v.getId()) {
            case R.id.ivMore:
            case R.id.tvAll:
                MobclickAgent.onEvent(mContext, "tongtuanlvyou");
                ActivityNavigator.startActivityWithExtras(this, AllFriendsActivity.class, AllFriendsActivity.buildBundle(true, mTourDetails.travel.id));
                break;
            case R.id.llStaging:
                openPage(mTourDetails.periodTypesUrl);
                break;
            case R.id.btnCostDescriptionDetails:
                openPage(mTourDetails.detailUrl);
                break;
            case R.id.btnPurchaseNotesDetails:
                openPage(mTourDetails.bookingNotesUrl);
                break;
            case R.id.btnItinerary:
                if (!TextUtils.isEmpty(mTourDetails.travelLinesUrl)) {
                    ActivityNavigator.startActivityWithExtras(this, ItineraryWebActivity.class,
                            ItineraryWebActivity.buildBundle(mTourDetails.travelLinesUrl, mTourDetails.travel.name));
                }
                break;
            case R.id.btnAdvisory:
                if (!UserManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.startActivity(this, LoginActivity.class);
                    return;
                }
                MobclickAgent.onEvent(mContext, "zixun");
                ActivityNavigator.startActivityWithExtras(this, ChatActivity.class, ChatActivity.buildBundle("kefu", ChatActivity.CHAT_TYPE_SINGLE));
                break;
            case R.id.btnImGoing:
                if (!UserManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.startActivity(this, LoginActivity.class);
                    return;
                }
                MobclickAgent.onEvent(mContext, "woyaoqu");
                SelectDateOrStagingDialogFragment.newInstance(mTourDetails)
                        .show(getSupportFragmentManager(), "selectStagingOrDateDialogFragment");
                break;
        }
    }

    private void openPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ActivityNavigator.startActivityWithExtras(this, WebActivity.class, WebActivity.buildBundle(url));
        }
    }

    /**
     * Moves between the first page and the details page, as pulling does.
     */
    private void showPage(boolean details) {
        mIvGesture.setVisibility(View.GONE);
        PageBehavior behavior = (PageBehavior) ((CoordinatorLayout.LayoutParams) mNsv.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.settle(details);
        }
    }

    private void collection() {
        if (!UserManager.getInstance().isLoggedIn()) {
            ActivityNavigator.startActivity(this, LoginActivity.class);
            return;
        }
        if (mTourDetails.isFavorite) {
            List<Integer> list = new ArrayList<>();
            list.add(mTourDetails.travel.id);
            TravelApiClient.deleteCollections(list)
                    .compose(bindToLifecycle())
                    .subscribe(getNotProSubscribe(v -> {
                        mTourDetails.isFavorite = false;
                        invalidateOptionsMenu();
                        setResult(Activity.RESULT_OK);
                    }));
        } else {
            TravelApiClient.addCollection(mTourDetails.travel.id)
                    .compose(bindToLifecycle())
                    .subscribe(getNotProSubscribe(v -> {
                        mTourDetails.isFavorite = true;
                        invalidateOptionsMenu();
                        setResult(Activity.RESULT_OK);
                    }));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mTourDetails != null) {
            menu.findItem(R.id.action_collection).setIcon(mTourDetails.isFavorite ? R.drawable.icon_collection : R.drawable.icon_uncollection);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mTourDetails != null) {
            if (item.getItemId() == R.id.action_collection) {
                collection();
                return true;
            } else if (item.getItemId() == R.id.action_share) {
                MobclickAgent.onEvent(mContext, "fenxiang");
                ShareDialogFragment.newInstance(mTourDetails.shareUrl, mTourDetails.shareTitle,
                        mTourDetails.shareContent, mTourDetails.shareImage)
                        .show(getSupportFragmentManager(), "shareDialogFragment");
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A bank card was just added for an instalment booking: check the verification and go on to
     * the order with the instalment plan chosen before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(AddOrChangeBankEvent event) {
        if (mTourDetails == null || selectPeriodNum == 0)
            return;
        TravelApiClient.fetchAuthentication()
                .compose(bindToLifecycle())
                .subscribe(getNotProSubscribe(authentication ->
                        VerificationInfoDialogFragment.newInstance(authentication, mTourDetails, selectMonth,
                                selectDate, selectPeriodNum, selectTravelSpecificationId)
                                .show(getSupportFragmentManager(), "verificationInfoDialogFragment")));
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
