/*
 * A marker with no fields; the type alone requests a refresh, with nothing else to read.
 */
package com.drabevo.tourism.model.event;

/***
 * 刷新我的界面
 */
public class RefreshMyEvent {
    public RefreshMyEvent() {
        super();
    }
}
