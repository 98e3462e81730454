/*
 * Shows one staging transaction fetched by id. buildBundle puts the id under "id", getBundleExtras
 * reads it into mId, and initView calls getData. getData subscribes to
 * TravelApiClient.fetchStagingInfo, bound to the activity lifecycle. The observer toggles the
 * loading view, fills the text fields on success, and on error shows a view whose click retries
 * getData.
 */
package com.drabevo.tourism.ui.my.staging;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.Staging;

public class TransactionDetailsActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.tvMoney) TextView mTvMoney;
  @BindView(R.id.tvStatus) TextView mTvStatus;
  @BindView(R.id.tvPayWay) TextView mTvPayWay;
  @BindView(R.id.tvRepaymentTime) TextView mTvRepaymentTime;
  @BindView(R.id.tvSerialNumber) TextView mTvSerialNumber;
  @BindView(R.id.tvRepaymentStatement) TextView mTvRepaymentStatement;
  private int mId;


  /**
   * The key "id" must match the one getBundleExtras reads. Bundle.getInt returns 0 when the key is
   * absent.
   */
  public static Bundle buildBundle(int id) {
    Bundle bundle = new Bundle();
    bundle.putInt("id", id);
    return bundle;
  }

  @Override protected void getBundleExtras(Bundle extras) {
    mId = extras.getInt("id");
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_transaction_details;
  }

  @Override protected void initView(Bundle savedInstanceState) {
    getData();
  }

  @Override protected TransitionMode getOverridePendingTransitionMode() {
    return null;
  }

  @Override protected boolean toggleOverridePendingTransition() {
    return false;
  }

  /**
   * The loading, error and network views are laid over the window's content root.
   */
  @Override protected View getLoadingTargetView() {
    return ButterKnife.findById(this, android.R.id.content);
  }

  @Override protected void initToolbar() {
    if (mToolbar != null) {
      setSupportActionBar(mToolbar);
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      setTitle("交易明细");
    }
  }

  private void getData() {
    // bindToLifecycle ends the subscription with the activity's lifecycle, so the callbacks stop
    // once the activity is torn down.
    TravelApiClient.fetchStagingInfo(mId).compose(bindToLifecycle()).subscribe(new ResponseObserver<Staging>() {
      @Override public void onPrepare() {
        toggleShowLoading(true, "load...");
      }

      @Override public void onError(ErrorThrowable throwable) {
        toggleShowLoading(false, "load...");
        // Only an error code equal to 0x00010101 shows the network-error view. Any other code
        // shows the generic error view with an empty message, and both retry by calling getData.
        if (throwable.code == ErrorCodes.ERROR_NO_NETWORK) {
          toggleNetworkError(true, v -> getData());
        } else {
          toggleShowError(true, "", v -> getData());
        }
        Log.d("result", throwable.msg + "");
      }

      @Override public void onSuccess(Staging staging) {
        toggleShowLoading(false, "load...");
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        mTvMoney.setText(staging.amount + "");
        mTvStatus.setText(staging.statusCh + "");
        mTvPayWay.setText(staging.paymentMethod + "");
        mTvRepaymentTime.setText(staging.paymentDate + "");
        mTvSerialNumber.setText(staging.sn + "");
        StringBuffer stringBuffer = new StringBuffer();
        // Each entry is followed by a newline, so the entries "a" and "b" give "a\nb\n". With no
        // entries, the statement view keeps its current text.
        if (staging.introduces != null && staging.introduces.size() > 0) {
          for (String introduce : staging.introduces) {
            stringBuffer.append(introduce).append("\n");
          }
          mTvRepaymentStatement.setText(stringBuffer + "");
        }
      }
    });
  }
}
