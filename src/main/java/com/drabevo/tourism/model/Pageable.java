/*
 * Gson-mapped paging pair sent as pageNumber and pageSize; the constructor stores both as given,
 * with no range check.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分页参数，页码从1开始
 */
public class Pageable implements Serializable {
    @SerializedName("pageNumber")
    public int pageNumber;
    @SerializedName("pageSize")
    public int pageSize;

    public Pageable(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }
}
