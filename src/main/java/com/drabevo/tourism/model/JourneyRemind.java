/*
 * Reminder data for a trip read from JSON: a date, image and title, the travel kits, a list of day
 * lines and a list of tips.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JourneyRemind implements Serializable {

    @SerializedName("date")
    public String date;
    @SerializedName("image")
    public String image;
    @SerializedName("title")
    public String title;
    @SerializedName("travelKits")
    public TravelKits travelKits;
    @SerializedName("dayline")
    public List<Dayline> dayline;
    @SerializedName("tips")
    public List<Tips> tips;
}
