/*
 * Gson-mapped comment entry: a User, its content, a reply string, an isShow flag, a list of
 * CommentImage records, and ip and createDate as strings.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Comments implements Serializable{
    
    @SerializedName("user")
    public User user;
    @SerializedName("reply")
    public String reply;
    @SerializedName("id")
    public int id;
    @SerializedName("isShow")
    public boolean isShow;
    @SerializedName("images")
    public List<CommentImage> images;
    @SerializedName("ip")
    public String ip;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("content")
    public String content;
}
