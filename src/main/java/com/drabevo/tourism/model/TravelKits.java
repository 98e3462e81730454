/*
 * Groups travel kit entries under an id and title; Gson fills the list from the JSON array
 * travelKitsItems, one TravelKitsItems per element.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TravelKits implements Serializable {

    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "travelKitsItems")
    public List<TravelKitsItems> travelKitsItems;

}
