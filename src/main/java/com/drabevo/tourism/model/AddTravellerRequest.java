/*
 * Request body for a traveller record, built by four constructors. Two take the split firstname,
 * lastname, passportNumber and idPeriod form, and two take a single realname form. In each pair,
 * the variant that starts with an int id also sets id; otherwise id stays 0. Every constructor
 * points head at the shared AppConfig.head and copies in the stored access token when one exists.
 * Fields no constructor takes, such as gender, birth and phone, stay null.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class AddTravellerRequest extends BaseRequest{
    
    @SerializedName("firstname")
    public String firstname;
    @SerializedName("lastname")
    public String lastname;
    @SerializedName("idType")
    public String idType;
    @SerializedName("idPeriod")
    public String idPeriod;
    @SerializedName("passportNumber")
    public String passportNumber;
    @SerializedName("idNumber")
    public String idNumber;
    /**
     * Primitive int, so Gson always writes it; the constructors without an id send 0.
     */
    @SerializedName("id")
    public int id;
    /**
     * Primitive boolean, so a false value is sent explicitly rather than omitted.
     */
    @SerializedName("isDefault")
    public boolean isDefault;
    @SerializedName("gender")
    public String gender;
    @SerializedName("birth")
    public String birth;
    @SerializedName("phone")
    public String phone;
    @SerializedName("realname")
    public String realname;
    
    /**
     * Split-name form: realname stays null and id stays 0.
     */
    public AddTravellerRequest(String firstname, String lastname, String passportNumber, String idNumber, 
            String idType, String idPeriod, boolean isDefault){
        this.passportNumber = passportNumber;
        this.idNumber = idNumber;
        this.firstname = firstname;
        this.lastname = lastname;
        this.idType = idType;
        this.idPeriod = idPeriod;
        this.isDefault = isDefault;
        head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        // Only a non-null info with a non-empty token overwrites head.token, and since head is the
        // shared object the token remains on it afterwards.
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            head.token = info.accessToken;
        }
    }

    /**
     * Single-name form: the parameter order is type, realname, idNo, which fill idType, realname
     * and idNumber; firstname, lastname, passportNumber and idPeriod stay null.
     */
    public AddTravellerRequest(String type, String realname, String idNo, boolean isDefault) {
        this.idType = type;
        this.idNumber = idNo;
        this.realname = realname;
        head = AppConfig.head;
        this.isDefault = isDefault;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            head.token = info.accessToken;
        }
    }

    /**
     * Same as the split-name form, but it also carries the given id.
     */
    public AddTravellerRequest(int id, String firstname, String lastname, String passportNumber, 
                               String idNumber, String idType, String idPeriod, boolean isDefault){
        this.passportNumber = passportNumber;
        this.idNumber = idNumber;
        this.id = id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.idType = idType;
        this.idPeriod = idPeriod;
        this.isDefault = isDefault;
        head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            head.token = info.accessToken;
        }
    }

    /**
     * Single-name form with an id; head is assigned before isDefault, which has no effect on the
     * result.
     */
    public AddTravellerRequest(int id, String type, String realname, String idNo, boolean isDefault) {
        this.id = id;
        this.idType = type;
        this.idNumber = idNo;
        this.realname = realname;
        head = AppConfig.head;
        this.isDefault = isDefault;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            head.token = info.accessToken;
        }
    }
}
