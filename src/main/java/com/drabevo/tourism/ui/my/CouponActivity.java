/*
 * Shows a paged coupon list with pull-to-refresh, load-more and a redeem box. The "tourId" extra
 * picks the mode. With 0, it lists the user's coupons and taps do nothing. With any other value,
 * it lists coupons for that tour, and tapping one returns it to the caller as the activity result.
 * pageNumber is shared state: refresh sets it to 1, load-more increments it, and a later empty
 * page undoes the increment. getData uses it for the request, and the response handlers use it to
 * choose between replacing and appending.
 */
package com.drabevo.tourism.ui.my;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.base.utils.KeyboardUtils;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.Coupon;
import com.drabevo.tourism.model.ListData;
import com.drabevo.tourism.model.Response;
import com.drabevo.tourism.view.adapter.CouponAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 优惠券
 */

public class CouponActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.swipe_target) RecyclerView mRv;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.etExchangeCode) EditText mEtExchangeCode;


    /**
     * A tourId of 0 gives list-only mode; any other value turns on selection and the tour-specific
     * request.
     */
    public static Bundle buildBundle(int tourId) {
        Bundle bundle = new Bundle();
        bundle.putInt("tourId", tourId);
        return bundle;
    }

    private int mTourId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra defaults to 0, which is the same as list-only mode.
        mTourId = extras.getInt("tourId", 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_coupon;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading overlay targets the container with id ll.
        return ButterKnife.findById(this, R.id.ll);
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    private CouponAdapter mCouponAdapter;
    /**
     * Inflated once in initView and reused as the empty view each time an error resets the list.
     */
    private View mEmptyViewGroud;

    @Override
    protected void initView(Bundle savedInstanceState) {

        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);

        mCouponAdapter = new CouponAdapter();
        mCouponAdapter.openLoadAnimation(2);
        // With isFirstOnly false, the load animation replays whenever an item appears, not only
        // the first time.
        mCouponAdapter.isFirstOnly(false);
        mRv.setAdapter(mCouponAdapter);
        // Inflated against the RecyclerView's parent so it gets layout params, but not attached;
        // setEmptyView attaches it later.
        mEmptyViewGroud = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRv.getParent(), false);
        TextView tvEmptyContent = mEmptyViewGroud.findViewById(R.id.tvEmptyContent);
        tvEmptyContent.setText("暂无优惠券");
        // A transparent divider 10dp tall works as plain spacing between coupon cards.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, new ColorDrawable(getResources().getColor(R.color.transparent)));
        dividerItemDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_10));
        mRv.addItemDecoration(dividerItemDecoration);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Only onItemClick does anything; the other three callbacks are left empty.
        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In list-only mode there is no caller waiting for a choice, so the tap is
                // ignored.
                if(mTourId == 0){
                    return;
                }

                if (mCouponAdapter.getData() != null && mCouponAdapter.getData().size() > 0) {
                    // Returns the tapped coupon to the calling activity; putExtra compiles here
                    // only because Coupon is Serializable or Parcelable.
                    setResult(RESULT_OK,new Intent().putExtra("coupon", mCouponAdapter.getData().get(position)));
                    CouponActivity.this.finish();
                }



            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Shows the refresh indicator; the refresh listener set above is the only path to the
        // first getData call, since initView does not call it directly.
        mSwipeToLoadLayout.setRefreshing(true);

    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("专属礼券");
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; if that page comes back empty, onError steps it
        // back.
        pageNumber++;
        getData();
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        getData();
    }

    /**
     * Pages start at 1 and hold 10 items each.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    private void getData() {
        // The mode is chosen on every load, so a refresh or a load-more keeps using the same
        // endpoint.
        if(mTourId == 0){
            TravelApiClient.fetchCoupons(pageNumber,pageSize)
                    .compose(bindToLifecycle())
                    .subscribe(new ResponseObserver<Response<ListData<Coupon>>>() {
                        @Override
                        public void onPrepare() {

                        }

                        @Override
                        public void onSuccess(Response<ListData<Coupon>> response) {
                            // Both indicators are checked, because the same handler serves refresh
                            // and load-more.
                            if (mSwipeToLoadLayout.isLoadingMore()) {
                                mSwipeToLoadLayout.setLoadingMore(false);
                            }
                            if (mSwipeToLoadLayout.isRefreshing()) {
                                mSwipeToLoadLayout.setRefreshing(false);
                            }
                            List<Coupon> coupons = response.data.list;
                            // Page 1 replaces the list and later pages append. For example, with a
                            // total of 23, pages of 10, 10 and 3 bring the size to 23.
                            if (pageNumber == 1) {
                                mCouponAdapter.setNewData(coupons);
                            } else {
                                mCouponAdapter.addData(coupons);
                            }

                            // Load-more is turned off once the adapter holds exactly the reported
                            // total, as in 23 == 23 after the third page.
                            if (response.data.total == mCouponAdapter.getData().size()) {
                                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                            }
                            Log.d("result", response.data.list.size() + "数据" + mCouponAdapter.getData().size());
                        }

                        @Override
                        public void onError(ErrorThrowable e) {
                            if (mSwipeToLoadLayout.isLoadingMore()) {
                                mSwipeToLoadLayout.setLoadingMore(false);
                            }
                            if (mSwipeToLoadLayout.isRefreshing()) {
                                mSwipeToLoadLayout.setRefreshing(false);
                            }
                            // An empty page after the first only undoes the increment, say from 3
                            // back to 2, and keeps the items already shown. Any other error, or an
                            // empty first page, clears the list, shows the empty view and stops
                            // load-more.
                            if (pageNumber > 1 && e.code == ErrorCodes.ERROR_EMPTY_LIST) {
                                pageNumber--;
                            } else {
                                mCouponAdapter.getData().clear();
                                mCouponAdapter.notifyDataSetChanged();
                                mCouponAdapter.setEmptyView(mEmptyViewGroud);
                                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                        }
                    });
        }else{
            // This is the tour-specific request; its handlers mirror the branch above.
            TravelApiClient.fetchOrderCoupons(pageNumber,pageSize,mTourId)
                    .compose(bindToLifecycle())
                    .subscribe(new ResponseObserver<Response<ListData<Coupon>>>() {
                        @Override
                        public void onPrepare() {

                        }
                        @Override
                        public void onSuccess(Response<ListData<Coupon>> response) {
                            if (mSwipeToLoadLayout.isLoadingMore()) {
                                mSwipeToLoadLayout.setLoadingMore(false);
                            }
                            if (mSwipeToLoadLayout.isRefreshing()) {
                                mSwipeToLoadLayout.setRefreshing(false);
                            }
                            List<Coupon> coupons = response.data.list;
                            if (pageNumber == 1) {
                                mCouponAdapter.setNewData(coupons);
                            } else {
                                mCouponAdapter.addData(coupons);
                            }

                            // The same exact-total rule decides whether further pages can be
                            // loaded.
                            if (response.data.total == mCouponAdapter.getData().size()) {
                                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                            }

                        }

                        @Override
                        public void onError(ErrorThrowable e) {
                            if (mSwipeToLoadLayout.isLoadingMore()) {
                                mSwipeToLoadLayout.setLoadingMore(false);
                            }
                            if (mSwipeToLoadLayout.isRefreshing()) {
                                mSwipeToLoadLayout.setRefreshing(false);
                            }
                            // Same rule as above: an empty later page rolls pageNumber back, and
                            // anything else resets to the empty view.
                            if (pageNumber > 1 && e.code == ErrorCodes.ERROR_EMPTY_LIST) {
                                pageNumber--;
                            } else {
                                mCouponAdapter.getData().clear();
                                mCouponAdapter.notifyDataSetChanged();
                                mCouponAdapter.setEmptyView(mEmptyViewGroud);
                                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                        }
                    });
        }


    }

    private void redeemCoupons(){
        String code = mEtExchangeCode.getText().toString();
        // An empty code shows a toast and sends no request.
        if(TextUtils.isEmpty(code)){
            ToastUtils.show(R.string.notExchangeCode);
            return;
        }
        TravelApiClient
                .redeemCoupon(code)
                .compose(bindToLifecycle())
                .subscribe(getSubscribe(R.string.exchangeIng,o -> {
                    ToastUtils.show(R.string.exchangeSuccess);
                    // After a successful redemption, the list is fetched again from page 1 and
                    // replaced, so the new coupon can appear; the refresh indicator is not shown
                    // for this reload.
                    pageNumber = 1;
                    getData();
                    KeyboardUtils.hideSoftInput(this);
                }));

    }

    @OnClick(R.id.btnExchange)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnExchange:
                // The analytics event is logged before validation, so it counts every tap,
                // including taps with an empty code.
                MobclickAgent.onEvent(mContext,"duihuan");
                redeemCoupons();
                break;
        }
    }
}
