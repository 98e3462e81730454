/*
 * Shows the instalment plan of one order, identified by an int id from the start bundle: tour
 * name, departure date, order number and a list of period items. getBundleExtras stores the id,
 * initView sets up the list and calls getData, and the fetched details fill the header and the
 * adapter.
 */
package com.drabevo.tourism.ui.my.staging;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.StagingDetails;
import com.drabevo.tourism.view.adapter.StagingDetailsAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

public class StagingDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTourName)
    TextView mTvTourName;
    @BindView(R.id.tvDate)
    TextView mTvDate;
    @BindView(R.id.tvOrderNumber)
    TextView mTvOrderNumber;
    @BindView(R.id.rvStaging)
    RecyclerView mRv;
    private StagingDetailsAdapter mStagingDetailsAdapter;
    /**
     * Read from the "id" extra and sent as-is to fetchStagingDetails.
     */
    private int mId;

    /**
     * Builds the extras callers pass when starting this activity; getBundleExtras reads back the
     * same "id" key.
     */
    public static Bundle buildBundle(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mId = extras.getInt("id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills mToolbar, mRv and the header text views from this activity's
        // views.
        ButterKnife.bind(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading state is tied to the period list view.
        return ButterKnife.findById(this, R.id.rvStaging);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_staging_details;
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
    protected void initView(Bundle savedInstanceState) {
        mStagingDetailsAdapter = new StagingDetailsAdapter();
        // openLoadAnimation animates rows as they appear in the list.
        mStagingDetailsAdapter.openLoadAnimation();
        mRv.setAdapter(mStagingDetailsAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                new ColorDrawable(getResources().getColor(R.color.line)));
        dividerItemDecoration.setDividerHeight(1);
        mRv.addItemDecoration(dividerItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(StagingDetailsActivity.this));
        getData();
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("分期明细");
    }

    private void getData() {
        TravelApiClient.fetchStagingDetails(mId).compose(bindToLifecycle()).subscribe(new ResponseObserver<StagingDetails>() {
            @Override
            public void onPrepare() {
                toggleShowLoading(true, "load...");
            }

            @Override
            public void onError(ErrorThrowable ex) {
                // On failure only the loading state is cleared and the message toasted; unlike the
                // repayment record screen, no retry view is offered.
                toggleShowLoading(false, "load...");
                ToastUtils.show(ex.msg);
            }

            @Override
            public void onSuccess(StagingDetails response) {
                toggleShowLoading(false, "load...");
                mTvTourName.setText(response.travelName + "");
                mTvDate.setText(response.goDate + "");
                // The order number is shown after a fixed label prefix.
                mTvOrderNumber.setText("订单号: " + response.orderSn);
                // A null or empty periodItemList leaves the adapter unchanged; no empty view is
                // set here.
                if (null != response.periodItemList && response.periodItemList.size() > 0)
                    mStagingDetailsAdapter.setNewData(response.periodItemList);
            }
        });
    }

}
