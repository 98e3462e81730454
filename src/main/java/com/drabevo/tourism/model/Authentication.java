/*
 * Three Gson-mapped boolean flags; a key absent from the JSON leaves its flag at the Java default,
 * false.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 官方认证
 * fright：实名 info：资料 risk：保险
 */
public class Authentication implements Serializable{

    @SerializedName("fright")
    public boolean fright;
    @SerializedName("info")
    public boolean info;
    @SerializedName("risk")
    public boolean risk;
}
