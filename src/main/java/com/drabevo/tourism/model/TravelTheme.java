/*
 * A named theme with an image URL and its tours; the Java field travelst is filled from the JSON
 * key travels.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TravelTheme implements Serializable {

    @SerializedName(value = "travels")
    public List<Tour> travelst;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "imageUrl")
    public String imageUrl;
}
