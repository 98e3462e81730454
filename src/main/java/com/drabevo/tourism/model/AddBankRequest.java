/*
 * Builds the JSON body for adding a bank card, with each field sent under its @SerializedName key.
 * Because it extends BaseHead, the BaseHead constructor runs first: it points head at the shared
 * AppConfig.head and writes the stored access token into it. Each constructor below then assigns
 * head = AppConfig.head again, which is the same object.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.app.AppConfig;

public class AddBankRequest extends BaseHead{

    @SerializedName("bankCode")
    public String bankCode;
    @SerializedName("bankCardNo")
    public String bankCardNo;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("name")
    public String name;
    @SerializedName("smsCode")
    public String smsCode;
    @SerializedName("address")
    public String address;

    public AddBankRequest(String bankCardNo, String bankCode, String idCard, String mobile, String name, String smsCode, String address){
        this.bankCardNo = bankCardNo;
        this.bankCode = bankCode;
        this.idCard = idCard;
        this.mobile = mobile;
        this.name = name;
        this.smsCode = smsCode;
        this.address = address;
        head = AppConfig.head;
    }
    
    /**
     * Shorter form: idCard and name are left null, so with Gson's default settings those keys are
     * left out of the JSON.
     */
    public AddBankRequest(String bankCardNo, String bankCode, String mobile, String smsCode, String address){
        this.bankCardNo = bankCardNo;
        this.bankCode = bankCode;
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.address = address;
        head = AppConfig.head;
    }
}
