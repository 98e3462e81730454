/*
 * A card number with the list of tours read from the JSON key travels.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyWishCard implements Serializable {

    @SerializedName("cardNo")
    public String cardNo;
    @SerializedName("travels")
    public List<Tour> travels;
}
