/*
 * Has no fields, so nothing is passed along; the type alone signals a bank card change.
 */
package com.drabevo.tourism.model.event;

/**
 * 我的银行卡变动
 */

public class AddOrChangeBankEvent {

    public AddOrChangeBankEvent() {
        super();
    }
}
