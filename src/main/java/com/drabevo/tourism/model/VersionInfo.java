/*
 * Describes an available app version as read from JSON on top of BaseResponse: a numeric code and
 * a name, a download URL, update text, and app and package names.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public class VersionInfo extends BaseResponse {

    @SerializedName(value = "downloadUrl")
    public String downloadUrl;
    @SerializedName(value = "updateInfo")
    public String updateInfo;
    @SerializedName(value = "verCode")
    public int verCode;
    @SerializedName(value = "verName")
    public String verName;
    @SerializedName(value = "appName")
    public String appName;

    @SerializedName(value = "packName")
    public String packName;
}
