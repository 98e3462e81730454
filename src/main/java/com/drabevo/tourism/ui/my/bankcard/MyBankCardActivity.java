/*
 * Shows the user's bound bank card, or an empty notice, and opens AddBankCardActivity to add or
 * change a card. getData fetches the card through fetchBankCards. It shows a loading state, or a
 * network error or general error with a retry that calls getData again. A response with a non-null
 * idCard counts as a bound card. The page stays subscribed to EventBus between onCreate and
 * onDestroy and reloads on AddOrChangeBankEvent, which AddBankCardActivity posts after a
 * successful add or change.
 */
package com.drabevo.tourism.ui.my.bankcard;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.MyBank;
import com.drabevo.tourism.model.event.AddOrChangeBankEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 我的银行卡页面
 */
public class MyBankCardActivity extends BaseActivity {
  @BindView(R.id.btnAddOrChangeBank)
  Button mBtnAddOrChangeBank;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tvEmptyContent)
  TextView mTvEmptyContent;
  @BindView(R.id.llBank)
  LinearLayout mLlBank;
  @BindView(R.id.tvBankName)
  TextView mTvBankName;
  @BindView(R.id.tvBankCardType)
  TextView mTvBankCardType;
  @BindView(R.id.tvBankCardNo)
  TextView mTvBankCardNo;
  @BindView(R.id.ivBankLogo)
  ImageView mIvBankLogo;
  /**
   * Last response that held a card; it stays null until then. It supplies the holder name and ID
   * passed to the change form.
   */
  private MyBank mMyBank;

  @Override
  protected boolean toggleOverridePendingTransition() {
    return false;
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_my_bank_card;
  }

  @Override
  protected TransitionMode getOverridePendingTransitionMode() {
    return null;
  }

  @Override
  protected View getLoadingTargetView() {
    // The view with ID ll is where the loading and error states are shown.
    return ButterKnife.findById(this, R.id.ll);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    mBtnAddOrChangeBank.setOnClickListener(v -> {
      // Extras are passed only when the user is flagged bound and a card has been loaded.
      // Otherwise the form opens without extras, and its name and ID fields start as null.
      if (UserManager.getInstance().getUser().isBindingBankCard && mMyBank != null) {
        ActivityNavigator.startActivityWithExtras(mContext, AddBankCardActivity.class,
            AddBankCardActivity.buildBundle(mMyBank.realname, mMyBank.idCard));
      } else {
        ActivityNavigator.startActivity(mContext, AddBankCardActivity.class);
      }
    });
    // The first load runs as soon as the views are set up.
    getData();
  }

  @Override
  protected void getBundleExtras(Bundle extras) {

  }

  @Override
  protected void initToolbar() {
    if (mToolbar != null) {
      setSupportActionBar(mToolbar);
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      setTitle("我的银行卡");
    }
  }

  private void getData() {
    TravelApiClient.fetchBankCards()
        .compose(bindToLifecycle())
        .subscribe(new ResponseObserver<MyBank>() {
          @Override
          public void onPrepare() {
            toggleShowLoading(true, "load...");
          }

          @Override
          public void onError(ErrorThrowable e) {
            // A missing network gets its own screen and any other failure gets a general error.
            // Both retry through getData.
            if (e.code == ErrorCodes.ERROR_NO_NETWORK) {
              toggleNetworkError(true, v -> getData());
            } else {
              toggleShowError(true, "", v -> getData());
            }
            Log.d("result", e.msg + "");
          }

          @Override
          public void onSuccess(MyBank response) {
            // Loading is switched off here on success; the error paths replace it with an error
            // view instead.
            toggleShowLoading(false, "load...");
            // idCard decides whether a card exists; a response with a null idCard shows the empty
            // notice.
            if (response.idCard != null) {
              mMyBank = response;
              mTvBankName.setText(response.bankName + "");
              mTvBankCardNo.setText(response.bankCardNo + "");
              mTvBankCardType.setText(response.bankCardType + "");
              ImageLoader.loadImage(mIvBankLogo, response.bankLogo);
              mLlBank.setVisibility(View.VISIBLE);
              mTvEmptyContent.setVisibility(View.GONE);
              // The button label follows the state: change when a card exists, add when none does.
              mBtnAddOrChangeBank.setText("更换银行卡");
            } else {
              mLlBank.setVisibility(View.GONE);
              mTvEmptyContent.setVisibility(View.VISIBLE);
              mBtnAddOrChangeBank.setText("添加银行卡");
            }

          }
        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered for the whole life of the page, so the event that AddBankCardActivity posts
    // while on top of it is delivered.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    // Unsubscribed before super.onDestroy, so no event reaches a page that is being torn down.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Delivered on the main thread because the reload it triggers ends up updating views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshEvent(AddOrChangeBankEvent event) {
    getData();
  }
}
