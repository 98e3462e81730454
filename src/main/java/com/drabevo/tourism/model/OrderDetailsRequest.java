/*
 * Builds an order details request for one order id with the app-wide head and the stored access
 * token when present.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

/**
 * 订单
 */

public class OrderDetailsRequest extends BaseRequest {


    public OrderDetailsRequest(int orderId) {
        this.orderId = orderId;
        // head is the shared AppConfig.head object, so setting its token affects every holder.
        head = AppConfig.head;
        AccessTokenInfo accessTokenInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            head.token = accessTokenInfo.accessToken;
        }
    }

    /**
     * Declared after the constructor but with no initializer, so the constructor's value is the
     * one sent.
     */
    @SerializedName("orderId")
    public int orderId;
}
