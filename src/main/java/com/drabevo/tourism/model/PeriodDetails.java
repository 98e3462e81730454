package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

/**
 * Both values are strings, so any arithmetic on amount needs parsing first.
 */
public class PeriodDetails {

    @SerializedName("amount")
    public String amount;
    @SerializedName("period")
    public String period;
}
