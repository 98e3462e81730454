/*
 * Shows the user's collected tours as a paged list with pull-to-refresh and load-more. initView
 * wires the swipe layout's refresh and load-more callbacks back to this activity, sets up the
 * adapter, a prepared empty view and item taps, and turns the refresh indicator on. Both callbacks
 * set pageNumber and then call getData, which fetches that page and either replaces or appends the
 * adapter data. The fetch result also decides whether load-more stays enabled. Returning from a
 * tour detail screen with an OK result reloads from page one, and double-tapping the toolbar
 * scrolls the list back to the top.
 */
package com.drabevo.tourism.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.ListData;
import com.drabevo.tourism.model.Response;
import com.drabevo.tourism.model.Tour;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.view.adapter.MyCollectionAdapter;

import java.util.List;

public class MyCollectionActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * One-based page index shared by every fetch; onLoadMore raises it before fetching, onError
     * lowers it again when a later page comes back empty, and onRefresh and onActivityResult reset
     * it to 1.
     */
    private int pageNumber = 1;
    /**
     * Items requested per page; also the step by which the adapter grows on each successful
     * load-more.
     */
    private int pageSize = 10;
    private MyCollectionAdapter mMyCollectionAdapter;
    /**
     * Inflated once in initView but installed on the adapter only in onError, when the list is
     * cleared.
     */
    private View mEmptyViewGroud;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);

        mMyCollectionAdapter = new MyCollectionAdapter();
        mRv.setAdapter(mMyCollectionAdapter);
        mMyCollectionAdapter.openLoadAnimation();

        // The RecyclerView's parent supplies layout params while attachToRoot is false, so the
        // view stays detached until the adapter hosts it.
        mEmptyViewGroud = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRv.getParent(), false);
        TextView tvEmptyContent = mEmptyViewGroud.findViewById(R.id.tvEmptyContent);
        tvEmptyContent.setText("暂无收藏");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns before indexing when the adapter holds no data, such as while the empty
                // view is showing.
                if (mMyCollectionAdapter.getData() == null || mMyCollectionAdapter.getData().size() <= 0) {
                    return;
                }
                // Opens details for the tour at the tapped position; request code 19 is the one
                // onActivityResult matches to reload the list.
                ActivityNavigator.startActivityForResult(MyCollectionActivity.this, NewTourDetailsActivity.class,
                        NewTourDetailsActivity.buildBundle(mMyCollectionAdapter.getData().get(position).id),
                        19);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Shows the refresh indicator at startup; no page is requested anywhere else in initView.
        mSwipeToLoadLayout.setRefreshing(true);

        //双击toolbar
        GestureDetector detector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

            // Item index the list jumps to before the animated scroll, and the item count above
            // which that jump happens.
            public static final int SMOOTH_SCROLL_THRESHOLD = 10;
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
                // Does nothing when item 0 is already fully visible.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    // With 50 items and item 40 on top, the list first jumps near position 10 and
                    // then animates the rest of the way to 0, which keeps the smooth scroll short.
                    // With 10 or fewer items it animates all the way without the jump.
                    if (layoutManager.getItemCount() > SMOOTH_SCROLL_THRESHOLD) {
                        mRv.scrollToPosition(SMOOTH_SCROLL_THRESHOLD);
                    }
                    mRv.smoothScrollToPosition(0);
                }
                return super.onDoubleTap(e);
            }
        });

        mToolbar.setOnTouchListener((v, event) -> {
            Log.d("result", "执行");
            // Every toolbar touch is fed to the detector so it can recognise the double tap; the
            // detector's result is returned as the touch's consumed flag.
            return detector.onTouchEvent(event);
        });
    }


    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我的收藏");
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so onError can roll it back when the next page is empty.
        pageNumber++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes onSuccess replace the adapter data instead of appending to it.
        pageNumber = 1;
        getData();
    }

    /**
     * 获取收藏列表
     */
    private void getData() {

        // bindToLifecycle ties the subscription to this activity's lifecycle.
        TravelApiClient.fetchCollections(pageNumber, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<Response<ListData<Tour>>>() {
                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onError(ErrorThrowable throwable) {
                        // One callback serves both refresh and load-more, so whichever indicator
                        // is running is stopped.
                        if (mSwipeToLoadLayout.isLoadingMore()) {
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        if (mSwipeToLoadLayout.isRefreshing()) {
                            mSwipeToLoadLayout.setRefreshing(false);
                        }
                        // Past page 1, an empty-list error means there are no more pages, so the
                        // index is restored and the existing rows are kept. Any other failure, and
                        // any failure on page 1, clears the list, shows the empty view and
                        // disables load-more.
                        if (pageNumber > 1 && throwable.code == ErrorCodes.ERROR_EMPTY_LIST) {
                            pageNumber--;
                        } else {
                            mMyCollectionAdapter.getData().clear();
                            mMyCollectionAdapter.notifyDataSetChanged();
                            mMyCollectionAdapter.setEmptyView(mEmptyViewGroud);
                            mSwipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onSuccess(Response<ListData<Tour>> response) {
                        if (mSwipeToLoadLayout.isLoadingMore()) {
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        if (mSwipeToLoadLayout.isRefreshing()) {
                            mSwipeToLoadLayout.setRefreshing(false);
                        }
                        List<Tour> list = response.data.list;
                        // Page 1 replaces the whole list (refresh or reload); later pages are
                        // appended.
                        if (pageNumber == 1) {
                            mMyCollectionAdapter.setNewData(list);
                        } else {
                            mMyCollectionAdapter.addData(list);
                        }
                        // Load-more stays on until the adapter holds exactly the server's total.
                        // For example, with a total of 23: after two pages there are 20 rows and
                        // it stays enabled, and the third page adds 3, giving 23, which disables
                        // it.
                        if (response.data.total == mMyCollectionAdapter.getData().size()) {
                            mSwipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            mSwipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Result of the detail screen opened from an item tap; the list is fetched again from
            // page one and replaced in onSuccess.
            case 19:
                //收藏列表从头请求
                pageNumber = 1;
                getData();
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
