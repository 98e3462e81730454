/*
 * Collects a profile page's data from JSON: avatar, nick name and chat id, follow, follower,
 * coupon and message counts, the newest notice, order counts per state, period info and shared
 * posts.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyResponse implements Serializable {

    @SerializedName("avatar")
    public String avatar;
    @SerializedName("couponCount")
    public int couponCount;
    @SerializedName("emChatId")
    public String emChatId;
    @SerializedName("followCount")
    public int followCount;
    @SerializedName("followerCount")
    public int followerCount;
    @SerializedName("messageCount")
    public int messageCount;
    @SerializedName("nickName")
    public String nickName;
    /**
     * newNotify reuses Message, so its is* checks apply to it.
     */
    @SerializedName("newNotify")
    public Message newNotify;
    @SerializedName("orderCount")
    public OrderCountBean orderCount;
    @SerializedName("periodInfo")
    public MyStagingInfo periodInfo;
    @SerializedName("sharings")
    public List<JourneyShare> sharings;

    /**
     * Order counts by state, each an int that reads as 0 when its key is absent.
     */
    public class OrderCountBean implements Serializable {

        @SerializedName("refundCancelCount")
        public int refundCancelCount;
        @SerializedName("unCommentCount")
        public int unCommentCount;
        @SerializedName("unPaidCount")
        public int unPaidCount;
        @SerializedName("unTripCount")
        public int unTripCount;
    }
}
