/*
 * Builds a paged coupon list request for one trip id, holding the travel id and a Pageable, and
 * attaching the app-wide head with the stored access token when present.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class OrderCouponListRequest extends BaseRequest {

    @SerializedName("travelId")
    public int travelId;
    @SerializedName("pageable")
    public Pageable pageable;

    public OrderCouponListRequest(int pageNumber, int pageSize, int travelId) {
        this.travelId = travelId;
        pageable = new Pageable(pageNumber, pageSize);
        // The head is the shared AppConfig.head object, so the token written below also changes it
        // for other requests.
        head = AppConfig.head;
        AccessTokenInfo accessTokenInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            head.token = accessTokenInfo.accessToken;
        }
    }
}
