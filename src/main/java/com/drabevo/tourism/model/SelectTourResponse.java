/*
 * Wraps the list of SelectTour items read from the travels key.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectTourResponse {

    @SerializedName("travels")
    public List<SelectTour> travels;
}
