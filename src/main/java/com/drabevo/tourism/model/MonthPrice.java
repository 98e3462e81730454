/*
 * Groups the MonthPriceItem day entries of one month under its month string, as read from JSON.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 日期和价格
 */

public class MonthPrice implements Serializable {

    @SerializedName("month")
    public String month;
    @SerializedName("monthPrice")
    public List<MonthPriceItem> monthPrice;
}
