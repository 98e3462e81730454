/*
 * Wraps the list of Staging entries read from the rePaymentInfo key.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepaymentRecordResponse {

    @SerializedName("rePaymentInfo")
    public List<Staging> rePaymentInfo;
}
