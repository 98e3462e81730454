package com.drabevo.tourism.model;

/**
 * Holds an optional success message to show after an operation.
 */
public abstract class BaseInfo {
    private String successHintMsg;

    /**
     * Method name is spelled as shown; callers must use it exactly.
     */
    public void setSussceHintMsg(String msg) {
        this.successHintMsg = msg;
    }

    public String getSuccessHintMsg() {
        return successHintMsg;
    }
}
