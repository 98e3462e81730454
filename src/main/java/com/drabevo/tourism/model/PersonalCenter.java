/*
 * Profile page data: the user, follower, follow and travel counts, follow flags in both
 * directions, the current travel, shared journeys and impression tags. Counts missing from the
 * JSON read as 0 and missing flags as false, because the default constructor leaves primitives at
 * their defaults.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalCenter implements Serializable {

    @SerializedName("user")
    public User user;
    @SerializedName("followerCount")
    public int followerCount;
    @SerializedName("followCount")
    public int followCount;
    @SerializedName("travelCount")
    public int travelCount;
    @SerializedName("publishTravels")
    public int publishTravels;
    @SerializedName("currentTravel")
    public CurrentTravelBean currentTravel;
    /**
     * isFollow and isFollowed come from separate JSON keys and are read independently; neither is
     * derived from the other here.
     */
    @SerializedName("isFollow")
    public boolean isFollow;
    @SerializedName("isFollowed")
    public boolean isFollowed;
    @SerializedName("sharings")
    public List<JourneyShare> sharings;
    @SerializedName("impressions")
    public List<ImpressionsBean> impressions;

    public static class CurrentTravelBean implements Serializable {

        @SerializedName("date")
        public String date;
        @SerializedName("id")
        public int id;
        @SerializedName("isPeriod")
        public boolean isPeriod;
    }

    public static class ImpressionsBean implements Serializable {

        @SerializedName("count")
        public int count;
        @SerializedName("tag")
        public String tag;
    }
}
