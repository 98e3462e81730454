/*
 * Request body carrying an appId with the shared AppConfig.head attached; no access token is
 * written into it.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.app.AppConfig;

public class TokenApplyRequest extends BaseRequest {
    @SerializedName("appId")
    public String appId;

    public TokenApplyRequest(String appId) {
        this.appId = appId;

        head = AppConfig.head;
    }
}
