/*
 * One page of a trip's schedule: order and trip ids, trip name, its Journey items and related
 * tours, with total and totalPages as sent.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JourneyResponse {

    @SerializedName("orderId")
    public int orderId;
    @SerializedName("total")
    public int total;
    @SerializedName("totalPages")
    public int totalPages;
    @SerializedName("travelId")
    public int travelId;
    @SerializedName("travelName")
    public String travelName;
    @SerializedName("travelLineItems")
    public List<Journey> travelLineItems;
    /**
     * The JSON key travels maps to the field travelst.
     */
    @SerializedName("travels")
    public List<Tour> travelst;


}
