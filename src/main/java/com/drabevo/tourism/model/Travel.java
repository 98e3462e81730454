/*
 * Describes one travel line as Gson reads it from JSON, with counts of people and children, date
 * and month strings, person details and a specification id.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Travel implements Serializable {

    @SerializedName(value = "quantity")
    public int quantity;
    @SerializedName(value = "date")
    public String date;
    @SerializedName(value = "month")
    public String month;
    /**
     * Declared as Object so Gson accepts any JSON type here: a number arrives as a Double, a
     * string as a String, an object as a map.
     */
    @SerializedName(value = "age")
    public Object age;
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "isPeriod")
    public boolean isPeriod;
    @SerializedName(value = "gender")
    public String gender;
    @SerializedName(value = "childQuantity")
    public int childQuantity;
    @SerializedName(value = "travelSpecificationId")
    public int travelSpecificationId;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "avatar")
    public String avatar;



}
