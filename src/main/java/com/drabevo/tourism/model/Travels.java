/*
 * A paged result of tours read from JSON: the total count, the number of pages, and the tours
 * listed in content.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Travels {

    @SerializedName(value = "total")
    public int total;
    @SerializedName(value = "totalPages")
    public int totalPages;
    @SerializedName(value = "content")
    public List<Tour> content;
}
