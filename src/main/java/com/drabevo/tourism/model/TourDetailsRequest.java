/*
 * Request body naming one travel by id, built with the shared AppConfig.head and, when the stored
 * token is non-empty, the access token written into that shared head.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class TourDetailsRequest extends BaseRequest {
    @SerializedName("travelId")
    public int travelId;

    public TourDetailsRequest(int travelId) {
        this.travelId = travelId;

        head = AppConfig.head;
        //填充toke
        AccessTokenInfo tInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (tInfo != null && !TextUtils.isEmpty(tInfo.accessToken)) {
            head.token = tInfo.accessToken;
        }
    }
}
