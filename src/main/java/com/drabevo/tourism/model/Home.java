/*
 * Bundles the home screen data read from one JSON object: banner ads, joined users, travel
 * sharings and travel themes.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Home implements Serializable {

    @SerializedName("ads")
    public List<HomeBanner> ads;
    @SerializedName("joinUser")
    public List<JoinUser> joinUser;
    @SerializedName("travelSharings")
    public List<JourneyShare> travelSharings;
    @SerializedName("travelThemeList")
    public List<TravelTheme> travelThemeList;
    /**
     * travelSharingsTotal is read from its own key, not taken from the size of travelSharings.
     */
    @SerializedName("travelSharingsTotal")
    public int travelSharingsTotal;
}
