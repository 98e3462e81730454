/*
 * One installment entry (dates, amounts, status, ids, interest and agreement links), with amounts
 * and dates kept as Strings. RepaymentRecordResponse, StagingDetails and StagingListResponse all
 * reuse this class. Each response fills only the keys it sends, and the rest stay null or zero.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Staging implements Serializable {

    @SerializedName("paidDate")
    public String paidDate;
    @SerializedName("repaymentDate")
    public String repaymentDate;
    @SerializedName("amount")
    public String amount;
    @SerializedName("paymentMethod")
    public String paymentMethod;
    @SerializedName("periodId")
    public int periodId;
    @SerializedName("paymentDate")
    public String paymentDate;
    @SerializedName("method")
    public String method;
    @SerializedName("repayment")
    public String repayment;
    @SerializedName("status")
    public String status;
    @SerializedName("price")
    public String price;
    @SerializedName("statusCh")
    public String statusCh;
    @SerializedName("sn")
    public String sn;
    @SerializedName("idx")
    public String idx;
    @SerializedName("periodRepayment")
    public String periodRepayment;
    @SerializedName("interest")
    public String interest;
    @SerializedName("periodNum")
    public int periodNum;
    @SerializedName("billId")
    public int billId;
    @SerializedName("travelName")
    public String travelName;
    @SerializedName("travelId")
    public int travelId;
    @SerializedName("agreement")
    public List<Agreement> agreement;
    @SerializedName("introduces")
    public List<String> introduces;

    /**
     * Agreement is declared without static, so each instance belongs to an enclosing Staging.
     * StagingListResponse also refers to it directly as Staging.Agreement.
     */
    public class Agreement implements Serializable {

        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
    }
}
