/*
 * Gson-mapped record holding a notice text and its date, both kept as plain strings.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Announcement implements Serializable{
    
    @SerializedName("notice")
    public String notice;
    @SerializedName("date")
    public String date;
    
}
