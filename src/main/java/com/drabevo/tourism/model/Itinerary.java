/*
 * One itinerary row read from JSON: travel name, begin date, day count, status with its display
 * text in statusCh, images and a detail link.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public class Itinerary {

    @SerializedName("beginDate")
    public String beginDate;
    /**
     * days is kept as a string, so numeric use needs parsing.
     */
    @SerializedName("days")
    public String days;
    @SerializedName("detailUrl")
    public String detailUrl;
    @SerializedName("id")
    public int id;
    @SerializedName("images")
    public String images;
    @SerializedName("status")
    public String status;
    @SerializedName("statusCh")
    public String statusCh;
    @SerializedName("travelName")
    public String travelName;
}
