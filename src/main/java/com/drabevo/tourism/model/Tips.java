/*
 * A title and tips text pair, both read directly from the JSON.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tips implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("tips")
    public String tips;
}
