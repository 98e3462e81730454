/*
 * Holds a person's profile summary from JSON, with display and contact details and the age kept as
 * a string. Every field maps to the JSON key of the same name.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {

    @SerializedName(value = "quantity")
    public int quantity;
    @SerializedName(value = "date")
    public String date;
    @SerializedName(value = "gender")
    public String gender;
    @SerializedName(value = "age")
    public String age;
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "nickname")
    public String nickname;
    @SerializedName(value = "avatar")
    public String avatar;
    @SerializedName(value = "mobile")
    public String mobile;
    @SerializedName(value = "name")
    public String name;
}
