/*
 * Maps a third-party account's user profile JSON onto fields, and every value, including counts,
 * flags and expiry, is declared as a String. Gson reads JSON numbers and booleans into String
 * fields as their text, so a followers_count of 12 arrives as "12" and a verified value of true
 * arrives as "true". Callers must parse these before doing arithmetic or logic. A value that
 * arrives as a JSON object or array instead makes parsing fail.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public class SinaUserInfo {

    @SerializedName("iconurl")
    public String iconurl;
    /**
     * The key here is access_token with an underscore, while refreshToken below is read from a
     * camel-case key, so both spellings must match the incoming JSON exactly.
     */
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("uid")
    public String uid;
    @SerializedName("domain")
    public String domain;
    @SerializedName("refreshToken")
    public String refreshToken;
    @SerializedName("user_ability")
    public String userAbility;
    @SerializedName("avatar_large")
    public String avatarLarge;
    @SerializedName("verified")
    public String verified;
    @SerializedName("star")
    public String star;
    /**
     * id and idstr are separate keys, both read as Strings, and nothing here keeps them in
     * agreement.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("mbtype")
    public String mbtype;
    @SerializedName("verified_reason_url")
    public String verifiedReasonUrl;
    @SerializedName("geo_enabled")
    public String geoEnabled;
    @SerializedName("profile_url")
    public String profileUrl;
    @SerializedName("weihao")
    public String weihao;
    @SerializedName("location")
    public String location;
    @SerializedName("verified_source_url")
    public String verifiedSourceUrl;
    @SerializedName("favourites_count")
    public String favouritesCount;
    @SerializedName("url")
    public String url;
    @SerializedName("following")
    public String following;
    @SerializedName("mbrank")
    public String mbrank;
    @SerializedName("verified_trade")
    public String verifiedTrade;
    @SerializedName("credit_score")
    public String creditScore;
    @SerializedName("ptype")
    public String ptype;
    @SerializedName("idstr")
    public String idstr;
    @SerializedName("block_word")
    public String blockWord;
    @SerializedName("urank")
    public String urank;
    @SerializedName("screen_name")
    public String screenName;
    @SerializedName("insecurity")
    public String insecurity;
    @SerializedName("allow_all_comment")
    public String allowAllComment;
    @SerializedName("statuses_count")
    public String statusesCount;
    @SerializedName("verified_reason")
    public String verifiedReason;
    @SerializedName("cover_image_phone")
    public String coverImagePhone;
    @SerializedName("followers_count")
    public String followersCount;
    /**
     * gender is kept as the raw text of the payload and is not mapped to any other form here.
     */
    @SerializedName("gender")
    public String gender;
    @SerializedName("follow_me")
    public String followMe;
    @SerializedName("avatar_hd")
    public String avatarHd;
    @SerializedName("bi_followers_count")
    public String biFollowersCount;
    @SerializedName("allow_all_act_msg")
    public String allowAllActMsg;
    @SerializedName("friends_count")
    public String friendsCount;
    @SerializedName("lang")
    public String lang;
    @SerializedName("verified_type")
    public String verifiedType;
    /**
     * expires_in and expiration are separate keys kept as raw text; any conversion to a time is
     * left to the caller.
     */
    @SerializedName("expires_in")
    public String expiresIn;
    @SerializedName("online_status")
    public String onlineStatus;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("name")
    public String name;
    @SerializedName("pagefriends_count")
    public String pagefriendsCount;
    @SerializedName("expiration")
    public String expiration;
    @SerializedName("profile_image_url")
    public String profileImageUrl;
    @SerializedName("block_app")
    public String blockApp;
    /**
     * class is a Java keyword, so the JSON key class is mapped to classX.
     */
    @SerializedName("class")
    public String classX;
    @SerializedName("description")
    public String description;
    @SerializedName("verified_source")
    public String verifiedSource;
    @SerializedName("city")
    public String city;
    @SerializedName("province")
    public String province;
    @SerializedName("remark")
    public String remark;

}
