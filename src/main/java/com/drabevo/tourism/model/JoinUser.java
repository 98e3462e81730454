/*
 * Records one user who joined a trip, read from JSON: the user's avatar, name and id, a date and
 * count, the trip's id, name and image, and the isFollow and isPeriod flags.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JoinUser implements Serializable {

    @SerializedName("avatar")
    public String avatar;
    @SerializedName("date")
    public String date;
    @SerializedName("id")
    public int id;
    @SerializedName("isFollow")
    public boolean isFollow;
    @SerializedName("isPeriod")
    public boolean isPeriod;
    @SerializedName("name")
    public String name;
    /**
     * numbers is an int that stays 0 when its key is absent.
     */
    @SerializedName("numbers")
    public int numbers;
    @SerializedName("travelId")
    public int travelId;
    @SerializedName("travelImage")
    public String travelImage;
    @SerializedName("travelName")
    public String travelName;
}
