/*
 * Request body for creating an order on a travelId and date, with a coupon code, a mobile number,
 * traveller ids, a periodNum and a specification id, stamped with the stored access token.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

import java.util.List;

public class CreateOrderRequest extends BaseRequest {

    @SerializedName("travellers")
    public List<Integer> travellers;
    @SerializedName("date")
    public String date;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("couponCode")
    public String couponCode;
    @SerializedName("travelId")
    public int travelId;
    @SerializedName("periodNum")
    public int periodNum;
    @SerializedName("travelSpecificationId")
    public int travelSpecificationId;
    /**
     * No constructor parameter fills this, so it stays null and, under Gson's defaults, is left
     * out of the JSON unless set afterwards.
     */
    @SerializedName("paymentPluginId")
    public String paymentPluginId;
    
    /**
     * Parameter order is travelId, couponCode, date, mobile; both couponCode and date are strings,
     * so swapped arguments compile without error.
     */
    public CreateOrderRequest(int travelId, String couponCode, String date, String mobile, List<Integer> list, int periodNum, int travelSpecificationId) {
        this.couponCode = couponCode;
        this.mobile = mobile;
        this.date = date;
        this.travelId = travelId;
        this.travellers = list;
        this.periodNum = periodNum;
        this.travelSpecificationId = travelSpecificationId;
        head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        // Writes the token into the shared AppConfig.head; with no stored token, the existing head
        // token is kept.
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            head.token = info.accessToken;
        }
    }
}
