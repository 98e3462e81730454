/*
 * Carries a recharge result's error code and text; transaction, rechargeOrderInfo and openId start
 * null and are set only by direct field assignment.
 */
package com.drabevo.tourism.model;

public class WXRechargeResultEvent {
    public int errCode;
    public String errStr;
    public String transaction;
    public RechargeOrderInfo rechargeOrderInfo;
    public String openId;   // 本次充值的微信用户信息

    public WXRechargeResultEvent(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }

}
