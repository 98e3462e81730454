/*
 * Wraps the JSON array travelLines into a list of Travel objects that Gson fills.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TravelResponse  implements Serializable {
    @SerializedName(value = "travelLines")
    public List<Travel> travelLines;
}
