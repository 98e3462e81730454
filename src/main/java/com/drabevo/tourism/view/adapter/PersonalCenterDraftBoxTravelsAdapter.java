/*
 * Lists draft travel notes, each inside an EditLayout with a selection checkbox. Every bound
 * EditLayout is remembered, so setEditMode can reveal or settle the menu on each row created so
 * far and set its edit flag. Rows bound later pick up the current mode when they are bound.
 * Selection lives on each item's isSelect field and is toggled by the checkbox.
 */
package com.drabevo.tourism.view.adapter;

import android.widget.CheckBox;

import cn.finalteam.rxgalleryfinal.bean.ShareTravels;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.view.widget.edit.EditLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterDraftBoxTravelsAdapter extends BaseQuickAdapter<ShareTravels, BaseViewHolder> {

    /**
     * Holds each distinct EditLayout seen in binding; the contains check keeps a recycled layout
     * from being added twice.
     */
    private List<EditLayout> editLayouts = new ArrayList<EditLayout>();
    private EditLayout currentLayout;
    private boolean editMode;

    @Override
    protected void convert(BaseViewHolder helper, ShareTravels item) {
        bindTravels(helper,item);
    }

    public PersonalCenterDraftBoxTravelsAdapter() {
        super(R.layout.item_personal_center_draft_box_travels,null);
    }

    protected void bindTravels(BaseViewHolder holder,ShareTravels travels){

        holder.setText(R.id.tvTitle,travels.title)
                .setText(R.id.tvDate,travels.createDateStr)
                .addOnClickListener(R.id.cv);//添加每个item的点击事件

        // The EditLayout is read from the holder, so it is the same object each time that holder
        // is rebound.
        EditLayout editLayout = holder.getView(R.id.editLayout);

        ImageLoader.loadImageWithPlaceholder(holder.getView(R.id.iv), travels.coverImage, R.drawable.bg_iv_default_horizontal);

        if(!editLayouts.contains(editLayout)){
            editLayouts.add(editLayout);
        }

        // New and recycled rows follow the current mode, not the mode they had when last bound.
        editLayout.setEdit(editMode);

        // The layout is shared with PersonalCenterTravelsAdapter; drafts hide its hits and like
        // views.
        holder.setVisible(R.id.tvHits,false).setVisible(R.id.tvLike,false);

        // A new listener replaces the old one on each bind. It toggles isSelect and writes the
        // item back at the holder's current position, then refreshes the whole list.
        holder.getView(R.id.cbSelect).setOnClickListener(v -> {

            if(travels.isSelect){
                holder.setChecked(R.id.cbSelect,false);
                travels.isSelect = false;
                getData().set(holder.getAdapterPosition(),travels);
                notifyDataSetChanged();
            }else{
                holder.setChecked(R.id.cbSelect,true);
                travels.isSelect = true;
                getData().set(holder.getAdapterPosition(),travels);
                notifyDataSetChanged();
            }
        });

        // Sets the checkbox from the model on every bind, so a recycled checkbox does not keep the
        // previous item's state.
        if(travels.isSelect){
            ((CheckBox)holder.getView(R.id.cbSelect)).setChecked(true);
        }else{
            ((CheckBox)holder.getView(R.id.cbSelect)).setChecked(false);
        }
    }

    private void exitEditMode() {
        for (EditLayout layout : editLayouts) {
            layout.settleMenu();
        }
    }

    /**
     * Menus are revealed or settled first, then every remembered layout gets the edit flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        if (editMode) {
            enterEditMode();
        } else {
            exitEditMode();
        }

        for (EditLayout layout : editLayouts) {
            layout.setEdit(editMode);
        }
    }

    private void enterEditMode() {
        for (EditLayout layout : editLayouts) {
            layout.revealMenu();
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    public EditLayout getCurrentLayout() {
        return currentLayout;
    }
}
