/*
 * Request body sending a deviceId under the shared AppConfig.head; it does not add the access
 * token.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.app.AppConfig;

public class AppIdApplyRequest extends BaseRequest{
    
    @SerializedName("deviceId")
    public String deviceId;

    public AppIdApplyRequest(String deviceId) {
        this.deviceId = deviceId;
        this.head = AppConfig.head;
    }
}
