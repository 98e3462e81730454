package com.drabevo.tourism.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drabevo.tourism.model.RechargeOrderInfo;
import com.drabevo.tourism.model.WXRechargeResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat payment. Started by the app with the order's payment parameters, it sends the pay request
 * to WeChat; WeChat answers by starting this activity again, and the answer is posted as a
 * WXRechargeResultEvent that BasePayActivity turns into onPaySuccess or onPayFail.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The order being paid; WeChat's answer arrives in a new instance, which reads it from here.
     */
    private static RechargeOrderInfo sPayingOrder;
    private IWXAPI api;

    public static Bundle buildBundle(RechargeOrderInfo rechargeOrderInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("rechargeOrderInfo", rechargeOrderInfo);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RechargeOrderInfo info = getIntent().getExtras() == null ? null
                : (RechargeOrderInfo) getIntent().getExtras().getSerializable("rechargeOrderInfo");
        if (info != null) {
            sPayingOrder = info;
        }
        api = WXAPIFactory.createWXAPI(this, sPayingOrder != null ? sPayingOrder.appId : null);
        if (info != null) {
            api.registerApp(info.appId);
            PayReq req = new PayReq();
            req.appId = info.appId;
            req.partnerId = info.partnerId;
            req.prepayId = info.prepayId;
            req.packageValue = info.packageValue;
            req.nonceStr = info.noncestr;
            req.timeStamp = String.valueOf(info.timestamp);
            req.sign = info.sign;
            // WeChat absent or the request refused: the order stays unpaid.
            if (!api.sendReq(req)) {
                postResult(BaseResp.ErrCode.ERR_UNSUPPORT, "未安装微信,支付未完成");
            }
            finish();
        } else if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            postResult(resp.errCode, resp.errStr);
        }
        finish();
    }

    private void postResult(int errCode, String errStr) {
        WXRechargeResultEvent event = new WXRechargeResultEvent(errCode, errStr);
        event.rechargeOrderInfo = sPayingOrder;
        EventBus.getDefault().post(event);
    }
}
