package com.drabevo.tourism.ui.home.tourdetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.Traveller;
import com.drabevo.tourism.model.TravellerResponse;
import com.drabevo.tourism.view.adapter.FrequentFlyerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's frequent travellers: list, add (AddFrequentFlyerActivity), edit (from the row) and
 * delete. In order mode (isOrder) only travellers with the tour's id type are listed, the ones
 * already on the order come checked, and "确定" hands the checked ones back as
 * "selectTravellerList".
 */
public class FrequentFlyerActivity extends BaseActivity {

    private static final int REQUEST_CODE_TRAVELLER = 17;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.btnSure)
    Button mBtnSure;
    /**
     * Read by FrequentFlyerAdapter to show the check boxes.
     */
    public boolean isOrder;
    private String mIdType;
    private List<Traveller> mSelectedList;
    private FrequentFlyerAdapter mFrequentFlyerAdapter;

    public static Bundle buildBundle(boolean isOrder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOrder", isOrder);
        return bundle;
    }

    public static Bundle buildBundle(boolean isOrder, String idType, List<Traveller> selectTravellerList) {
        Bundle bundle = buildBundle(isOrder);
        bundle.putString("idType", idType);
        bundle.putSerializable("selectTravellerList", new ArrayList<>(selectTravellerList));
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        isOrder = extras.getBoolean("isOrder");
        mIdType = extras.getString("idType", "");
        mSelectedList = (List<Traveller>) extras.getSerializable("selectTravellerList");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_frequent_flyer;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRv;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBtnSure.setVisibility(isOrder ? View.VISIBLE : View.GONE);
        mFrequentFlyerAdapter = new FrequentFlyerAdapter();
        mRv.setAdapter(mFrequentFlyerAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRv.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tvEmptyContent)).setText("暂无常用旅客");
        mFrequentFlyerAdapter.setEmptyView(emptyView);
        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ibtDelete) {
                    deleteTraveller(mFrequentFlyerAdapter.getData().get(position));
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
        TravelApiClient.fetchTravellers(mIdType)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<TravellerResponse>() {
                    @Override
                    public void onPrepare() {
                        toggleShowLoading(true, "load...");
                    }

                    @Override
                    public void onError(ErrorThrowable e) {
                        toggleShowLoading(false, "load...");
                        ToastUtils.show(e.msg);
                    }

                    @Override
                    public void onSuccess(TravellerResponse response) {
                        toggleShowLoading(false, "load...");
                        List<Traveller> travellers = response.travellerList != null ? response.travellerList : new ArrayList<>();
                        if (mSelectedList != null) {
                            for (Traveller traveller : travellers) {
                                for (Traveller selected : mSelectedList) {
                                    if (selected.id == traveller.id) {
                                        traveller.isSelect = true;
                                    }
                                }
                            }
                        }
                        mFrequentFlyerAdapter.setNewData(travellers);
                    }
                });
    }

    private void deleteTraveller(Traveller traveller) {
        TravelApiClient.deleteTraveller(traveller.id)
                .compose(bindToLifecycle())
                .subscribe(getSubscribe(R.string.deleteIng, result -> {
                    ToastUtils.show(R.string.deleteSuccess);
                    mFrequentFlyerAdapter.getData().remove(traveller);
                    mFrequentFlyerAdapter.notifyDataSetChanged();
                }));
    }

    @OnClick({R.id.tvRight, R.id.btnSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                ActivityNavigator.startActivityForResult(this, AddFrequentFlyerActivity.class,
                        AddFrequentFlyerActivity.buildBundle(null, mIdType), REQUEST_CODE_TRAVELLER);
                break;
            case R.id.btnSure:
                ArrayList<Traveller> selected = new ArrayList<>();
                for (Traveller traveller : mFrequentFlyerAdapter.getData()) {
                    if (traveller.isSelect) {
                        selected.add(traveller);
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("selectTravellerList", selected));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TRAVELLER && resultCode == RESULT_OK) {
            // An edited traveller keeps its check; the list is read again from the server.
            mSelectedList = new ArrayList<>();
            for (Traveller traveller : mFrequentFlyerAdapter.getData()) {
                if (traveller.isSelect) {
                    mSelectedList.add(traveller);
                }
            }
            getData();
        }
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(isOrder ? "选择出行人" : "常用旅客");
        }
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }
}
