/*
 * Holds one URL string given at construction; a null URL is stored as is.
 */
package com.drabevo.tourism.model.event;

/**
 *监听业务层返回过来的url
 */

public class ListenUrl {

    public String url;

    public ListenUrl(String url) {
        this.url = url;
    }
}
