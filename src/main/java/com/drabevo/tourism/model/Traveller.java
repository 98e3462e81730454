/*
 * Holds one saved traveller as read from JSON, with name, identity document, birth and booking
 * details. It also has a selection flag, isSelect, and small helpers that test idType and gender
 * against fixed strings.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Traveller implements Serializable {

    @SerializedName(value = "firstname")
    public String firstname;
    @SerializedName(value = "idPeriod")
    public String idPeriod;
    @SerializedName(value = "idNumber")
    public String idNumber;
    @SerializedName(value = "idType")
    public String idType;
    @SerializedName(value = "gender")
    public String gender;
    @SerializedName(value = "lastname")
    public String lastname;
    @SerializedName(value = "bookingNotes")
    public String bookingNotes;
    @SerializedName(value = "passportNumber")
    public String passportNumber;
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "isDefault")
    public boolean isDefault;
    @SerializedName(value = "birth")
    public String birth;
    @SerializedName(value = "realname")
    public String realname;
    /**
     * Starts false: the class has an implicit no-arg constructor, which Gson uses, so each parsed
     * traveller begins unselected unless the JSON sets isSelect.
     */
    public boolean isSelect = false;

    /**
     * Matches idType exactly and case-sensitively, so "IDCARD" or any other spelling gives false;
     * isPassport below works the same way.
     */
    public boolean isIdCard() {
        return idType.equals("idCard");
    }

    public boolean isPassport() {
        return idType.equals("passport");
    }

    /**
     * True only when gender is exactly "male"; any other value, including "Male", gives false.
     */
    public boolean isMan() {
        return gender.equals("male");
    }
}
