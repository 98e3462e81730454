/*
 * Request body with an sn and a type string; it uses the shared AppConfig.head without adding the
 * access token.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.app.AppConfig;

public class DownPaymentRequest extends BaseRequest{


    @SerializedName("type")
    public String type;
    @SerializedName("sn")
    public String sn;

    public DownPaymentRequest(String sn, String type) {
        this.sn = sn;
        this.type = type;
        head = AppConfig.head;
    }
}
