/*
 * Shows an itinerary as two lists under a toolbar: a horizontal strip of dates that snaps items to
 * its start edge, and a vertical list of itinerary entries. buildBundle creates the launch bundle
 * that carries the travel id, and getBundleExtras reads it back. initView sets up both lists and
 * then fills them from one shared list of twelve default-constructed JourneyResponse objects.
 */
package com.drabevo.tourism.ui.itinerary;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.model.JourneyResponse;
import com.drabevo.tourism.view.adapter.ItineraryDetailsAdapter;
import com.drabevo.tourism.view.adapter.ItineraryDetailsDateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItineraryDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvDate)
    RecyclerView mRvDate;
    @BindView(R.id.rvItinerary)
    RecyclerView mRvItinerary;

    private ItineraryDetailsAdapter mItineraryDetailsAdapter;
    private ItineraryDetailsDateAdapter mItineraryDetailsDateAdapter;
    private int mTravelId;

    /**
     * Callers pass the returned bundle as the activity's extras; the key "travelId" must match the
     * one read in getBundleExtras.
     */
    public static Bundle buildBundle(int travelId) {
        Bundle bundle = new Bundle();
        bundle.putInt("travelId", travelId);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Falls back to 0 when the extras hold no "travelId".
        mTravelId = extras.getInt("travelId", 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_itinerary_details;
    }

    @Override
    protected View getLoadingTargetView() {
        // Hands the window's content root to the base class as the area it covers while loading.
        return ButterKnife.findById(this, android.R.id.content);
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
        // getSupportActionBar() is non-null here only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("旅游");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mItineraryDetailsAdapter = new ItineraryDetailsAdapter();
        mItineraryDetailsDateAdapter = new ItineraryDetailsDateAdapter();

        mRvDate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // GravitySnapHelper with START makes a fling or drag on the date strip come to rest with
        // an item aligned to the start edge.
        SnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(mRvDate);
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip a full layout pass.
        mRvDate.setHasFixedSize(true);
        mRvDate.setAdapter(mItineraryDetailsDateAdapter);
        mRvDate.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


        mRvItinerary.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvItinerary.setHasFixedSize(true);
        mRvItinerary.setAdapter(mItineraryDetailsAdapter);
        mRvItinerary.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        List<JourneyResponse> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            list.add(new JourneyResponse());
        }
        // Both adapters receive the same list instance, so the date strip and the itinerary list
        // start with the same item count, 12 here.
        mItineraryDetailsDateAdapter.setNewData(list);
        mItineraryDetailsAdapter.setNewData(list);
    }
}
