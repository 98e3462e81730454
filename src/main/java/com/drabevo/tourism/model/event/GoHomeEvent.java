/*
 * Has no fields, so any receiver can react only to the event's type, not to a payload.
 */
package com.drabevo.tourism.model.event;

/**
 * 回到首页,也就是切换到首页Fragment
 */

public class GoHomeEvent {
    public GoHomeEvent() {
        super();
    }
}
