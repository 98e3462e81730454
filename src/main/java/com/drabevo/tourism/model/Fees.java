/*
 * Gson-mapped fee line with an id, a name, a memo and an isInclude flag; as the sample shows, memo
 * may be JSON null.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Fees implements Serializable {

    /**
     * id : 67
     * name : 国外个人意外险
     * memo : null
     * isInclude : false
     */

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("memo")
    public String memo;
    @SerializedName("isInclude")
    public boolean isInclude;
}
