/*
 * Shows one user's tours in a list, joined or travelled depending on a flag passed in the launch
 * Bundle. getBundleExtras reads that Bundle into mUser and mJoined, and initToolbar and initView
 * both depend on those fields, so the extras have to be read first. initView builds the list and
 * its empty view, then fetches the matching tours for mUser.id, tied to the activity's lifecycle.
 * When the response arrives it replaces the adapter's data with response.travels. Tapping a row
 * opens the tour details screen for that row's travelId.
 */
package com.drabevo.tourism.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.view.adapter.SelectTourAdapter;

/**
 * A user's tours: the ones joined, or the ones already travelled. A row opens the tour.
 */
public class SelectTourActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Read from the "user" extra, and initView dereferences its id, so a launch without that extra
     * fails there.
     */
    private User mUser;
    /**
     * Chooses both the toolbar title and which fetch is made; a Bundle with no "joined" key reads
     * as false, which means the travelled list.
     */
    private boolean mJoined;
    private SelectTourAdapter mSelectTourAdapter;

    /**
     * joined true lists the tours the user joined, false the ones travelled.
     */
    public static Bundle buildBundle(User user, boolean joined) {
        // The keys "user" and "joined" must match the ones getBundleExtras reads back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putBoolean("joined", joined);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mUser = (User) extras.getSerializable("user");
        mJoined = extras.getBoolean("joined");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_tour;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(mJoined ? "参加的旅程" : "去过的旅程");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSelectTourAdapter = new SelectTourAdapter(false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mSelectTourAdapter);
        // The view is inflated against the list's parent so it gets the right layout params, but
        // it is not attached there (false); the adapter shows it while its data is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRv.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tvEmptyContent)).setText("暂无旅程");
        mSelectTourAdapter.setEmptyView(emptyView);
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so after setNewData a tap maps to a
                // row in the latest list.
                ActivityNavigator.startActivityWithExtras(mContext, NewTourDetailsActivity.class,
                        NewTourDetailsActivity.buildBundle(mSelectTourAdapter.getData().get(position).travelId));
            }
        });
        (mJoined ? TravelApiClient.fetchJoinedTours(mUser.id) : TravelApiClient.fetchTravelledTours(mUser.id))
                .compose(bindToLifecycle())
                .subscribe(getNotProSubscribe(response -> mSelectTourAdapter.setNewData(response.travels)));
    }
}
