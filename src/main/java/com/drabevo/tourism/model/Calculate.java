/*
 * Gson-mapped price breakdown: amount is a double, while the discounts, first repayment and the
 * adult and child counts and prices arrive as strings, and periodDetails holds a list of
 * PeriodDetails.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Calculate implements Serializable {

    @SerializedName("discount")
    public String discount;
    /**
     * The only numeric money field here; the other amounts are strings and must be parsed before
     * any arithmetic.
     */
    @SerializedName("amount")
    public double amount;
    @SerializedName("couponDiscount")
    public String couponDiscount;
    @SerializedName("firstRepayment")
    public String firstRepayment;
    @SerializedName("periodDetails")
    public List<PeriodDetails> periodDetails;
    @SerializedName("adultNum")
    public String adultNum;
    @SerializedName("adultPrice")
    public String adultPrice;
    @SerializedName("childNum")
    public String childNum;
    @SerializedName("childPrice")
    public String childPrice;
}
