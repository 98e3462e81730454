package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's page click listener (com.bigkoo.convenientbanner, not served
 * by any registry): receives the tapped page's position in the data list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
