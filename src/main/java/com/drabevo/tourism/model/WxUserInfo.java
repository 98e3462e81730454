/*
 * Plain holder filled by Gson with the same keys as the QQ user data plus country; each field
 * takes its annotated key's string and stays null when the key is absent.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信登录返回的用户数据（友盟 getPlatformInfo 的数据）
 */
public class WxUserInfo {

    @SerializedName("iconurl")
    public String iconurl;
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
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
