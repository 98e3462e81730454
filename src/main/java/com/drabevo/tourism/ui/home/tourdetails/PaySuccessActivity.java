/*
 * Shows the payment-completed page and offers two ways onward: the order's details or the order's
 * group chat. The order arrives as a serialized RechargeOrderInfo under the key written by
 * buildBundle. It is read in getBundleExtras and used only when one of the two buttons is tapped.
 */
package com.drabevo.tourism.ui.home.tourdetails;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.model.RechargeOrderInfo;
import com.drabevo.tourism.ui.my.order.OrderDetailsActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private RechargeOrderInfo mRechargeOrderInfo;

    /**
     * Callers build the launch extras here so the key matches the one getBundleExtras reads back.
     */
    public static Bundle buildBundle(RechargeOrderInfo rechargeOrderInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("rechargeOrderInfo", rechargeOrderInfo);
        return bundle;
    }

    /**
     * 在此方法里 获取Activity跳转过来时,Intent携带的参数
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads from the activity's own intent rather than from the extras argument; the key must
        // match buildBundle.
        mRechargeOrderInfo = (RechargeOrderInfo) getIntent().getExtras().getSerializable("rechargeOrderInfo");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("付款完成");
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @OnClick({R.id.btnOrderDetails, R.id.btnGoChat})
    public void onClick(View view) {
        switch (view.getId()) {
            // finish is called before the next page is started. It only marks this activity to
            // close, so the start call that follows still runs and Back does not return here.
            case R.id.btnOrderDetails:
                MobclickAgent.onEvent(mContext,"kandingdan");
                finish();
                ActivityNavigator.startActivityWithExtras(this, OrderDetailsActivity.class, OrderDetailsActivity.buildBundle(mRechargeOrderInfo.orderId));
                break;
            // Same order of steps as above, but it opens the chat for the order's group id.
            case R.id.btnGoChat:
                MobclickAgent.onEvent(mContext,"tuanliao");
                finish();
                ActivityNavigator.startActivityWithExtras(this, ChatActivity.class, ChatActivity.buildBundle(mRechargeOrderInfo.emChatGroupId, ChatActivity.CHAT_TYPE_GROUP));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the share API instance obtained for this activity once the activity is being
        // destroyed.
        UMShareAPI.get(this).release();
    }
}
