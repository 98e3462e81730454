/*
 * Builds a paged order list request for one status, wrapping page number and size in a Pageable
 * and attaching the app-wide head with the stored access token when present.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class MyOrderListRequest extends BaseRequest {

    @SerializedName("status")
    public String status;
    @SerializedName("pageable")
    public Pageable pageable;

    public MyOrderListRequest(int pageNumber, int pageSize, String status) {

        this.status = status;
        pageable = new Pageable(pageNumber, pageSize);
        // Assigning AppConfig.head shares one Head object, so the token set next changes it for
        // every request using that object.
        head = AppConfig.head;
        AccessTokenInfo accessTokenInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            head.token = accessTokenInfo.accessToken;
        }

    }
}
