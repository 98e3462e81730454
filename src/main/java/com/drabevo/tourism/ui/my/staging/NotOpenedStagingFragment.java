/*
 * Shown when instalments are not yet open. It reuses the travel wish card layout, makes its tips
 * and verify button visible, and stretches the root to fill its parent. The button either starts
 * bank-card binding or, for users with a bound card, fetches authentication data and shows it in a
 * verification dialog.
 */
package com.drabevo.tourism.ui.my.staging;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.ui.my.bankcard.AddBankCardActivity;
import com.drabevo.tourism.view.dialog.VerificationInfoDialogFragment;
import com.umeng.analytics.MobclickAgent;

public class NotOpenedStagingFragment extends BaseFragment {
    @BindView(R.id.tvTips)
    TextView mTvTips;
    @BindView(R.id.tvCheckTips)
    TextView mTvCheckTips;
    @BindView(R.id.btnVerified)
    Button mBtnVerified;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_travel_wish_card;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        mTvTips.setVisibility(View.VISIBLE);
        mTvCheckTips.setVisibility(View.VISIBLE);
        mBtnVerified.setVisibility(View.VISIBLE);
        // The root's layout params are replaced with full-size RelativeLayout params, so the
        // parent this view is placed in has to accept RelativeLayout.LayoutParams.
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @OnClick(R.id.btnVerified)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnVerified:
                MobclickAgent.onEvent(mContext, "xianeshenqing");
                // Branches on the cached user's bank-card flag. Without a card the user goes to
                // AddBankCardActivity with no extras; with one, the authentication request runs.
                if (UserManager.getInstance().getUser().isBindingBankCard) {
                    // bindToLifecycle ends the subscription with this fragment's lifecycle.
                    // getNotProSubscribe wraps the success callback, which shows the result on the
                    // child fragment manager.
                    TravelApiClient.fetchAuthentication().compose(bindToLifecycle()).subscribe(
                            getNotProSubscribe(authentication -> VerificationInfoDialogFragment.newInstance(authentication)
                                    .show(getChildFragmentManager(), "  verificationInfoDialogFragment"))
                    );
                } else {
                    ActivityNavigator.startActivityWithExtras(mContext, AddBankCardActivity.class, null);
                }
                break;
            default:
                break;
        }
    }
}
