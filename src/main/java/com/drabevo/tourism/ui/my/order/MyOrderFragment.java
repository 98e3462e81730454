/*
 * Shows one order status as a paged list with pull-to-refresh and load-more. The first time a view
 * exists, onLazyInitView sets up the list and starts a refresh. onRefresh resets to page 1 and
 * onLoadMore moves to the next page; both call getData, which replaces or appends results and sets
 * whether load-more is allowed. Tapping a row opens the order details. The btnPay child opens the
 * gallery and then the share screen for a "complete" order, and opens the details for any other
 * order. MyOrderActivity reads mRv and mSwipeToLoadLayout directly to trigger reloads.
 */
package com.drabevo.tourism.ui.my.order;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.ListData;
import com.drabevo.tourism.model.Order;
import com.drabevo.tourism.model.Response;
import com.drabevo.tourism.ui.journey.ReleaseShareActivity;
import com.drabevo.tourism.view.adapter.MyOrderAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

import java.util.List;

/**
 * des:我的订单
 */
public class MyOrderFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRv;

    /**
     * Empty-state view created during setup and attached to the adapter when a load fails outside
     * the paging case.
     */
    private View mEmptyViewGroud;
    /**
     * Page numbers start at 1; onRefresh resets to 1, and onLoadMore increments before the
     * request.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private MyOrderAdapter mMyOrderAdapter;

    public static MyOrderFragment newInstance(String param) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putString("status", param);
        fragment.setArguments(args);
        return fragment;
    }

    private void getExtra() {
        // Filled during setup, before the first getData, because every request sends this status.
        mStatus = getArguments().getString("status");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onLoadMore() {
        // Increments before the request; if the next page comes back as an empty-list error,
        // onError steps the number back.
        pageNumber += 1;
        getData();
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        getData();
    }

    private String mStatus;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Setup runs on each new view whose list has no adapter yet, a restored one included.
        if (mRv.getAdapter() == null) {
            getExtra();
            mSwipeToLoadLayout.setOnLoadMoreListener(this);
            mSwipeToLoadLayout.setOnRefreshListener(this);
            mMyOrderAdapter = new MyOrderAdapter();
            mMyOrderAdapter.openLoadAnimation();
            mRv.setAdapter(mMyOrderAdapter);
            // The parent is passed only for layout parameters; attachToRoot is false, so the
            // adapter decides where the view appears.
            mEmptyViewGroud = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRv.getParent(), false);
            ((TextView) (mEmptyViewGroud.findViewById(R.id.tvEmptyContent))).setText("暂无订单");
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, new ColorDrawable(mContext.getResources().getColor(R.color.line2)));
            dividerItemDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_10));
            mRv.addItemDecoration(dividerItemDecoration);
            mRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mRv.setFocusable(false);

            mRv.addOnItemTouchListener(new SimpleClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's current data, the same list that getData
                    // replaces or extends.
                    Order item = mMyOrderAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.btnPay:
                            if (item.orderStatus.equals("complete")) {
                                // A completed order lets the user choose up to 100 images, which
                                // are passed with the order id to the share screen.
                                RxGalleryFinal.with(mContext)
                                        .image()
                                        .multiple()
                                        .maxSize(100)
                                        .subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                                            @Override
                                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                                ActivityNavigator.startActivityWithExtras(mContext, ReleaseShareActivity.class,
                                                        ReleaseShareActivity.buildBundle(imageMultipleResultEvent,item.id));
                                            }
                                        })
                                        .openGallery();
                            } else
                                ActivityNavigator.startActivityWithExtras(getActivity(), OrderDetailsActivity.class, OrderDetailsActivity.buildBundle(item.id));
                            break;
                    }
                }

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Order item = mMyOrderAdapter.getData().get(position);
                    ActivityNavigator.startActivityWithExtras(getActivity(), OrderDetailsActivity.class, OrderDetailsActivity.buildBundle(item.id));
                }

                @Override
                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                }

                @Override
                public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            // Showing the refresh state starts the first load through onRefresh, at page 1.
            mSwipeToLoadLayout.setRefreshing(true);
        }
    }

    public void getData() {
        TravelApiClient.fetchOrderList(pageNumber, pageSize, mStatus).compose(bindToLifecycle()).subscribe(new ResponseObserver<Response<ListData<Order>>>() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onError(ErrorThrowable throwable) {
                // The views are gone once the fragment's view is destroyed, so a late response is
                // dropped here.
                if (mSwipeToLoadLayout == null)
                    return;
                if (mSwipeToLoadLayout.isLoadingMore())
                    mSwipeToLoadLayout.setLoadingMore(false);
                if (mSwipeToLoadLayout.isRefreshing())
                    mSwipeToLoadLayout.setRefreshing(false);
                // 1004: no more data on a later page, so step back to the previous page
                if (pageNumber > 1 && throwable.code == ErrorCodes.ERROR_EMPTY_LIST) {
                    pageNumber--;
                } else {
                    // Any other failure, or an empty-list error on page 1, clears the list, shows
                    // the empty view and turns off load-more. For example, a refresh that fails
                    // leaves the tab empty.
                    mMyOrderAdapter.getData().clear();
                    mMyOrderAdapter.notifyDataSetChanged();
                    mMyOrderAdapter.setEmptyView(mEmptyViewGroud);
                    mSwipeToLoadLayout.setLoadMoreEnabled(false);
                }
                Log.d("result", "" + throwable.msg);

            }

            @Override
            public void onSuccess(Response<ListData<Order>> listDataResponse) {
                if (mSwipeToLoadLayout == null)
                    return;
                if (mSwipeToLoadLayout.isLoadingMore())
                    mSwipeToLoadLayout.setLoadingMore(false);
                if (mSwipeToLoadLayout.isRefreshing())
                    mSwipeToLoadLayout.setRefreshing(false);
                List<Order> list = listDataResponse.data.list;

                // Page 1 replaces the data, as on a refresh; later pages are appended.
                if (pageNumber == 1)
                    mMyOrderAdapter.setNewData(list);
                else
                    mMyOrderAdapter.addData(list);

                // Load-more stays on until the adapter holds exactly total items. With total 23
                // and pageSize 10, the counts reach 10, 20 and then 23, and the third page
                // disables it.
                if (listDataResponse.data.total == mMyOrderAdapter.getData().size()) {
                    mSwipeToLoadLayout.setLoadMoreEnabled(false);
                } else {
                    mSwipeToLoadLayout.setLoadMoreEnabled(true);
                }
            }
        });
    }


}
