/*
 * Gson-mapped order result: amounts arrive as strings, alongside the sn, the traveller list and
 * the chosen payment plugin. isWxPay reports whether that plugin id equals wxPayPlugin.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CreateOrder implements Serializable{
    @SerializedName("amount")
    public String amount;
    @SerializedName("id")
    public int id;
    @SerializedName("amountPayable")
    public String amountPayable;
    @SerializedName("couponDiscount")
    public String couponDiscount;
    @SerializedName("travelName")
    public String travelName;
    @SerializedName("date")
    public String date;
    @SerializedName("fromCity")
    public String fromCity;
    @SerializedName("debitNotice")
    public String debitNotice;
    @SerializedName("paymentMethod")
    public String paymentMethod;
    @SerializedName("paymentPluginId")
    public String paymentPluginId;
    @SerializedName("travellers")
    public List<Traveller> travellers;
    @SerializedName("sn")
    public String sn;

    /**
     * Calls equals on paymentPluginId, so the field must be non-null or a NullPointerException is
     * thrown. The match is exact and case-sensitive: for example, wxpayplugin gives false.
     */
    public boolean isWxPay() {
        return paymentPluginId.equals("wxPayPlugin");
    }
}
