/*
 * Binds announcement reminders to list rows, each showing the notice's date and its text; the
 * adapter starts with no data, which the caller supplies later.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Announcement;

/**
 * Description :公告提醒
 */
public class AnnouncementRemindAdapter extends BaseQuickAdapter<Announcement, BaseViewHolder> {

  public AnnouncementRemindAdapter() {
    super(R.layout.item_announcement_remind, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, Announcement item) {
    bindAnnouncement(helper, item);
  }

  /**
   * Date and notice text are put in as given, with no formatting.
   */
  protected void bindAnnouncement(BaseViewHolder baseViewHolder, Announcement announcement) {
    baseViewHolder.setText(R.id.tvTime, announcement.date);// 时间
    baseViewHolder.setText(R.id.tvContent, announcement.notice);// 内容
  }
}
