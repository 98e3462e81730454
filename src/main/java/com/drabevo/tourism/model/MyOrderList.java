/*
 * Splits orders into the lists all, paid, unPayment, complete and cancel; each is filled from its
 * own key and stays null when that key is absent.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyOrderList implements Serializable {

    @SerializedName("cancel")
    public List<Order> cancel;
    @SerializedName("unPayment")
    public List<Order> unPayment;
    @SerializedName("complete")
    public List<Order> complete;
    @SerializedName("all")
    public List<Order> all;
    @SerializedName("paid")
    public List<Order> paid;
}
