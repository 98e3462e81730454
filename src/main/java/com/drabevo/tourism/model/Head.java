/*
 * Carries the sign, timestamp and token strings that request objects send as their head.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public class Head {

    @SerializedName("sign")
    public String sign;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("token")
    public String token;
}
