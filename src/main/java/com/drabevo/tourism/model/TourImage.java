/*
 * Holds one tour image as read from JSON by Gson: its id, full URL, sort order and a default flag.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TourImage implements Serializable{

    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "fullUrl")
    public String fullUrl;
    @SerializedName(value = "order")
    public int order;
    @SerializedName(value = "isDefault")
    public boolean isDefault;
}
