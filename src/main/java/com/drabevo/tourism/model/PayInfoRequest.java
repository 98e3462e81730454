/*
 * Request body naming a payment plugin, an sn and a type, with the shared AppConfig.head and the
 * current access token attached in the constructor.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class PayInfoRequest extends BaseRequest {

    @SerializedName("paymentPluginId")
    public String paymentPluginId;
    @SerializedName("sn")
    public String sn;
    @SerializedName("type")
    public String type;

    public PayInfoRequest(String paymentPluginId, String sn, String type) {
        this.paymentPluginId = paymentPluginId;
        this.sn = sn;
        this.type = type;
        head = AppConfig.head;
        //填充toke
        AccessTokenInfo tInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        // Without a non-empty stored token, head.token is left unchanged on the shared head rather
        // than cleared.
        if (tInfo != null && !TextUtils.isEmpty(tInfo.accessToken)) {
            head.token = tInfo.accessToken;
        }
    }
}
