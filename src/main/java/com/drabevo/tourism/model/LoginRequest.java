/*
 * Builds a login request from a mobile number and SMS code, reusing the app-wide head and adding
 * the stored access token when one exists.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class LoginRequest extends BaseRequest {


    @SerializedName("mobile")
    public String mobile;
    @SerializedName("smsCode")
    public String smsCode;

    public LoginRequest(String mobile, String smsCode) {
        this.mobile = mobile;
        this.smsCode = smsCode;
        head = AppConfig.head;
        // The token is written only when stored info exists and its accessToken is non-empty;
        // otherwise the shared head keeps its current token.
        AccessTokenInfo accessTokenInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            head.token = accessTokenInfo.accessToken;
        }
    }
}
