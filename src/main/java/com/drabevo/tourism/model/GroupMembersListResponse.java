/*
 * Holds a group's name, its share title, text, image and link, its member list and its notices,
 * all read by Gson from matching JSON keys on top of the BaseResponse fields.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupMembersListResponse extends BaseResponse implements Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("shareContent")
    public String shareContent;
    @SerializedName("shareImage")
    public String shareImage;
    @SerializedName("shareTitle")
    public String shareTitle;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("members")
    public List<User> members;
    @SerializedName("notices")
    public List<Announcement> notices;


}
