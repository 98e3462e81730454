/*
 * Binds saved traveller rows with a name and document line, an edit button, a delete button and a
 * selection checkbox. The checkbox is shown only when the hosting FrequentFlyerActivity has
 * isOrder set. A traveller with an ID card shows its real name and ID number, and any other shows
 * first/last name and passport number. Tapping the row or the checkbox flips traveller.isSelect
 * and redraws the whole list, so the selection is held on the Traveller objects themselves.
 */
package com.drabevo.tourism.view.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.model.Traveller;
import com.drabevo.tourism.ui.home.tourdetails.AddFrequentFlyerActivity;
import com.drabevo.tourism.ui.home.tourdetails.FrequentFlyerActivity;

import java.util.List;

public class FrequentFlyerAdapter extends BaseQuickAdapter<Traveller, BaseViewHolder> {

    public FrequentFlyerAdapter() {
        super(R.layout.item_frequent_flyer, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Traveller item) {
        bindTraveller(helper, item);
    }

    @Override
    public void setNewData(List<Traveller> data) {
        super.setNewData(data);
    }

    protected void bindTraveller(BaseViewHolder holder, Traveller traveller) {
        // Delete taps are passed to the base adapter's child click listener.
        holder.addOnClickListener(R.id.ibtDelete);
        if (traveller.isIdCard()) {
            holder.setText(R.id.tvName, traveller.realname);
            holder.setText(R.id.tvId, "身份证   " + traveller.idNumber);
        } else {
            holder.setText(R.id.tvName, traveller.firstname+"/"+traveller.lastname);
            holder.setText(R.id.tvId, "护照号码   " + traveller.passportNumber);
        }
        // Row and checkbox run the same toggle: the item is written back at its adapter position
        // and the whole list is redrawn, so each bind reapplies the checkbox from isSelect.
        holder.getView(R.id.llFf).setOnClickListener(v -> {
            if (traveller.isSelect) {
                holder.setChecked(R.id.cbSelect, false);
                traveller.isSelect = false;
                getData().set(holder.getAdapterPosition(), traveller);
                notifyDataSetChanged();
            } else {
                holder.setChecked(R.id.cbSelect, true);
                traveller.isSelect = true;
                getData().set(holder.getAdapterPosition(), traveller);
                notifyDataSetChanged();
            }
        });
        holder.getView(R.id.cbSelect).setOnClickListener(v -> {
            if (traveller.isSelect) {
                holder.setChecked(R.id.cbSelect, false);
                traveller.isSelect = false;
                getData().set(holder.getAdapterPosition(), traveller);
                notifyDataSetChanged();
            } else {
                holder.setChecked(R.id.cbSelect, true);
                traveller.isSelect = true;
                getData().set(holder.getAdapterPosition(), traveller);
                notifyDataSetChanged();
            }
        });
        // Edit starts AddFrequentFlyerActivity for a result with request code 17, passing the
        // traveller and its idType in the bundle.
        holder.getView(R.id.ibtUpdate).setOnClickListener(v -> ActivityNavigator.startActivityForResult(mContext,
                AddFrequentFlyerActivity.class, AddFrequentFlyerActivity.buildBundle(traveller, traveller.idType), 17));

        if (traveller.isSelect) {
            ((CheckBox) holder.getView(R.id.cbSelect)).setChecked(true);
        } else {
            ((CheckBox) holder.getView(R.id.cbSelect)).setChecked(false);
        }
        // mContext is cast to FrequentFlyerActivity, so this adapter works only inside that
        // activity.
        if (((FrequentFlyerActivity)mContext).isOrder) {
            holder.setVisible(R.id.cbSelect, true);
        } else {
            holder.setVisible(R.id.cbSelect, false);
        }
    }
}
