/*
 * Gson-mapped holder for an access token and its session fields, with getAccessTokenTime and
 * expireTime as longs; request constructors read its accessToken through AccessTokenManager.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccessTokenInfo implements Serializable
{
    @SerializedName("getAccessTokenTime")
    public long getAccessTokenTime;
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("expireTime")
    public long expireTime;
    @SerializedName("sessionKey")
    public String sessionKey;
    @SerializedName("sessionSecret")
    public String sessionSecret;
}
