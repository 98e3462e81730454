/*
 * Lists the people who joined one tour and lets a logged-in user book alongside one of them. The
 * tour id and the isTour flag come in through the extras written by buildBundle. initView builds
 * the list and calls getData, which loads the joiners into the adapter and puts a loading or error
 * view over the list; the error view's retry calls getData again. A tap on a row's btnTravel calls
 * travelTogether, which first fetches the tour details and then opens NewOrderActivity.
 */
package com.drabevo.tourism.ui.home.tourdetails;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.Travel;
import com.drabevo.tourism.model.TravelResponse;
import com.drabevo.tourism.ui.user.LoginActivity;
import com.drabevo.tourism.view.adapter.AllFriendsAdapter;

/**
 * The fellow travellers of a tour: everyone who booked it, with date, party and age. Opened from
 * the tour details (isTour: each row can "travel together", booking the same date and product) and
 * from the order screen (plain list).
 */
public class AllFriendsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private boolean isTour;
    private int mTravelId;
    private AllFriendsAdapter mAllFriendsAdapter;

    /**
     * The keys here must match those read in getBundleExtras. BaseActivity calls getBundleExtras
     * only when the intent has extras; without extras, isTour stays false and mTravelId stays 0.
     */
    public static Bundle buildBundle(boolean isTour, int travelId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTour", isTour);
        bundle.putInt("travelId", travelId);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        isTour = extras.getBoolean("isTour");
        mTravelId = extras.getInt("travelId", 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_all_friends;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRv;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // BaseActivity calls initView after getBundleExtras, so isTour has already been read when
        // the adapter is made.
        mAllFriendsAdapter = new AllFriendsAdapter(isTour);
        mRv.setAdapter(mAllFriendsAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView's parent is passed only for layout params; false keeps the view
        // unattached, because the adapter places it itself.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRv.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tvEmptyContent)).setText("暂无同行游友");
        mAllFriendsAdapter.setEmptyView(emptyView);
        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on a row's btnTravel do anything. position indexes the adapter's
                // current data.
                if (view.getId() == R.id.btnTravel) {
                    travelTogether(mAllFriendsAdapter.getData().get(position));
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        getData();
    }

    private void getData() {
        // bindToLifecycle ties the request to this activity's lifecycle. onPrepare runs on every
        // call, including each retry, so the loading view shows again.
        TravelApiClient.fetchJoinUsers(mTravelId)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<TravelResponse>() {
                    @Override
                    public void onPrepare() {
                        toggleShowLoading(true, "load...");
                    }

                    @Override
                    public void onError(ErrorThrowable e) {
                        toggleShowLoading(false, "load...");
                        // With no network, the network error view shows. Any other failure shows
                        // the server message. Both views retry with the same tour id.
                        if (e.code == ErrorCodes.ERROR_NO_NETWORK) {
                            toggleNetworkError(true, v -> getData());
                        } else {
                            toggleShowError(true, e.msg, v -> getData());
                        }
                    }

                    @Override
                    public void onSuccess(TravelResponse response) {
                        toggleShowLoading(false, "load...");
                        // setNewData replaces the whole list rather than appending to it.
                        mAllFriendsAdapter.setNewData(response.travelLines);
                    }
                });
    }

    /**
     * Books the same tour on the same date and product as the fellow traveller.
     */
    private void travelTogether(Travel travel) {
        // A guest is sent to login and nothing is requested.
        if (!UserManager.getInstance().isLoggedIn()) {
            ActivityNavigator.startActivity(this, LoginActivity.class);
            return;
        }
        // The tour's details are fetched by mTravelId, not by the row. Only the date and
        // travelSpecificationId come from the fellow traveller. getSubscribe shows the loading
        // dialog and toasts the error on failure.
        TravelApiClient.fetchTourDetails(mTravelId)
                .compose(bindToLifecycle())
                .subscribe(getSubscribe(R.string.loading, details -> ActivityNavigator.startActivityWithExtras(this, NewOrderActivity.class,
                        NewOrderActivity.buildBundle(details, travel.date, travel.travelSpecificationId))));
    }

    @Override
    protected void initToolbar() {
        // Without a toolbar in the layout, no action bar or title is set.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("同行游友");
        }
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        // null together with false below means no custom open or close animation.
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }
}
