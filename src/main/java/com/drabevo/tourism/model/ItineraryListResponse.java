/*
 * One page of itineraries: the travelItinerary list plus itinerarySize and totalPages as sent, not
 * computed from the list.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItineraryListResponse {

    @SerializedName("itinerarySize")
    public int itinerarySize;
    @SerializedName("totalPages")
    public int totalPages;
    @SerializedName("travelItinerary")
    public List<Itinerary> travelItinerary;
}
