/*
 * Carries one order status string to the receiver, stored exactly as given.
 */
package com.drabevo.tourism.model.event;

public class RefreshOrdersStatus {
    public String status;

    public RefreshOrdersStatus(String status) {
        this.status = status;
    }
}
