/*
 * Request body for a price calculation on a travelId and date, with a couponCode, traveller ids, a
 * periodNum and a travelSpecificationId; the constructor stamps the shared head with the stored
 * access token. It carries the same travel fields as CreateOrderRequest, minus mobile and
 * paymentPluginId.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

import java.util.List;

public class CalculateRequest extends BaseRequest{
    @SerializedName("date")
    public String date;
    @SerializedName("travelId")
    public int travelId;
    @SerializedName("couponCode")
    public String couponCode;
    /**
     * The caller's list is stored by reference, so changes made to it before serialization show up
     * in the JSON.
     */
    @SerializedName("travellers")
    public List<Integer> travellers;
    @SerializedName("periodNum")
    public int periodNum;
    @SerializedName("travelSpecificationId")
    public int travelSpecificationId;
    
    /**
     * Parameter order is travelId, date, couponCode, whereas CreateOrderRequest takes couponCode
     * before date, so the two calls are not interchangeable.
     */
    public CalculateRequest(int travelId, String date, String couponCode, List<Integer> list, int periodNum, int travelSpecificationId) {
        this.couponCode = couponCode;
        this.date = date;
        this.travelId = travelId;
        this.travellers = list;
        this.periodNum = periodNum;
        this.travelSpecificationId = travelSpecificationId;
        head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            head.token = info.accessToken;
        }
    }
}
