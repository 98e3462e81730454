/*
 * Builds the request for listing travellers of one id type, taking the header from AppConfig and
 * adding the stored access token when there is one.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class TravellerListRequest extends BaseRequest {
    public TravellerListRequest(String idType) {
        this.idType = idType;
        // Assigns the AppConfig.head object itself, not a copy, so setting token below changes
        // that shared header for every other holder of it.
        this.head = AppConfig.head;

        AccessTokenInfo accessTokenInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken))
            head.token = accessTokenInfo.accessToken;



    }

    @SerializedName(value = "idType")
    public String idType;
}
