/*
 * Describes one bill read from JSON: name and serial number, count, interest and totals, overdue
 * days and title, payment method, repayment date and sum, debit notice, status with display text,
 * and two Staging lists.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyStaging implements Serializable {

    @SerializedName("billName")
    public String billName;
    @SerializedName("billSn")
    public String billSn;
    @SerializedName("count")
    public int count;
    @SerializedName("debitNotice")
    public String debitNotice;
    /**
     * Money values such as interest, orderTotals and periodRepaymentSum arrive as strings, so
     * arithmetic needs parsing first.
     */
    @SerializedName("interest")
    public String interest;
    @SerializedName("orderTotals")
    public String orderTotals;
    @SerializedName("overdueDays")
    public int overdueDays;
    @SerializedName("overdueTitle")
    public String overdueTitle;
    @SerializedName("paymentMethod")
    public String paymentMethod;
    @SerializedName("periodRepaymentSum")
    public String periodRepaymentSum;
    @SerializedName("repaymentDate")
    public String repaymentDate;
    @SerializedName("status")
    public String status;
    @SerializedName("statusCh")
    public String statusCh;
    /**
     * periodInfoAll and billInfoNow are separate Staging lists, each read from its own key.
     */
    @SerializedName("periodInfoAll")
    public List<Staging> periodInfoAll;
    @SerializedName("billInfoNow")
    public List<Staging> billInfoNow;


}
