/*
 * Request body holding an order id with the shared AppConfig.head attached; this constructor
 * writes no access token.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.app.AppConfig;

public class SingleJourneyRequest extends BaseRequest {
    @SerializedName("orderId")
    public int orderId;

    public SingleJourneyRequest(int orderId) {
        this.orderId = orderId;
        head = AppConfig.head;
    }
}
