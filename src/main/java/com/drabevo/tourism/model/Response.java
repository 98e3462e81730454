/*
 * Generic envelope: the head object becomes mResponseInfo, and data becomes T.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public class Response<T> {
    @SerializedName("head")
    public ResponseInfo mResponseInfo;
    @SerializedName("data")
    public T data;
}
