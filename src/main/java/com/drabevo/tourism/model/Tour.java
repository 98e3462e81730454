/*
 * Describes one travel product as read from JSON: ids, names, prices and display texts,
 * participants, departure cities, images and tags. Three nested Serializable beans hold the tag
 * and city entries. isDomestic is the only method with logic; everything else is plain data filled
 * by Gson.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Tour implements Serializable {

    @SerializedName("days")
    public int days;
    @SerializedName("order")
    public int order;
    @SerializedName("isPeriod")
    public boolean isPeriod;
    @SerializedName("joinUsersCh")
    public String joinUsersCh;
    @SerializedName("joinUsersCount")
    public int joinUsersCount;
    @SerializedName("bookingNotes")
    public String bookingNotes;
    @SerializedName("typeCh")
    public String typeCh;
    @SerializedName("coverImage")
    public String coverImage;
    @SerializedName("dayCh")
    public String dayCh;
    @SerializedName("name")
    public String name;
    @SerializedName("sn")
    public String sn;
    @SerializedName("methodCh")
    public String methodCh;
    /**
     * tag holds one TagBean, while tags below holds a list of TagsBean; these are separate keys
     * with different shapes.
     */
    @SerializedName("tag")
    public TagBean tag;
    @SerializedName("fromCityCh")
    public String fromCityCh;
    @SerializedName("aboardPlacesCh")
    public String aboardPlacesCh;
    @SerializedName("id")
    public int id;
    @SerializedName("price")
    public String price;
    @SerializedName("method")
    public String method;
    @SerializedName("toCityCh")
    public String toCityCh;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    @SerializedName("joinUsers")
    public List<UserInfo> joinUsers;
    /**
     * travelKits and aboardPlace are untyped lists, so Gson fills them with its generic maps,
     * lists, strings and doubles rather than with model objects.
     */
    @SerializedName("travelKits")
    public List<?> travelKits;
    @SerializedName("aboardPlace")
    public List<?> aboardPlace;
    @SerializedName("fromCitys")
    public List<FromCitysBean> fromCitys;
    @SerializedName("images")
    public List<TourImage> mTourImages;
    @SerializedName("tags")
    public List<TagsBean> tags;

    /**
     * Compares the raw type string with "domestic", case-sensitively. Any other value, including
     * "Domestic", gives false, and a null type, as when the JSON lacks the key, throws a
     * NullPointerException.
     */
    public boolean isDomestic() {
        return type.equals("domestic");
    }


    public static class TagBean implements Serializable {

        @SerializedName("name")
        public String name;
        @SerializedName("icon")
        public String icon;
    }

    public static class FromCitysBean implements Serializable {

        @SerializedName("code")
        public String code;
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public String type;
    }


    public static class TagsBean implements Serializable {

        @SerializedName("createDate")
        public String createDate;
        /**
         * icon is typed Object, so Gson stores whatever JSON value arrives, such as a string, a
         * number as a Double, or a map.
         */
        @SerializedName("icon")
        public Object icon;
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("order")
        public int order;
    }
}
