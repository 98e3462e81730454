/*
 * Request body sending one traveller id, stamped with the stored access token.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class DeleteTravellerRequest extends BaseRequest{

    /**
     * The Java field travellerId goes out under the JSON key id.
     */
    @SerializedName("id")
    public int travellerId;

    public DeleteTravellerRequest(int travellerId) {
        this.travellerId = travellerId;
        head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            head.token = info.accessToken;
        }
    }
}
