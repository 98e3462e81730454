/*
 * One menu entry with an int image, a name and an unread flag that starts false.
 */
package com.drabevo.tourism.model;

public class MyMenu {

    public int image;
    public String name;
    public boolean isUnread = false;

    public MyMenu(int image, String name) {
        this.image = image;
        this.name = name;

    }
}
