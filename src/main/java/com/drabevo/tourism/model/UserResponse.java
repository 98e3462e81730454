/*
 * Wraps the JSON object user into a User for Gson.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserResponse implements Serializable {
    @SerializedName(value="user")
    public User user;

}
