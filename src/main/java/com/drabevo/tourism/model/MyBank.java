/*
 * Describes a bank card record read from JSON: card number and type, bank name and logo, address,
 * real name and ID card, all strings.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public class MyBank {

    @SerializedName("address")
    public String address;
    @SerializedName("bankCardNo")
    public String bankCardNo;
    @SerializedName("bankCardType")
    public String bankCardType;
    @SerializedName("bankLogo")
    public String bankLogo;
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("realname")
    public String realname;


}
