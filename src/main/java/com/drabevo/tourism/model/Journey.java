/*
 * Represents one item of a trip's daily schedule read from JSON and exposes it to a multi-type
 * list adapter through getItemType. The type string picks one of seven int constants, alongside
 * the optional detail objects aboardInfo, hotelInfo and otherInfo, images and related travel
 * sharings.
 */
package com.drabevo.tourism.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Journey implements MultiItemEntity {

    /**
     * The constants 1 to 7 are the view types getItemType returns; OTHER is the fallback for any
     * unrecognised type string.
     */
    public static final int ABOARD = 1;// 飞机
    public static final int DINING = 2;// 用餐
    public static final int SHOPPING = 3;// 购物
    public static final int SCENIC = 4;// 景点
    public static final int HOTEL = 5;// 酒店
    public static final int FREETIME = 6;// 自由活动
    public static final int OTHER = 7;// 其他

    @SerializedName("aboardInfo")
    public FlightInfo aboardInfo;
    @SerializedName("dateText")
    public String dateText;
    @SerializedName("hotelInfo")
    public HotelInfo hotelInfo;
    @SerializedName("hourText")
    public String hourText;
    @SerializedName("id")
    public int id;
    @SerializedName("images")
    public List<JourneyImage> images;
    @SerializedName("otherInfo")
    public OtherInfo otherInfo;
    @SerializedName("tips")
    public String tips;
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    @SerializedName("travelSharings")
    public List<JourneyShare> travelSharings;

    /**
     * Maps type to a view type by exact, case-sensitive comparison: "hotel" gives 5, while "Hotel"
     * or "bus" gives OTHER (7); type must be non-null because each test calls equals on it.
     */
    @Override
    public int getItemType() {
        if (type.equals("aboard")) {
            return ABOARD;
        } else if (type.equals("dining")) {
            return DINING;
        } else if (type.equals("shopping")) {
            return SHOPPING;
        } else if (type.equals("scenic")) {
            return SCENIC;
        } else if (type.equals("hotel")) {
            return HOTEL;
        } else if (type.equals("freetime")) {
            return FREETIME;
        } else {
            return OTHER;
        }
    }
}
