/*
 * Request body with content text and an int orderId; it reuses the shared AppConfig.head but does
 * not read the access token itself.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.app.AppConfig;

public class AddCommentRequest extends BaseRequest{

    @SerializedName("content")
    public String content;
    @SerializedName("orderId")
    public int orderId;

    public AddCommentRequest(String content, int orderId) {
        this.content = content;
        this.orderId = orderId;
        head = AppConfig.head;
    }
}
