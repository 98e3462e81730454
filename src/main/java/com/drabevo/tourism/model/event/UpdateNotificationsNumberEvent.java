/*
 * Has no fields, so no count travels with it; only its type signals the update.
 */
package com.drabevo.tourism.model.event;

public class UpdateNotificationsNumberEvent {
    public UpdateNotificationsNumberEvent() {
        super();
    }
}
