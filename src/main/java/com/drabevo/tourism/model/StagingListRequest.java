/*
 * Request body asking for staging options for one travel, one travel specification and a date
 * string, with the shared AppConfig.head and the stored access token attached.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class StagingListRequest extends BaseRequest {
    @SerializedName("travelSpecificationId")
    public int travelSpecificationId;
    @SerializedName("travelId")
    public int travelId;
    @SerializedName("date")
    public String date;

    /**
     * The constructor takes travelId before travelSpecificationId; both are ints, so swapping them
     * still compiles.
     */
    public StagingListRequest(int travelId, int travelSpecificationId, String date) {
        this.travelId = travelId;
        this.travelSpecificationId = travelSpecificationId;
        this.date = date;

        head = AppConfig.head;
        //填充toke
        AccessTokenInfo tInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (tInfo != null && !TextUtils.isEmpty(tInfo.accessToken)) {
            head.token = tInfo.accessToken;
        }
    }
}
