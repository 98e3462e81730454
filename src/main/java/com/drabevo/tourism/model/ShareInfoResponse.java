/*
 * Holds one JourneyShare read from the travelSharing key.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareInfoResponse implements Serializable {

    @SerializedName("travelSharing")
    public JourneyShare travelSharing;
}
