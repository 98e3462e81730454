/*
 * Gson-mapped day entry with day, title and itemTitles, all kept as strings.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dayline implements Serializable {

    @SerializedName("day")
    public String day;
    @SerializedName("title")
    public String title;
    @SerializedName("itemTitles")
    public String itemTitles;
}
