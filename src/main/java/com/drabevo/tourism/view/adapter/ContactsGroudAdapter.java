/*
 * Binds contact-list group rows, each showing the group name and a composite head on a
 * CircularImageView built from up to five of the group's image URLs. bindGroup takes at most the
 * first five entries and starts one Glide bitmap load per non-blank entry. Every loaded bitmap or
 * default head is gathered into one list that all those callbacks share. The composite is set when
 * that list's size matches the number of chosen entries, so bitmaps sit in the order they
 * finished, not in URL order.
 */
package com.drabevo.tourism.view.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.StringUtils;
import com.drabevo.tourism.model.ContactsListResponse;
import com.drabevo.tourism.view.widget.grouphead.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactsGroudAdapter extends BaseQuickAdapter<ContactsListResponse.GroupsBean, BaseViewHolder> {
    /**
     * Starts with no data list; items are supplied later through the base adapter's data methods.
     */
    public ContactsGroudAdapter() {
        super(R.layout.item_groud, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsListResponse.GroupsBean item) {
        bindGroup(helper, item);
    }

    /**
     * item.images must not be null, since its size is read with no check.
     */
    protected void bindGroup(BaseViewHolder holder, final ContactsListResponse.GroupsBean item) {
        holder.setText(R.id.tvGroudName, item.name);
        final CircularImageView civ = holder.getView(R.id.civ);
        // The row's group is kept on civ, so loads that finish after the row was recycled for
        // another group are dropped.
        civ.setTag(item);
        // Both lists are created fresh on each bind and captured by the Glide callbacks below, so
        // each bind counts only its own loads and nothing is kept between binds.
        final List<Bitmap> bitmaps = new ArrayList<>();
        final List<String> images = new ArrayList<>();
        if (bitmaps != null && bitmaps.size() > 0) {
            civ.setImageBitmaps(bitmaps);
        } else {
            // Keeps at most five URLs: with 7 images, indices 0 to 4 are copied and the loop
            // breaks at i == 4; with 5 or fewer, all are copied.
            if (item.images.size() > 5) {
                for (int i = 0; i < item.images.size(); i++) {
                    images.add(item.images.get(i));
                    if (i == 4) {
                        break;
                    }
                }
            } else {
                images.addAll(item.images);
            }
            // Blank entries are counted at once, so with 3 URLs of which one is blank, bitmaps
            // holds 1 entry before either load returns, and the composite waits for the other 2.
            for (int i = 0; i < images.size(); i++) {
                String image = images.get(i);
                // Entries that are blank after removing spaces get no load; the default head stands
                // in for them.
                if (!StringUtils.isEmpty(image.replace(" ", ""))) {
                    Glide.with(mContext)
                            .load(image)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    setBitmap(resource, glideAnimation);
                                }

                                public void setBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    bitmaps.add(bitmap);
                                    // The composite is drawn once, only when every entry in images
                                    // has produced a bitmap or a fallback.
                                    if (bitmaps.size() == images.size() && civ.getTag() == item) {
                                        civ.setImageBitmaps(bitmaps);
                                    }

                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    // A failed load still adds the default head so the count can
                                    // reach images.size() and the composite is still drawn.
                                    bitmaps.add(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_head));
                                    // Same completion test as the success path; the tag is
                                    // compared by identity with the exact item object given to
                                    // this bind, so a rebind with a different object, even an
                                    // equal one, discards this result.
                                    if (bitmaps.size() == images.size() && civ.getTag() == item) {
                                        civ.setImageBitmaps(bitmaps);
                                    }
                                }
                            });
                } else {
                    // The default head is decoded from resources right away and counted like a
                    // finished load; if this blank entry is the last one still missing, the
                    // composite is drawn here.
                    bitmaps.add(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_head));
                    if (bitmaps.size() == images.size()) {
                        civ.setImageBitmaps(bitmaps);
                    }
                }
            }
        }
    }
}
