/*
 * Holds one amount and period pair, both kept as Strings exactly as the JSON gives them.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PeriodDetails implements Serializable {

    @SerializedName("amount")
    public String amount;
    @SerializedName("period")
    public String period;
}
