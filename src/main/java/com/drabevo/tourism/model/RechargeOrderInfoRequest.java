/*
 * Request body for creating a recharge order: a reference id, an amount, a channel and a type,
 * with the shared AppConfig.head and the current access token attached.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class RechargeOrderInfoRequest extends BaseRequest {
    @SerializedName("referenceId")
    public String referenceId;
    /**
     * tranAmt is sent as a JSON number written from a double. Gson writes 0.1 as 0.1, but a
     * computed sum such as 0.1 + 0.2 arrives as 0.30000000000000004.
     */
    @SerializedName("tranAmt")
    public double tranAmt;
    @SerializedName("tranChannel")
    public String tranChannel;
    @SerializedName("tranType")
    public String tranType;

    public RechargeOrderInfoRequest(String referenceId, double tranAmt, String tranChannel, String tranType) {
        this.referenceId = referenceId;
        this.tranAmt = tranAmt;
        this.tranChannel = tranChannel;
        this.tranType = tranType;

        head = AppConfig.head;
        //填充toke
        AccessTokenInfo tInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (tInfo != null && !TextUtils.isEmpty(tInfo.accessToken)) {
            head.token = tInfo.accessToken;
        }
    }
}
