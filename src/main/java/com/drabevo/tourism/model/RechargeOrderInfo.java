/*
 * Response carrying the parameters for a payment call (app id, partner id, prepay id, nonce,
 * timestamp, package and sign) together with order details and share texts. It extends
 * BaseResponse, so these fields sit alongside whatever BaseResponse declares.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeOrderInfo extends BaseResponse implements Serializable {

    @SerializedName("appid")
    public String appId;
    @SerializedName("noncestr")
    public String noncestr;
    @SerializedName("businessID")
    public String businessID;
    @SerializedName("partnerid")
    public String partnerId;
    /**
     * timestamp is an int, so the JSON value must be a whole number within int range; otherwise
     * Gson reports a parse error.
     */
    @SerializedName("timestamp")
    public int timestamp;
    /**
     * package is a Java keyword, so the JSON key package is mapped to packageValue.
     */
    @SerializedName("package")
    public String packageValue;
    @SerializedName("sign")
    public String sign;
    @SerializedName("prepayid")
    public String prepayId;
    @SerializedName("businessName")
    public String businessName;
    @SerializedName("businessType")
    public String businessType;
    @SerializedName("orderId")
    public int orderId;
    @SerializedName("shareTitle")
    public String shareTitle;
    @SerializedName("shareContent")
    public String shareContent;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("shareImage")
    public String shareImage;
    @SerializedName("supportTcoin")
    public String supportTcoin;
    @SerializedName("orderSn")
    public String orderSn;
    @SerializedName("money")
    public double money;
    @SerializedName("emChatGroupId")
    public String emChatGroupId;
}
