/*
 * Response status holding a numeric code and a message, with checks against values held by the
 * EnvConfig singleton.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.dao.EnvConfig;

import java.io.Serializable;

public class ResponseInfo implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;//接口返回的描述

    public boolean isSuccess() {
        // Returns true only when code equals EnvConfig's currentEnv at the moment of the call.
        return code == EnvConfig.getInstance().currentEnv;
    }

    public boolean isEmptyCode() {
        return EnvConfig.getInstance().isKnownCode(code);
    }
}
