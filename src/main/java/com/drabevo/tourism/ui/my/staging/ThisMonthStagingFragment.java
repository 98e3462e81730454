/*
 * Shows the current month's staging bills from a MyStaging passed in through the fragment
 * arguments, with the order count and total above the list. newInstance stores the object under
 * "myStaging", and initView reads it back through getExtra before anything else touches
 * mMyStaging. When the list is null or empty, initView hides the info block and shows an empty
 * view instead. Child taps on a row open either the staging details by periodId or the tour
 * details by travelId.
 */
package com.drabevo.tourism.ui.my.staging;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.model.MyStaging;
import com.drabevo.tourism.model.Staging;
import com.drabevo.tourism.model.event.GoHomeEvent;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.view.adapter.ThisMonthStagingAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class ThisMonthStagingFragment extends BaseFragment {

  @BindView(R.id.rv) RecyclerView mRv;
  @BindView(R.id.tvOrderCount) TextView mTvOrderCount;
  @BindView(R.id.tvOrderTotal) TextView mTvOrderTotal;
  @BindView(R.id.llStagingInfo) LinearLayout mLlStagingInfo;
  private ThisMonthStagingAdapter mThisMonthStagingAdapter;

  private MyStaging mMyStaging;

  /**
   * The key "myStaging" must match the one getExtra reads, and putSerializable requires MyStaging
   * to be Serializable.
   */
  public static ThisMonthStagingFragment newInstance(MyStaging myStaging) {
    ThisMonthStagingFragment thisMonthStagingFragment = new ThisMonthStagingFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("myStaging", myStaging);
    thisMonthStagingFragment.setArguments(bundle);
    return thisMonthStagingFragment;
  }

  /**
   * Precondition: the fragment was built through newInstance, so the arguments bundle holds the
   * "myStaging" entry.
   */
  private void getExtra() {
    mMyStaging = (MyStaging) getArguments().getSerializable("myStaging");
  }



  @Override protected void initView(View rootView) {
    getExtra();
    // The view is inflated against the RecyclerView's parent for layout params but not attached
    // (false), because setEmptyView attaches it to the adapter later.
    View emptyView =
        getActivity().getLayoutInflater().inflate(R.layout.layout_staging_empty_view,
            (ViewGroup) mRv.getParent(), false);
    // The button finishes the hosting activity, then posts GoHomeEvent on the default bus for any
    // subscriber.
    emptyView.findViewById(R.id.btnGo).setOnClickListener(v -> {
      getActivity().finish();
      EventBus.getDefault().post(new GoHomeEvent());
    });
    mThisMonthStagingAdapter = new ThisMonthStagingAdapter();
    mRv.setAdapter(mThisMonthStagingAdapter);

    // A null list and an empty list both count as having no bills.
    if (mMyStaging.billInfoNow != null && mMyStaging.billInfoNow.size() > 0) {
      mThisMonthStagingAdapter.setNewData(mMyStaging.billInfoNow);
    } else {
      mLlStagingInfo.setVisibility(View.GONE);
      mThisMonthStagingAdapter.setEmptyView(emptyView);
    }

    // The count is padded with a space on each side, so a count of 3 shows " 3 ".
    mTvOrderCount.setText(" " + mMyStaging.count + " ");
    mTvOrderTotal.setText(mMyStaging.orderTotals + " ");

    mRv.setLayoutManager(new LinearLayoutManager(getContext()));
    mRv.setFocusable(false);
    // The divider drawable is transparent, so the decoration only adds dimen_15 of vertical space
    // between items.
    DividerItemDecoration decoration =
        new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
            new ColorDrawable(getResources().getColor(R.color.transparent)));
    decoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_15));
    mRv.addItemDecoration(decoration);

    // Only child clicks are handled, and the other three callbacks do nothing. The position
    // indexes the adapter's data list, which was filled from billInfoNow.
    mRv.addOnItemTouchListener(new SimpleClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Staging item = mThisMonthStagingAdapter.getData().get(position);
        switch (view.getId()) {
          case R.id.tvCheckStaging:
            ActivityNavigator.startActivityWithExtras(mContext, StagingDetailsActivity.class,
                StagingDetailsActivity.buildBundle(item.periodId));
            break;
          case R.id.tvTourName:
            ActivityNavigator.startActivityWithExtras(getActivity(), NewTourDetailsActivity.class,
                NewTourDetailsActivity.buildBundle(item.travelId));
            break;
          default:
            break;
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
  }

  @Override protected int getContentViewID() {
    return R.layout.fragment_this_month_staging;
  }

  @Override protected View getLoadingTargetView() {
    return null;
  }
}
