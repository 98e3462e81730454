/*
 * Plain holder filled by Gson: each field takes the string under the key named in its annotation,
 * and keys missing from the data leave the field null.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

/**
 * QQ 登录返回的用户数据（友盟 getPlatformInfo 的数据）
 */
public class QqUserInfo {

    @SerializedName("iconurl")
    public String iconurl;
    @SerializedName("city")
    public String city;
    @SerializedName("gender")
    public String gender;
    @SerializedName("name")
    public String name;
    @SerializedName("openid")
    public String openid;
    @SerializedName("province")
    public String province;
    @SerializedName("unionid")
    public String unionid;
}
