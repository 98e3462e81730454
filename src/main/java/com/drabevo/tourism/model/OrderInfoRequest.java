/*
 * Builds a purchase details request for a trip on a date, with an optional period number and a
 * specification id, plus the app-wide head and the stored access token when present.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

/**
 * 购买用  详情信息
 */

public class OrderInfoRequest extends BaseRequest {

    @SerializedName("date")
    public String date;
    @SerializedName("travelId")
    public int travelId;
    /**
     * periodNum is a boxed Integer so it can hold null, unlike the other int fields.
     */
    @SerializedName("periodNum")
    public Integer periodNum;
    @SerializedName("travelSpecificationId")
    public int travelSpecificationId;

    /**
     * A periodNum of 0 is stored as null, so with Gson's default of skipping nulls (12, date, 0,
     * 3) sends no periodNum key, while 6 is sent as 6.
     */
    public OrderInfoRequest(int travelId, String date, int periodNum, int travelSpecificationId) {
        this.date = date;
        this.travelId = travelId;
        // 为 0 时置空
        this.periodNum = periodNum == 0 ? null : periodNum;
        this.travelSpecificationId = travelSpecificationId;
        head = AppConfig.head;
        AccessTokenInfo accessTokenInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            head.token = accessTokenInfo.accessToken;
        }
    }
}
