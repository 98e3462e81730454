/*
 * Describes one banner entry read from JSON, with its title, content, image path, link URL, type
 * and order.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeBanner implements Serializable {

    @SerializedName("content")
    public String content;
    @SerializedName("createDate")
    public String createDate;
    /**
     * id is a primitive int, so a banner whose JSON lacks the id key reads as 0.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("order")
    public String order;
    @SerializedName("path")
    public String path;
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    @SerializedName("url")
    public String url;
}
