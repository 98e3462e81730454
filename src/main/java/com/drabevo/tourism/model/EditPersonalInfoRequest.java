/*
 * Request body with nickName, gender and signature strings, stamped with the stored access token.
 * A null argument leaves its key out under Gson's default settings.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class EditPersonalInfoRequest extends BaseRequest {
    
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("gender")
    public String gender;
    @SerializedName("signature")
    public String signature;

    public EditPersonalInfoRequest(String nickName, String gender, String signature) {
        this.nickName = nickName;
        this.gender = gender;
        this.signature = signature;
        head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            // Only a non-empty stored token replaces head.token on the shared head object.
            head.token = info.accessToken;
        }
    }
}
