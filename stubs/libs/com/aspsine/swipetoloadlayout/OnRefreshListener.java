package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's refresh listener (com.aspsine.swipetoloadlayout, not served
 * by any registry): called when the layout starts refreshing.
 */
public interface OnRefreshListener {
    void onRefresh();
}
