/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): MultiItemEntity, an item of a
 * BaseMultiItemQuickAdapter that names its own row type (the type picks the layout).
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
