/*
 * Gson-mapped coupon with an id, code, name, condition and expiry text, a status string and an int
 * price; a missing price key leaves the price at 0.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("code")
    public String code;
    @SerializedName("condition")
    public String condition;
    @SerializedName("name")
    public String name;
    @SerializedName("expireStr")
    public String expireStr;
    @SerializedName("status")
    public String status;
    @SerializedName("price")
    public int price;
}
