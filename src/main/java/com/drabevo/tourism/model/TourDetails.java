/*
 * Detail page data for one travel: the Tour itself, a favorite flag, share texts, several page
 * URLs, price and installment texts, and lists of comments, monthly prices and shared journeys.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TourDetails implements Serializable {

    @SerializedName("isFavorite")
    public boolean isFavorite;
    @SerializedName("shareTitle")
    public String shareTitle;
    @SerializedName("shareContent")
    public String shareContent;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("shareImage")
    public String shareImage;
    @SerializedName("bookingNotesUrl")
    public String bookingNotesUrl;
    /**
     * minPriceStr, firstRepayment, periodRepayment, periodTypeNum and couponDiscountStr are kept
     * as text, so any calculation needs parsing first.
     */
    @SerializedName("minPriceStr")
    public String minPriceStr;
    @SerializedName("company")
    public String company;
    @SerializedName("detailUrl")
    public String detailUrl;
    @SerializedName("firstRepayment")
    public String firstRepayment;
    @SerializedName("linesUrl")
    public String linesUrl;
    @SerializedName("travelLinesUrl")
    public String travelLinesUrl;
    @SerializedName("couponDiscountStr")
    public String couponDiscountStr;
    @SerializedName("periodRepayment")
    public String periodRepayment;
    @SerializedName("periodTypesUrl")
    public String periodTypesUrl;
    @SerializedName("periodTypeNum")
    public String periodTypeNum;
    @SerializedName("travelFeelsUrl")
    public String travelFeelsUrl;
    /**
     * travel is a Tour, so Tour.isDomestic may be called on it only after checking that travel and
     * its type are both present.
     */
    @SerializedName("travel")
    public Tour travel;
    @SerializedName("comments")
    public List<Comments> comments;
    @SerializedName("initiateMonthPrice")
    public List<InitiateMonthPrice> initiateMonthPrice;
    @SerializedName("travelSharings")
    public List<JourneyShare> travelSharings;

}
