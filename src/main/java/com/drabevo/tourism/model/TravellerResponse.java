/*
 * Wraps the JSON array travellers into travellerList, a list of Traveller objects that Gson fills.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TravellerResponse implements Serializable {
    @SerializedName(value = "travellers")
    public List<Traveller> travellerList;
}
