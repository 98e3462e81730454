/*
 * Wraps a single JourneyShare read from the JSON key travelSharing.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public class JourneyShareResponse {

    @SerializedName("travelSharing")
    public JourneyShare journeyShare;
}
