/*
 * Request body asking the server to send an SMS to a mobile number for a given type. Its
 * constructor takes the head from AppConfig and puts the saved access token in it when one exists.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class SendSmsRequest extends BaseRequest {
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("type")
    public String type;

    public SendSmsRequest(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;

        head = AppConfig.head;
        //填充toke
        AccessTokenInfo tInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (tInfo != null && !TextUtils.isEmpty(tInfo.accessToken)) {
            head.token = tInfo.accessToken;
        }
    }
}
