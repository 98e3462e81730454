/*
 * Gson-mapped record with an image, a url and an isBrowser flag; GlobalParams holds one as popup.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Advertising implements Serializable{
    
    @SerializedName("image")
    public String image;
    @SerializedName("url")
    public String url;
    @SerializedName("isBrowser")
    public boolean isBrowser;
}
