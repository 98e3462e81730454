/*
 * No payload; receiving the object is itself the signal to update the unread label.
 */
package com.drabevo.tourism.model.event;

/***
 * 更新未读消息label
 */

public class UpdateUnreadLabelEvent {
    public UpdateUnreadLabelEvent() {
        super();
    }
}
