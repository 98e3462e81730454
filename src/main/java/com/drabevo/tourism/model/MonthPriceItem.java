/*
 * One dated entry of a price calendar: date and week text, price, first and periodic payment
 * amounts, stock and the specification id.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * item日期和价格
 */

public class MonthPriceItem implements Serializable {

    @SerializedName("date")
    public String date;
    @SerializedName("week")
    public String week;
    /**
     * The amounts are ints, so fractional values cannot be held here.
     */
    @SerializedName("price")
    public int price;
    @SerializedName("firstPayPrice")
    public int firstPayPrice;
    @SerializedName("periodPayPrice")
    public int periodPayPrice;
    @SerializedName("stock")
    public int stock;
    @SerializedName("specificationId")
    public int specificationId;
}
