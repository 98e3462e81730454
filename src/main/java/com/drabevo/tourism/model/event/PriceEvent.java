/*
 * Carries a price as a string, unparsed, exactly as passed to the constructor.
 */
package com.drabevo.tourism.model.event;

public class PriceEvent {
    public String price;

    public PriceEvent(String price) {
        this.price = price;
    }
}
