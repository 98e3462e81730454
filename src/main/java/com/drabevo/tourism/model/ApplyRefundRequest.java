/*
 * Request body with an sn and an applyMemo; the constructor sets only sn, so applyMemo stays null
 * unless assigned later.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.app.AppConfig;

public class ApplyRefundRequest extends BaseRequest {

    @SerializedName("applyMemo")
    public String applyMemo;
    @SerializedName("sn")
    public String sn;

    public ApplyRefundRequest(String sn) {
        this.sn = sn;
        head = AppConfig.head;
    }
}
