/*
 * Groups an order's staging data: the order sn, the travel name and id, the goDate text, and the
 * list of Staging items, one per period.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StagingDetails {
    @SerializedName("orderSn")
    public String orderSn;
    @SerializedName("travelName")
    public String travelName;
    @SerializedName("periodItemList")
    public List<Staging> periodItemList;
    @SerializedName("goDate")
    public String goDate;
    @SerializedName("travelId")
    public int travelId;

}
