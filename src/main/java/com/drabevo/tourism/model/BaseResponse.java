/*
 * Root of the response bodies; the JSON head object is mapped into mResponseInfo.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {

    @SerializedName("head")
    public ResponseInfo mResponseInfo;
}
