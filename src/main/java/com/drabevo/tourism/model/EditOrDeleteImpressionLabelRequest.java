/*
 * Request body sending a list of tag strings, stamped with the stored access token.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

import java.util.List;

public class EditOrDeleteImpressionLabelRequest extends BaseRequest {

    @SerializedName("tags")
    public List<String> tags;

    public EditOrDeleteImpressionLabelRequest(List<String> tags) {

        // The tags list is stored by reference rather than copied, so later changes by the caller
        // also reach the serialized body.
        this.tags = tags;
        this.head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            head.token = info.accessToken;            
        }
    }
}
