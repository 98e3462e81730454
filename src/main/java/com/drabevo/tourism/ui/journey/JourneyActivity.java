/*
 * Shows the journey of one order in a pull-to-refresh list. The order id arrives as the "orderId"
 * intent extra, which buildBundle writes. The overridden hooks supply the layout, the toolbar and
 * the view setup. Each refresh calls getData, which fetches that single journey and replaces the
 * list contents with it. The refresh indicator is the only state that the view setup and the
 * network callbacks both touch.
 */
package com.drabevo.tourism.ui.journey;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jaeger.library.StatusBarUtil;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.JourneyResponse;
import com.drabevo.tourism.view.adapter.JourneyAdapter;

import java.util.ArrayList;
import java.util.List;

public class JourneyActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.swipe_target)
    RecyclerView mRv;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private List<JourneyResponse> mJourneyResponseList;
    private JourneyAdapter mJourneyAdapter;
    /**
     * Order whose journey is fetched. It is 0 when the launching intent carries no "orderId"
     * extra.
     */
    private int mOrderId;

    /**
     * Builds launch extras for this activity. The key must stay "orderId" to match what
     * getBundleExtras reads.
     */
    public static Bundle buildBundle(int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads from the launching intent rather than the extras argument. A missing key yields 0,
        // which getData then sends to fetchSingleJourney unchanged.
        mOrderId = getIntent().getIntExtra("orderId",0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_collection;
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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Calling setSupportActionBar first makes getSupportActionBar return this toolbar, so
            // these calls act on it.
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Pull-up loading is off because the screen only ever holds one journey.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mJourneyAdapter = new JourneyAdapter() ;
        mRv.setAdapter(mJourneyAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Shows the refresh indicator. In this class, getData is reached only through onRefresh.
        mSwipeToLoadLayout.setRefreshing(true);
        mLl.setBackgroundResource(R.drawable.bg);
    }

    /**
     * Fetches the journey for mOrderId, composed with bindToLifecycle before subscribing.
     * onPrepare clears the indicator before any result arrives. An error only clears it and leaves
     * the shown list as it was.
     */
    private void getData() {
        TravelApiClient.fetchSingleJourney(mOrderId)
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseObserver<JourneyResponse>() {
                    @Override
                    public void onPrepare() {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(ErrorThrowable ex) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }


                    @Override
                    public void onSuccess(JourneyResponse response) {
                        // Wraps the single response in a new one-element list, so each successful
                        // refresh shows exactly one item and drops the previous one.
                        mJourneyResponseList = new ArrayList<>();
                        mJourneyResponseList.add(response);
                        mJourneyAdapter.setNewData(mJourneyResponseList);
                        // The screen title follows the fetched journey's name, and is updated on
                        // every successful refresh.
                        setTitle(response.travelName);
                    }
                });
    }

    @Override
    public void onRefresh() {
        getData();
    }

}
