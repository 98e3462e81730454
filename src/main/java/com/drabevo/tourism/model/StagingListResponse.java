/*
 * Holds the staging options and agreement links returned for a travel, echoing the travel and
 * specification ids.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StagingListResponse {

    @SerializedName("periodTypeList")
    public List<Staging> periodTypeList;
    @SerializedName("agreement")
    public List<Staging.Agreement> agreement;
    @SerializedName("travelSpecificationId")
    public int travelSpecificationId;
    @SerializedName("travelId")
    public int travelId;
    /**
     * date is a long here, while StagingListRequest sends date as a String.
     */
    @SerializedName("date")
    public long date;

}
