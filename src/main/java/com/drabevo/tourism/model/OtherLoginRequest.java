/*
 * Carries profile values (nickname, avatar, gender, location, openId, unionid and type) to the
 * server as a request body. Four constructors accept different subsets of these values, and any
 * field a constructor does not take stays null. Each constructor then takes the head from
 * AppConfig.head and writes the stored access token into it. Because that head-and-token step is
 * repeated in all four constructors, a change to it must be made in each one.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class OtherLoginRequest extends BaseRequest {
    @SerializedName("address")
    public String address;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    @SerializedName("gender")
    public String gender;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("openId")
    public String openId;
    @SerializedName("province")
    public String province;
    @SerializedName("type")
    public String type;
    @SerializedName("unionid")
    public String unionid;

    public OtherLoginRequest(String address, String avatar, String city, String country, String gender, String nickname, String openId, String province, String type, String unionid) {
        this.address = address;
        this.avatar = avatar;
        this.city = city;
        this.country = country;
        this.gender = gender;
        this.nickname = nickname;
        this.openId = openId;
        this.province = province;
        this.type = type;
        this.unionid = unionid;

        // head points at the same object as AppConfig.head, not at a copy, so the token written
        // below also changes AppConfig.head for every later request that reads it.
        head = AppConfig.head;
        //填充toke
        AccessTokenInfo tInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        // The token is written only when a token record exists and its accessToken is non-empty;
        // otherwise head.token keeps whatever value the shared head already held.
        if (tInfo != null && !TextUtils.isEmpty(tInfo.accessToken)) {
            head.token = tInfo.accessToken;
        }
    }

    /**
     * This overload omits address and country, so both stay null. It differs from the
     * nine-argument form only by the missing country, and the argument count selects between the
     * two.
     */
    public OtherLoginRequest(String avatar, String city, String gender, String nickname, String openId, String province, String type, String unionid) {
        this.avatar = avatar;
        this.city = city;
        this.gender = gender;
        this.nickname = nickname;
        this.openId = openId;
        this.province = province;
        this.type = type;
        this.unionid = unionid;

        head = AppConfig.head;
        //填充toke
        AccessTokenInfo tInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (tInfo != null && !TextUtils.isEmpty(tInfo.accessToken)) {
            head.token = tInfo.accessToken;
        }
    }

    /**
     * This overload omits address, which stays null.
     */
    public OtherLoginRequest(String avatar, String city, String country, String gender, String nickname, String openId, String province, String type, String unionid) {
        this.avatar = avatar;
        this.city = city;
        this.country = country;
        this.gender = gender;
        this.nickname = nickname;
        this.openId = openId;
        this.province = province;
        this.type = type;
        this.unionid = unionid;

        head = AppConfig.head;
        //填充toke
        AccessTokenInfo tInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (tInfo != null && !TextUtils.isEmpty(tInfo.accessToken)) {
            head.token = tInfo.accessToken;
        }
    }

    /**
     * This overload omits address, country and unionid. Its parameter order differs from the other
     * overloads: province and type come before openId, and since all are Strings, a swapped
     * argument still compiles.
     */
    public OtherLoginRequest(String avatar, String city, String gender, String nickname, String province, String type, String openId) {
        this.avatar = avatar;
        this.city = city;
        this.gender = gender;
        this.nickname = nickname;
        this.province = province;
        this.openId = openId;
        this.type = type;

        head = AppConfig.head;
        //填充toke
        AccessTokenInfo tInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (tInfo != null && !TextUtils.isEmpty(tInfo.accessToken)) {
            head.token = tInfo.accessToken;
        }
    }
}
