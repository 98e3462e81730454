/*
 * Holds the inTime and outTime strings of a hotel entry, read as the hotelInfo of a Journey.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public class HotelInfo {

    @SerializedName("outTime")
    public String outTime;
    @SerializedName("inTime")
    public String inTime;
}
