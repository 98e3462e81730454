/*
 * Gson-mapped pair of appId and appSecret strings, serializable as a whole.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppInfo implements Serializable{

    @SerializedName("appId")
    public String appId;
    @SerializedName("appSecret")
    public String appSecret;
}
