package com.drabevo.tourism.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabevo.tourism.model.WXRechargeResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen that pays: the WeChat answer (WXRechargeResultEvent from WXPayEntryActivity) and the
 * wallet app's answer (request 528 of AppUtils.payWithWallet) both end in onPaySuccess or
 * onPayFail. Registered with EventBus from create to destroy, since the answers arrive while the
 * payment screen is in front.
 */
public abstract class BasePayActivity extends BaseActivity {

    /**
     * The request code AppUtils.payWithWallet starts the wallet app with.
     */
    public static final int REQUEST_CODE_WALLET_PAY = 528;

    public abstract void onPaySuccess();

    public abstract void onPayFail(String msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRechargeResult(WXRechargeResultEvent event) {
        if (event.errCode == BaseResp.ErrCode.ERR_OK) {
            onPaySuccess();
        } else {
            onPayFail(TextUtils.isEmpty(event.errStr) ? "支付未完成" : event.errStr);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_WALLET_PAY) {
            if (resultCode == Activity.RESULT_OK) {
                onPaySuccess();
            } else {
                onPayFail("支付未完成");
            }
        }
    }
}
