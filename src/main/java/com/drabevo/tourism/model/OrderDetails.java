/*
 * Full order view read from JSON: amount and amountPayable as doubles, discount and coupon texts,
 * mobile and company, payment method, refund status, expiry seconds, the Order itself and its
 * travellers.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单详情
 */

public class OrderDetails {

    @SerializedName("amount")
    public double amount;
    @SerializedName("amountPayable")
    public double amountPayable;
    @SerializedName("company")
    public String company;
    @SerializedName("couponDiscount")
    public String couponDiscount;
    @SerializedName("debitNotice")
    public String debitNotice;
    @SerializedName("discount")
    public String discount;
    /**
     * expireSecond is an int number of seconds, 0 when absent.
     */
    @SerializedName("expireSecond")
    public int expireSecond;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("order")
    public Order order;
    @SerializedName("paymentMethod")
    public String paymentMethod;
    @SerializedName("refundStatus")
    public String refundStatus;
    @SerializedName("orderTravellers")
    public List<Traveller> orderTravellers;

}
