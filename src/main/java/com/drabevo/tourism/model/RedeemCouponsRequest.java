/*
 * Request body carrying a single password value for redeeming coupons, built with the shared
 * AppConfig.head and, when a non-empty token is stored, that access token written into it.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class RedeemCouponsRequest extends BaseRequest {
    @SerializedName("password")
    public String password;

    public RedeemCouponsRequest(String password) {
        this.password = password;

        head = AppConfig.head;
        //填充toke
        AccessTokenInfo tInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (tInfo != null && !TextUtils.isEmpty(tInfo.accessToken)) {
            head.token = tInfo.accessToken;
        }
    }
}
