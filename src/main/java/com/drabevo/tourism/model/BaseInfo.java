/*
 * Abstract base holding one success hint message, which stays null until setSuccessHintMsg is
 * called.
 */
package com.drabevo.tourism.model;

public abstract class BaseInfo {
    private String successHintMsg;

    public void setSuccessHintMsg(String msg) {
        this.successHintMsg = msg;
    }

    public String getSuccessHintMsg() {
        return successHintMsg;
    }
}
