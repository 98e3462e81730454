/*
 * Amount, count and date, all strings, read as the otherInfo of a Journey.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public class OtherInfo {

    @SerializedName("amount")
    public String amount;
    @SerializedName("count")
    public String count;
    @SerializedName("date")
    public String date;
}
