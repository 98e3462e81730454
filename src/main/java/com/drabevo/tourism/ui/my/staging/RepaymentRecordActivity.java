/*
 * Lists the user's past repayments. initView prepares an empty-state view and sets up the
 * RecyclerView with a divider and a row click that opens TransactionDetailsActivity for that row's
 * bill, then calls getData. getData fetches the records and shows loading, then either an error
 * view with a retry that calls getData again, the list, or the empty view.
 */
package com.drabevo.tourism.ui.my.staging;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.RepaymentRecordResponse;
import com.drabevo.tourism.view.adapter.RepaymentRecordAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

public class RepaymentRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private RepaymentRecordAdapter mRepaymentRecordAdapter;
    /**
     * Inflated once in initView but not attached; the adapter shows it only when a fetch returns
     * no records.
     */
    private View emptyViewGroud;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_repayment_record;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, error and network-error states are tied to the list view itself.
        return ButterKnife.findById(this, R.id.rv);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle bundle) {
        // The parent is passed only for layout params; attachToRoot false leaves it to the adapter
        // to decide when the view appears.
        emptyViewGroud = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRv.getParent(), false);
        TextView tvContent = emptyViewGroud.findViewById(R.id.tvEmptyContent);
        tvContent.setText("暂无还款记录");
        mRepaymentRecordAdapter = new RepaymentRecordAdapter();
        mRv.setAdapter(mRepaymentRecordAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setFocusable(false);
        // The divider is drawn in the line color from resources.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                new ColorDrawable(getResources().getColor(R.color.line)));
        dividerItemDecoration.setDividerHeight(1);
        mRv.addItemDecoration(dividerItemDecoration);
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, and that row's billId goes
                // through TransactionDetailsActivity.buildBundle.
                ActivityNavigator.startActivityWithExtras(mContext, TransactionDetailsActivity.class, TransactionDetailsActivity.buildBundle(mRepaymentRecordAdapter.getData().get(position).billId));
            }
        });
        getData();
    }

    /**
     * No custom transition: the mode is null and the toggle below returns false.
     */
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
        getSupportActionBar().setTitle("还款记录");
    }

    private void getData() {
        // bindToLifecycle ends the request with the activity, so callbacks stop once it is
        // destroyed.
        TravelApiClient.fetchRepaymentRecords().compose(bindToLifecycle()).subscribe(new ResponseObserver<RepaymentRecordResponse>() {
            @Override
            public void onPrepare() {
                toggleShowLoading(true, "load...");
            }

            @Override
            public void onError(ErrorThrowable ex) {
                toggleShowLoading(false, "load...");
                // 65793: network error code
                if (ex.code == ErrorCodes.ERROR_NO_NETWORK) {
                    // Both retry handlers rerun getData. The network case gets the network view;
                    // every other code gets the generic error view with empty text.
                    toggleNetworkError(true, view -> getData());
                } else {
                    toggleShowError(true, "", view -> getData());
                }
                // ex.msg is toasted in both cases.
                ToastUtils.show(ex.msg);
            }

            @Override
            public void onSuccess(RepaymentRecordResponse response) {
                toggleShowLoading(false, "load...");
                // A null or empty rePaymentInfo keeps the adapter's previous data and only sets
                // the empty view; a non-empty list replaces the data.
                if (null != response.rePaymentInfo && response.rePaymentInfo.size() > 0) {
                    mRepaymentRecordAdapter.setNewData(response.rePaymentInfo);
                } else {
                    mRepaymentRecordAdapter.setEmptyView(emptyViewGroud);
                }
            }
        });
    }
}
