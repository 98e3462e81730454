/*
 * Generic page wrapper: the JSON key content fills list with items of type T, next to total,
 * totalPages and the BaseInfo fields.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListData<T> extends BaseInfo implements Serializable {

    @SerializedName("total")
    public int total;
    @SerializedName("totalPages")
    public int totalPages;
    @SerializedName("content")
    public List<T> list;

}
