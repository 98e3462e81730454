/*
 * One image of a schedule item: its full URL, id and whether it is the default image.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public class JourneyImage {

    @SerializedName("fullUrl")
    public String fullUrl;
    @SerializedName("id")
    public int id;
    @SerializedName("isDefault")
    public boolean isDefault;
}
