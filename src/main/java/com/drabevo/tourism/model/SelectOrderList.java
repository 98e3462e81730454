/*
 * Holds the orders list from the orders key; it is null when the key is missing.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelectOrderList implements Serializable {
    @SerializedName("orders")
    public List<Order> orders;
}
