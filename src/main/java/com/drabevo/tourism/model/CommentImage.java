/*
 * Gson-mapped image with an id, an order position, an isDefault flag and both url and fullUrl
 * strings; Comments holds a list of these.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentImage implements Serializable{
    
    @SerializedName("id")
    public int id;
    @SerializedName("isDefault")
    public boolean isDefault;
    @SerializedName("order")
    public int order;
    @SerializedName("url")
    public String url;
    @SerializedName("fullUrl")
    public String fullUrl;
}
