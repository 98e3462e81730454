/*
 * Root of the request bodies here, holding the head object sent under the JSON key head.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public abstract class BaseRequest {

    @SerializedName("head")
    public Head head;
}
