/*
 * Holds an access token reply read from JSON and extends BaseInfo; the field names match the
 * snake_case keys, and expires_in is kept as a string rather than a number.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WXAccessToken extends BaseInfo implements Serializable {

    @SerializedName(value = "access_token")
    public String access_token;
    @SerializedName(value = "expires_in")
    public String expires_in;
    @SerializedName(value = "refresh_token")
    public String refresh_token;
    @SerializedName(value = "openid")
    public String openid;
    @SerializedName(value = "unionid")
    public String unionid;
    @SerializedName(value = "scope")
    public String scope;
}
