/*
 * Holds a user profile as read from JSON on top of the BaseResponse fields, including contact
 * details, a chat id, account binding flags and follow state. Gson fills each field from the JSON
 * key of the same name.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户model
 */

public class User extends BaseResponse implements Serializable {

    @SerializedName(value = "emChatId")
    public String emChatId;


    @SerializedName(value = "avatar")
    public String avatar;
    @SerializedName(value = "gender")
    public String gender;
    @SerializedName(value = "nickName")
    public String nickName;
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "isPeriodEnabled")
    public boolean isPeriodEnabled;


    /**
     * Initialised to false; because Gson uses the implicit no-arg constructor, these three flags
     * stay false whenever the JSON omits them.
     */
    @SerializedName(value = "isWxLogin")
    public boolean isWxLogin=false;
    @SerializedName(value = "isQq")
    public boolean isQq=false;
    @SerializedName(value = "isSina")
    public boolean isSina=false;

    @SerializedName(value = "mobile")
    public String mobile;
    @SerializedName(value = "signature")
    public String signature;
    @SerializedName(value = "isBindingBankCard")
    public boolean isBindingBankCard;

    /**
     * Plain getters for two of the binding flags; isSina is read through its field only.
     */
    public boolean isWxLogin() {
        return isWxLogin;
    }

    public boolean isQq() {
        return isQq;
    }

    /**
     * True only for an exact, case-sensitive "male"; any other value gives false.
     */
    public boolean isMan(){
        return gender.equals("male");
    }
    @SerializedName(value = "isFollow")
    public boolean isFollow;
}
