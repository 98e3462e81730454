/*
 * Shows a paged list of users for one user id, either the follow list or the followed-by list
 * depending on a boolean extra, and lets the viewer toggle follow state per row. buildBundle
 * writes the two extras that getBundleExtras reads back. initView wires the adapter and swipe
 * layout, then switches refreshing on, which leads into onRefresh and getData. getData requests
 * the page held in the shared pageNumber and either replaces or appends rows, enabling load-more
 * only while fewer rows than the reported total are held. Tapping a follow button stores the row
 * index in mPosition, which addOrCancelFollow later uses to update that row.
 */
package com.drabevo.tourism.ui.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.ListData;
import com.drabevo.tourism.model.Response;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.user.PersonalCenterActivity;
import com.drabevo.tourism.view.adapter.FollowAdapter;
import com.drabevo.tourism.view.dialog.CancelFollowDialogFragment;

public class FollowActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRv;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private FollowAdapter mFollowAdapter;
    /**
     * True selects the follow list and false the followed-by list; the value picks the adapter
     * mode, empty text, toolbar title, request flag and how a follow toggle changes the row.
     */
    private boolean mFollowOrbeFollow;
    /**
     * 1-based page index shared by onRefresh, onLoadMore and getData; onError rolls it back when a
     * later page comes back empty.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private View mEmptyViewGroud;
    /**
     * Row index of the last tapped follow button, read by addOrCancelFollow's success callback, so
     * it must be set before that call.
     */
    private int mPosition;
    private int mUserId;


    /**
     * The keys written here must match those read in getBundleExtras.
     */
    public static Bundle buildBundle(boolean followOrbeFollow, int userId) {  //true Follow or false beFollow
        Bundle bundle = new Bundle();
        bundle.putBoolean("followOrbeFollow", followOrbeFollow);
        bundle.putInt("userId", userId);
        return bundle;
    }


    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Absent keys yield false and 0, the Bundle defaults.
        mFollowOrbeFollow = extras.getBoolean("followOrbeFollow");
        mUserId = extras.getInt("userId");
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mFollowAdapter = new FollowAdapter(mFollowOrbeFollow);
        mFollowAdapter.openLoadAnimation();
        mRv.setAdapter(mFollowAdapter);
        // Inflated against the list's parent with attachToRoot false, so layout params resolve but
        // the view is attached only when the adapter shows it as its empty view.
        mEmptyViewGroud = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRv.getParent(), false);
        TextView content = mEmptyViewGroud.findViewById(R.id.tvEmptyContent);
        if (mFollowOrbeFollow) {
            content.setText("没有关注");
        } else {
            content.setText("没有粉丝");
        }

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setNestedScrollingEnabled(false);
        mRv.setFocusable(false);
        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                User user = (User) adapter.getData().get(position);
                // Only the follow button reacts: an already followed user gets a confirm dialog
                // first, while any other user is followed at once.
                if (view.getId() == R.id.tvFollow) {
                    mPosition = position;
                    if (user.isFollow) {
                        CancelFollowDialogFragment.newInstance(user).show(getSupportFragmentManager(), "cancelFollowFragment");
                    } else {
                        addOrCancelFollow(user);
                    }
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                User user = (User) adapter.getData().get(position);
                // Closes this list before opening the tapped user's profile, so back does not
                // return here.
                finish();
                ActivityNavigator.startActivityWithExtras(FollowActivity.this, PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(user.id));
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Starts the first load through the layout's refresh path, which calls onRefresh.
        mSwipeToLoadLayout.setRefreshing(true);

    }


    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (mFollowOrbeFollow) {
            getSupportActionBar().setTitle("关注");
        } else {
            getSupportActionBar().setTitle("被关注");
        }
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onError undoes it if that page comes back empty.
        pageNumber++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess replace the rows instead of appending.
        pageNumber = 1;
        getData();
    }

    private void getData() {
        TravelApiClient.fetchFollowList(pageNumber, pageSize, mUserId, mFollowOrbeFollow)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<Response<ListData<User>>>() {
                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onError(ErrorThrowable errorThrowable) {
                        // Both indicators are stopped, whichever gesture started the request.
                        if (mSwipeToLoadLayout.isLoadingMore()) {
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        if (mSwipeToLoadLayout.isRefreshing()) {
                            mSwipeToLoadLayout.setRefreshing(false);
                        }
                        // A later page failing with ERROR_EMPTY_LIST keeps the shown rows: page 3
                        // failing this way drops pageNumber back to 2. Any other error, or any
                        // error on page 1, clears the list, shows the empty view and turns
                        // load-more off.
                        if (pageNumber > 1 && errorThrowable.code == ErrorCodes.ERROR_EMPTY_LIST) {
                            pageNumber--;
                        } else {
                            mFollowAdapter.getData().clear();
                            mFollowAdapter.notifyDataSetChanged();
                            mFollowAdapter.setEmptyView(mEmptyViewGroud);
                            mSwipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onSuccess(Response<ListData<User>> response) {

                        if (mSwipeToLoadLayout.isLoadingMore()) {
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        if (mSwipeToLoadLayout.isRefreshing()) {
                            mSwipeToLoadLayout.setRefreshing(false);
                        }
                        // Page 1 replaces the data; later pages append to it.
                        if (pageNumber == 1) {
                            mFollowAdapter.setNewData(response.data.list);
                        } else {

                            mFollowAdapter.addData(response.data.list);
                        }
                        // Load-more stays on only while the held row count differs from the server
                        // total; with total 23 and pages of 10, 10 and 3, the count reaches 23 and
                        // load-more turns off. Only equality is tested, so a count that never
                        // matches the total leaves it on.
                        if (response.data.total == mFollowAdapter.getData().size()) {

                            mSwipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {

                            mSwipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                    }
                });
    }


    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * On success it marks the result OK and updates the row at mPosition. In follow mode a
     * followed user's row is removed; in followed-by mode the row's isFollow flag is flipped. The
     * branch reads isFollow as it was before the request.
     */
    public void addOrCancelFollow(User user) {
        TravelApiClient.updateFollow(user.id).compose(bindToLifecycle()).subscribe(
                getSubscribe(R.string.operatingIng, (response) -> {
                    setResult(Activity.RESULT_OK);
                    ToastUtils.showToast(R.string.operatingSuccess);
                    if (mFollowOrbeFollow) {
                        if (user.isFollow) {
                            mFollowAdapter.getData().remove(mPosition);
                        }
                    } else {
                        if (user.isFollow) {
                            user.isFollow = false;
                            mFollowAdapter.getData().set(mPosition, user);
                        } else {
                            user.isFollow = true;
                            mFollowAdapter.getData().set(mPosition, user);
                        }
                    }

                    // One full refresh covers both the removal and the in-place change.
                    mFollowAdapter.notifyDataSetChanged();


                }));
    }


}
