/*
 * Shows the user's installments by placing one of two fragments in a single container. getData
 * chooses from the current user's bank-card and period flags. When both flags are set, it fetches
 * MyStaging from the server, shows loading and error states, and on success swaps in a new
 * MyStagingFragment. Otherwise it shows NotOpenedStagingFragment without any request. A successful
 * payment posts RefreshMyEvent and runs getData again. An AddOrChangeBankEvent fetches
 * authentication data and shows a verification dialog.
 */
package com.drabevo.tourism.ui.my.staging;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.BasePayActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.MyStaging;
import com.drabevo.tourism.model.event.AddOrChangeBankEvent;
import com.drabevo.tourism.model.event.RefreshMyEvent;
import com.drabevo.tourism.view.dialog.VerificationInfoDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyStagingActivity extends BasePayActivity{
    @Override
    protected View getLoadingTargetView() {
        // Names the fragment container as the view that the loading and error toggles below apply
        // to.
        return ButterKnife.findById(this, R.id.fragment_container);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_travel_wish_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // fragmentManager must be set before getData runs, because getData commits its
        // transactions through it.
        fragmentManager = getSupportFragmentManager();
        getData();
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我的分期");
        // The right-hand text opens RepaymentRecordActivity. getData decides whether it is
        // visible.
        mTvRight.setTextColor(getResources().getColor(R.color.textGrayWhiteColor));
        mTvRight.setOnClickListener(v -> {
            ActivityNavigator.startActivity(mContext, RepaymentRecordActivity.class);
        });
    }

    @Override
    protected BaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    private FragmentManager fragmentManager;
    private MyStagingFragment mMyStagingFragment;


    @BindView(R.id.tvRight)
    TextView mTvRight;

    private NotOpenedStagingFragment mNotOpenedStagingFragment;

    public void getData(){
        // If either flag is false, the not-opened page is shown and no request is made. For
        // example, a bound bank card with isPeriodEnabled false gives NotOpenedStagingFragment and
        // hides tvRight.
        if(!UserManager.getInstance().getUser().isBindingBankCard
                || !UserManager.getInstance().getUser().isPeriodEnabled){ // 未开通分期
            mNotOpenedStagingFragment = new NotOpenedStagingFragment();
            // commitAllowingStateLoss lets the commit run even after state has been saved, for
            // example when the response arrives late. The added fragment may then be lost. It
            // replaces what the container holds: a page shown before, or one restored on a
            // recreation.
            fragmentManager.beginTransaction().replace(R.id.fragment_container, mNotOpenedStagingFragment).show(mNotOpenedStagingFragment).commitAllowingStateLoss();
            mTvRight.setVisibility(View.GONE);
        } else {
            mTvRight.setText("还款记录");
            mTvRight.setVisibility(View.VISIBLE);
            // bindToLifecycle ties the request to the activity's lifecycle, so its callbacks stop
            // once the activity is destroyed.
            TravelApiClient.fetchStaging().compose(bindToLifecycle()).subscribe(new ResponseObserver<MyStaging>() {
                @Override
                public void onPrepare() {
                    toggleShowLoading(true, "load...");
                }

                @Override
                public void onError(ErrorThrowable throwable) {
                    toggleShowLoading(false, "load...");
                    // A missing network gets the network-error state and any other error gets the
                    // generic one. Both retry through getData, which reads the user flags again.
                    if (throwable.code == ErrorCodes.ERROR_NO_NETWORK) {
                        toggleNetworkError(true, v -> getData());
                    } else {
                        toggleShowError(true, "", v -> getData());
                    }
                    Log.d("result", "" + throwable.msg);
                }

                @Override
                public void onSuccess(MyStaging myStaging) {
                    toggleShowLoading(false, "load...");
                    Log.d("result", "数据");
                    mMyStagingFragment = MyStagingFragment.newInstance(myStaging);
                    // Every successful call puts a new fragment in place of the one before, so a
                    // retry or a refresh after payment shows one MyStagingFragment.
                    fragmentManager.beginTransaction().replace(R.id.fragment_container, mMyStagingFragment).show(mMyStagingFragment).commitAllowingStateLoss();
                }
            });
        }
    }

    @Override
    public void onPaySuccess() {
        // RefreshMyEvent goes out before the reload so that other screens can update. getData then
        // fetches the installments again.
        EventBus.getDefault().post(new RefreshMyEvent());
        getData();
        ToastUtils.showToast("还款成功!");
    }

    @Override
    public void onPayFail(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * MAIN thread mode delivers the event on the main thread, where the dialog can be shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(AddOrChangeBankEvent addOrChangeBankEvent) {
        TravelApiClient.fetchAuthentication()
                .compose(bindToLifecycle())
                .subscribe(getNotProSubscribe(authentication ->
                        VerificationInfoDialogFragment.newInstance(authentication).show(getSupportFragmentManager(), "verificationInfoDialogFragment")));
    }
}
