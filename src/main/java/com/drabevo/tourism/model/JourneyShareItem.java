/*
 * One content block of a travel sharing post: its id, text, image and a type string.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JourneyShareItem implements Serializable {

    @SerializedName("content")
    public String content;
    @SerializedName("id")
    public int id;
    @SerializedName("image")
    public String image;
    @SerializedName("type")
    public String type;
}
