/*
 * Binds User rows for a follow list: avatar, nickname, gender icon, a touch-feedback background,
 * and a follow label whose icon, colour and text reflect isFollow. The two follow icons are loaded
 * and sized once per adapter and shared by every row. Taps on the follow label and the avatar are
 * reported as child clicks.
 */
package com.drabevo.tourism.view.adapter;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.app.App;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.User;

public class ContactsFriendAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
  /**
   * Loaded through the application instance when the adapter is created, so no row context is
   * needed.
   */
  private Drawable addIcon = App.getInstance().getResources().getDrawable(R.drawable.ic_add_follow_list);
  private Drawable followIcon;

  public ContactsFriendAdapter() {
    super(R.layout.item_follow, null);
    // setCompoundDrawables draws with each drawable's own bounds, so both icons get their size
    // here once; without bounds they would not show.
    addIcon.setBounds(0, 0, addIcon.getMinimumWidth(), addIcon.getMinimumHeight());
    followIcon = App.getInstance().getResources().getDrawable(R.drawable.ic_follow);
    followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
  }

  @Override
  protected void convert(BaseViewHolder helper, User item) {
    bindUser(helper, item);
  }

  protected void bindUser(BaseViewHolder baseViewHolder, User user) {
    ImageLoader.loadAvatar(baseViewHolder.getView(R.id.ivAvatar), user.avatar);

    // Resolves the theme's selectableItemBackground for each row; the drawable is read before
    // recycle() hands the TypedArray back.
    int[] attrs = new int[] {android.R.attr.selectableItemBackground};
    TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attrs);
    baseViewHolder.getView(R.id.ll).setBackground(typedArray.getDrawable(0));
    typedArray.recycle();

    // The follow label starts hidden, yet its icon, colour and text are still set below.
    baseViewHolder.setVisible(R.id.tvFollow, false)//
        .addOnClickListener(R.id.tvFollow)//
        .addOnClickListener(R.id.ivAvatar)//
        .setText(R.id.tvNickName, user.nickName);//昵称

    if (user.isFollow) {
      ((TextView) baseViewHolder.getView(R.id.tvFollow)).setCompoundDrawables(null, followIcon, null, null);
      baseViewHolder.setTextColor(R.id.tvFollow, mContext.getResources().getColor(R.color.textContentColor))
          .setText(R.id.tvFollow, "已关注");//已关注
    } else {
      ((TextView) baseViewHolder.getView(R.id.tvFollow)).setCompoundDrawables(null, addIcon, null, null);
      baseViewHolder.setTextColor(R.id.tvFollow, mContext.getResources().getColor(R.color.textPriceColor))
          .setText(R.id.tvFollow, "加关注");//加关注
    }

    // Any gender value other than male gets the woman icon.
    if (user.gender.equals("male")) {
      baseViewHolder.setImageDrawable(R.id.ivGender, mContext.getResources().getDrawable(R.drawable.ic_man));//性别
    } else {
      baseViewHolder.setImageDrawable(R.id.ivGender, mContext.getResources().getDrawable(R.drawable.ic_woman));//性别
    }


  }
}
