/*
 * Purchase details read from JSON: adult and child counts and prices as strings, amount as a
 * double, default traveller, discount, first repayment, the tour, agreements, fees, a
 * month-by-month price calendar and period details.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 够买用 详情信息
 */

public class OrderInfo implements Serializable {

    @SerializedName("adultNum")
    public String adultNum;
    @SerializedName("adultPrice")
    public String adultPrice;
    @SerializedName("amount")
    public double amount;
    @SerializedName("amountPayable")
    public String amountPayable;
    @SerializedName("childNum")
    public String childNum;
    @SerializedName("childPrice")
    public String childPrice;
    @SerializedName("defaultTraveller")
    public Traveller defaultTraveller;
    @SerializedName("discount")
    public String discount;
    @SerializedName("firstRepayment")
    public String firstRepayment;
    @SerializedName("travel")
    public Tour travel;
    @SerializedName("agreement")
    public List<Staging.Agreement> agreement;
    @SerializedName("fees")
    public List<Fees> fees;
    /**
     * The JSON key priceCalendar maps to mMonthPriceMonths, a list of MonthPrice months.
     */
    @SerializedName("priceCalendar")
    public List<MonthPrice> mMonthPriceMonths;
    @SerializedName("periodDetails")
    public List<PeriodDetails> periodDetails;


}
