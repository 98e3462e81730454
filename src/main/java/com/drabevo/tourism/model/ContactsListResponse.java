/*
 * Response body with a list of groups and a list of User contacts; each group is a GroupsBean with
 * a string id, a name and a list of image strings.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactsListResponse extends BaseResponse {

    @SerializedName("groups")
    public List<GroupsBean> groups;

    @SerializedName("contacts")
    public List<User> contacts;

    /**
     * Static, so Gson can create it without an enclosing ContactsListResponse instance.
     */
    public static class GroupsBean {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("images")
        public List<String> images;
    }

}
