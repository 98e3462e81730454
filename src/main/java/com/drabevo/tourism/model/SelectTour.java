/*
 * One travel entry in a selection list: id, name, destination city, image url, period flag, and
 * its date, begin and end strings, all read as given in the JSON.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectTour implements Serializable {

    @SerializedName("isPeriod")
    public boolean isPeriod;
    @SerializedName("url")
    public String url;
    @SerializedName("toCity")
    public String toCity;
    @SerializedName("travelName")
    public String travelName;
    @SerializedName("travelId")
    public int travelId;
    @SerializedName("date")
    public String date;
    @SerializedName("beginDate")
    public String beginDate;
    @SerializedName("endDate")
    public String endDate;
}
