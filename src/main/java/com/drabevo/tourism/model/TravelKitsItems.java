/*
 * Holds one travel kit entry as read from JSON: an id, a title and its content text.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TravelKitsItems implements Serializable {

    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "content")
    public String content;


}
