/*
 * Lists the installments held in a MyStaging passed through the fragment's arguments. If there are
 * none, it shows an empty page whose button closes the host activity and posts GoHomeEvent.
 * newInstance stores the MyStaging under the key "myStaging", and initView reads it back, fills
 * the adapter and sets up the list. A tap on a row's period date opens StagingDetailsActivity for
 * that row's periodId.
 */
package com.drabevo.tourism.ui.my.staging;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.model.MyStaging;
import com.drabevo.tourism.model.Staging;
import com.drabevo.tourism.model.event.GoHomeEvent;
import com.drabevo.tourism.view.adapter.AllStagingAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link AllStagingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AllStagingFragment extends BaseFragment {
    @Override
    protected View getLoadingTargetView() {
        // Returns null, so this fragment supplies no target view for loading states.
        return null;
    }

    public AllStagingFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.rv)
    RecyclerView mRv;

    private MyStaging mMyStaging;
    private AllStagingAdapter mAllStagingAdapter;

    /**
     *
     * @return A new instance of fragment AllStagingFragment.
     */
    public static AllStagingFragment newInstance(MyStaging myStaging) {
        AllStagingFragment fragment = new AllStagingFragment();
        Bundle args = new Bundle();
        // The MyStaging is stored as a Serializable under the same key that getExtra reads back.
        args.putSerializable("myStaging", myStaging);
        fragment.setArguments(args);
        return fragment;
    }

    private void getExtra(){
        // This needs the arguments set by newInstance. A fragment built only through the empty
        // constructor has no arguments, and this call then throws NullPointerException.
        mMyStaging = (MyStaging) getArguments().getSerializable("myStaging");
    }

    @Override
    protected void initView(View view) {
        getExtra();
        // The empty view is inflated with the RecyclerView's parent so that it gets matching
        // layout params, but it is not attached (false). The adapter attaches it only when it is
        // set as the empty view.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_staging_empty_view, (ViewGroup) mRv.getParent(), false);
        // The host activity is finished first, and the GoHomeEvent post then lets its subscribers
        // take the user home.
        emptyView.findViewById(R.id.btnGo).setOnClickListener(v -> {
            getActivity().finish();
            EventBus.getDefault().post(new GoHomeEvent());
        });
        mAllStagingAdapter = new AllStagingAdapter();
        mRv.setAdapter(mAllStagingAdapter);
        // A null or empty periodInfoAll shows the empty view. Otherwise each entry becomes one
        // row; for example, 3 entries give 3 rows.
        if (mMyStaging.periodInfoAll != null && mMyStaging.periodInfoAll.size() > 0)
            mAllStagingAdapter.setNewData(mMyStaging.periodInfoAll);
        else
            mAllStagingAdapter.setEmptyView(emptyView);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setFocusable(false);
        // A transparent divider with a height of dimen_10 leaves a visible gap between rows
        // instead of a drawn line.
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL
                , new ColorDrawable(getResources().getColor(R.color.transparent)));
        decoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_10));
        mRv.addItemDecoration(decoration);
        // Only child-view clicks act. Whole-row clicks and all long clicks are left empty.
        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Staging staging = mAllStagingAdapter.getData().get(position);
                switch (view.getId()){
                    // A click on the settle button has no action here.
                    case R.id.btnSettle:
                        break;
                    case R.id.tvPeriodDate:
                        if (mAllStagingAdapter.getData() == null || mAllStagingAdapter.getData().size() <= 0) return;
                        // Opens the details screen with the row's periodId, packed into a Bundle
                        // by StagingDetailsActivity.buildBundle.
                        ActivityNavigator.startActivityWithExtras(getActivity(), StagingDetailsActivity.class, StagingDetailsActivity.buildBundle(staging.periodId));
                        break;
                }

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_all_staging;
    }
}
