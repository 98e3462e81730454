/*
 * Holds one order read from JSON: status code and display text, amounts as preformatted strings
 * plus totalPrice as a double, quantities, dates, flags and a nested summary of its trip. Display
 * strings and raw numbers are read separately, so nothing here recomputes one from the other.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Order implements Serializable {

    @SerializedName("amountInfo")
    public String amountInfo;
    @SerializedName("amountPayableStr")
    public String amountPayableStr;
    @SerializedName("childQuantity")
    public int childQuantity;
    @SerializedName("commentable")
    public boolean commentable;
    @SerializedName("couponDiscountStr")
    public String couponDiscountStr;
    @SerializedName("dateFmt")
    public String dateFmt;
    /**
     * endDate is a long while dateFmt is a string; both are read independently.
     */
    @SerializedName("endDate")
    public long endDate;
    @SerializedName("expired")
    public boolean expired;
    @SerializedName("id")
    public int id;
    @SerializedName("isPeriod")
    public boolean isPeriod;
    @SerializedName("orderStatus")
    public String orderStatus;
    @SerializedName("orderStatusCh")
    public String orderStatusCh;
    /**
     * payTime is typed Object, so Gson fills it with whatever JSON arrives, such as a Double, a
     * String, a map or null, and callers must check its type.
     */
    @SerializedName("payTime")
    public Object payTime;
    @SerializedName("paymentMethod")
    public String paymentMethod;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("quantityInfo")
    public String quantityInfo;
    @SerializedName("sn")
    public String sn;
    /**
     * totalPrice is a double and so carries binary floating-point rounding.
     */
    @SerializedName("totalPrice")
    public double totalPrice;
    @SerializedName("travelInfo")
    public TravelInfoBean travelInfo;

    /**
     * Nested summary of the order's trip; being static it needs no enclosing Order instance.
     */
    public static class TravelInfoBean implements Serializable {

        @SerializedName("city")
        public String city;
        @SerializedName("firstPriceOtherStr")
        public String firstPriceOtherStr;
        @SerializedName("firstPriceStr")
        public String firstPriceStr;
        @SerializedName("id")
        public int id;
        @SerializedName("image")
        public String image;
        @SerializedName("isPeriod")
        public boolean isPeriod;
        @SerializedName("name")
        public String name;
        @SerializedName("price")
        public String price;
        @SerializedName("time")
        public String time;
    }
}
