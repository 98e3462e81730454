/*
 * Has no fields; its type alone tells a receiver to reload the collection list.
 */
package com.drabevo.tourism.model.event;

/**
 *	刷新收藏列表
 */

public class RefreshCollection {
    public RefreshCollection() {
        super();
    }
}
