/*
 * Holds one notification read from JSON, with title, content, icon, memo, the time as both a long
 * and a string, route fields and a list of name/value pairs. The is* methods classify it by its
 * type string.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Message implements Serializable {

    @SerializedName("content")
    public String content;
    @SerializedName("icon")
    public String icon;
    @SerializedName("id")
    public int id;
    @SerializedName("isRead")
    public boolean isRead;
    @SerializedName("memo")
    public String memo;
    @SerializedName("time")
    public long time;
    @SerializedName("timeStr")
    public String timeStr;
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    @SerializedName("urlParam")
    public String urlParam;
    @SerializedName("urlRoute")
    public String urlRoute;
    @SerializedName("dataMaps")
    public List<DataMapsBean> dataMaps;

    /**
     * Each is* check compares type exactly and case-sensitively, so at most one returns true and a
     * type such as "promo" makes all five false; type must be non-null.
     */
    public boolean isOrder() {
        return type.equals("order");
    }

    public boolean isSystem() {
        return type.equals("system");
    }

    public boolean isRepayment() {
        return type.equals("repayment");
    }

    public boolean isActivity() {
        return type.equals("activity");
    }

    public boolean isCoupon() {
        return type.equals("coupon");
    }

    /**
     * A name and value pair from the dataMaps list.
     */
    public class DataMapsBean implements Serializable {

        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public String value;
    }
}
