package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's load-more listener (com.aspsine.swipetoloadlayout, not served
 * by any registry): called when the layout starts loading more.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
