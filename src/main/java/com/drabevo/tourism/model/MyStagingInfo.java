/*
 * Summary of period repayments: overdue and remaining day counts, a count, and the repayment sum
 * kept as a string.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyStagingInfo implements Serializable {

    @SerializedName("overdueDays")
    public int overdueDays;
    @SerializedName("periodRepaymentSum")
    public String periodRepaymentSum;
    @SerializedName("remainDays")
    public int remainDays;
    @SerializedName("count")
    public int count;
}
