/*
 * Lets the user attach one of the passed orders to the picked photos before writing the note. The
 * photo event and the order list both come in through the intent. The list fills the adapter, or
 * an empty view is shown when there are no orders. Tapping a row opens that tour's details and
 * ticking its checkbox selects it. Next or Skip then forwards the photos to ReleaseShareActivity,
 * with or without the selected order's id, and closes this screen.
 */
package com.drabevo.tourism.ui.journey;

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
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.model.Order;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.view.adapter.SelectOrderAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

import java.io.Serializable;
import java.util.List;

/**
 * 选择订单
 *
 */
public class SelectOrderActivity extends BaseActivity {


  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tvRight)
  TextView mTvRight;
  @BindView(R.id.rv)
  RecyclerView mRv;
  private ImageMultipleResultEvent mImageMultipleResultEvent;
  private SelectOrderAdapter mSelectOrderAdapter;
  private List<Order> mOrderList;
  private View mEmptyViewGroud;

  /**
   * The list is cast to Serializable for the bundle, so the list passed in must be a serializable
   * implementation such as ArrayList, or the cast throws.
   */
  public static Bundle buildBundle(ImageMultipleResultEvent imageMultipleResultEvent, List<Order> orderList) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("imageMultipleResultEvent", imageMultipleResultEvent);
    bundle.putSerializable("orderList", (Serializable) orderList);
    return bundle;
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    mImageMultipleResultEvent = (ImageMultipleResultEvent) getIntent().getSerializableExtra("imageMultipleResultEvent");
    // Unchecked cast back to the list written by buildBundle; it may be null, which getData treats
    // as no orders.
    mOrderList = (List<Order>) getIntent().getSerializableExtra("orderList");
  }

  @Override
  protected View getLoadingTargetView() {
    return ButterKnife.findById(this, android.R.id.content);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    mSelectOrderAdapter = new SelectOrderAdapter(true);
    mSelectOrderAdapter.openLoadAnimation();
    mRv.setAdapter(mSelectOrderAdapter);
    // Inflated against the list's parent for layout params but not attached; it appears only
    // through setEmptyView.
    mEmptyViewGroud = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRv.getParent(), false);
    TextView tvContent = mEmptyViewGroud.findViewById(R.id.tvEmptyContent);
    tvContent.setText("暂无订单");
    DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, new ColorDrawable(getResources().getColor(R.color.white)));
    itemDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_15));
    mRv.addItemDecoration(itemDecoration);
    mRv.setLayoutManager(new LinearLayoutManager(this));
    mRv.addOnItemTouchListener(new SimpleClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Checks that there is data before indexing by position.
        if(mSelectOrderAdapter.getData() != null && mSelectOrderAdapter.getData().size() > 0){
          ActivityNavigator.startActivityWithExtras(SelectOrderActivity.this,NewTourDetailsActivity.class,
                  NewTourDetailsActivity.buildBundle(mSelectOrderAdapter.getData().get(position).travelInfo.id));
        }
      }

      @Override
      public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

      }

      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId() == R.id.cbSelect){
          // The adapter holds the selection; getSelectedPosition returns -1 until a checkbox is
          // ticked.
          mSelectOrderAdapter.setSelectedPosition(position);
        }
      }

      @Override
      public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

      }
    });

    getData();

  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_select_order;
  }

  @Override
  protected void initToolbar() {
    if (mToolbar != null) {
      setSupportActionBar(mToolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle("选择订单");
      // The right toolbar text is the skip action handled in onClick.
      mTvRight.setText("跳过");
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


  @OnClick({R.id.tvNext, R.id.tvRight})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvRight:
        // Skip forwards only the photos, so ReleaseShareActivity uploads with order id 0.
        ActivityNavigator.startActivityWithExtras(mContext,ReleaseShareActivity.class,
                ReleaseShareActivity.buildBundle(mImageMultipleResultEvent));
        finish();
        break;
      case R.id.tvNext:
        // -1 means no order has been ticked yet.
        if(mSelectOrderAdapter.getSelectedPosition() == -1){
          ToastUtils.showToast("还没有选择呢!");
        }else{
          // The selected order's id goes into the bundle, and finish removes this screen, so going
          // back from the next screen does not return here.
          Order order = mSelectOrderAdapter.getData().get(mSelectOrderAdapter.getSelectedPosition());
          ActivityNavigator.startActivityWithExtras(mContext,ReleaseShareActivity.class,
                  ReleaseShareActivity.buildBundle(mImageMultipleResultEvent,order.id));
          finish();
        }
        break;
    }

  }

  private void getData() {
    // A null list and an empty list both fall back to the empty view.
    if (mOrderList != null && mOrderList.size() > 0) {
      mSelectOrderAdapter.setNewData(mOrderList);
    } else {
      mSelectOrderAdapter.setEmptyView(mEmptyViewGroud);
    }
  }
}
