/*
 * Gson-mapped journey leg: the travel method, the from and to places and their times, all kept as
 * plain strings. Unlike most models here, it is not Serializable.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public class FlightInfo {

    /**
     * method : 火车
     * fromPlace : 深圳北
     * fromTime : 17-07-02 12:30
     * toPlace : 珠海横琴
     * toTime : 17-07-02 15:09
     */

    @SerializedName("method")
    public String method;
    @SerializedName("fromPlace")
    public String fromPlace;
    @SerializedName("fromTime")
    public String fromTime;
    @SerializedName("toPlace")
    public String toPlace;
    @SerializedName("toTime")
    public String toTime;

}
