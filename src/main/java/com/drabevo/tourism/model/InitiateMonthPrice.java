/*
 * Ties an initiateId and name to a list of MonthPrice entries, each holding one month's per-day
 * prices.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InitiateMonthPrice implements Serializable {

    @SerializedName("initiateId")
    public int initiateId;
    @SerializedName("name")
    public String name;
    @SerializedName("monthPrice")
    public List<MonthPrice> monthPrice;

}
