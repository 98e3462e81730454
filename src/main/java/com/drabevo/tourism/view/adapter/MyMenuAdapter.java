/*
 * Shows a menu built from the list given to the constructor, each entry with a name, an icon and
 * an unread marker.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.MyMenu;

import java.util.List;

public class MyMenuAdapter extends BaseQuickAdapter<MyMenu, BaseViewHolder> {

    public int menuIndex;

    @Override
    protected void convert(BaseViewHolder helper, MyMenu item) {
        bindMenu(helper, item);
    }

    public MyMenuAdapter(List<MyMenu> data) {
        super(R.layout.item_my_menu,data);
    }

    protected void bindMenu(BaseViewHolder holder,MyMenu myMenu){

        // image is a drawable resource id, and the unread dot is visible only while isUnread is
        // true.
        holder.setText(R.id.tvMenu,myMenu.name)
                .setImageResource(R.id.ivMenu,myMenu.image)
                .setVisible(R.id.ivUnread,myMenu.isUnread);
    }
}
