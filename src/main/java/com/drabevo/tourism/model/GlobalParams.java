/*
 * Gson-mapped bundle of settings: a popup Advertising, a list of Bank, a start-up image, the share
 * title, url, image and content, a license string and a phone string.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GlobalParams implements Serializable {
    
    /**
     * Same Advertising type as elsewhere, so its isBrowser flag comes along with the image and
     * url.
     */
    @SerializedName("popup")
    public Advertising popup;
    @SerializedName("banks")
    public List<Bank> banks;
    @SerializedName("appStartUpImage")
    public String appStartUpImage;

    @SerializedName("shareTitle")
    public String shareTitle;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("shareImage")
    public String shareImage;
    @SerializedName("shareContent")
    public String shareContent;

    @SerializedName("license")
    public String license;

    @SerializedName("phone")
    public String phone;

}
