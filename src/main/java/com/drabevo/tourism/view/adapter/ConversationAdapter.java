/*
 * Binds chat conversation rows: the title and avatar come from one of three paths, and the latest
 * message fills the preview, time and failed-send marker. A conversation with id "kefu" shows a
 * fixed support name and head. A group chat fetches its members and builds a composite head from
 * up to five avatars, and any other chat fetches that user's info and loads a single avatar.
 * Network and image results are applied only while civ's tag still holds the conversation id they
 * were started for. swipeItems tracks rows whose swipe menus are open, so opening or swiping one
 * row first closes the others.
 */
package com.drabevo.tourism.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.utils.StringUtils;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.hx.utils.ChatMessageUtils;
import com.drabevo.tourism.hx.utils.EmojiUtils;
import com.drabevo.tourism.model.GroupMembersListResponse;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.model.UserResponse;
import com.drabevo.tourism.view.widget.SwipeItemLayout;
import com.drabevo.tourism.view.widget.grouphead.CircularImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {
    private Context context;
    /**
     * Rows whose swipe menu is open; onItemOpen adds to it, while onItemClose and closeOpenedItems
     * remove from it.
     */
    private List<SwipeItemLayout> swipeItems = new ArrayList<>();

    /**
     * The given context is kept for the string, resource and Glide lookups in the bind code.
     */
    public ConversationAdapter(Context context) {
        super(R.layout.item_conversation);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, EMConversation item) {
        bindConversation(holder, item);
    }

    /**
     * Each bind starts new requests; nothing here caches member lists or user info, so a row
     * scrolled back into view fetches again.
     */
    protected void bindConversation(final BaseViewHolder holder, EMConversation conversation) {
        final String talkerId = conversation.conversationId();
        final CircularImageView civ = holder.getView(R.id.civ);
        // The row's conversation id is kept on civ, so results that arrive after the row was
        // recycled for another conversation are dropped.
        civ.setTag(talkerId);
        // Support rows set their name and head at once and start no request, but civ still gets
        // the tag, so any earlier request for this recycled row is dropped when it returns.
        if (talkerId.equals("kefu")) {
            holder.setText(R.id.name, context.getString(R.string.support_nickname))
                    .setImageResource(R.id.avatar, R.drawable.default_customer_service_head)
                    .setVisible(R.id.avatar, true)
                    .setVisible(R.id.civ, false);
        } else {
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                EMClient.getInstance().groupManager().getGroup(talkerId);
                holder.setVisible(R.id.avatar, false)
                .setVisible(R.id.civ, true);
                // Created fresh on each bind and shared by the member and image callbacks, which
                // fill them; bitmaps is counted against members to decide when to draw.
                final List<Bitmap> bitmaps = new ArrayList<>();
                final List<User> members = new ArrayList<>();
                if (members != null && members.size() > 0) {
                    if (bitmaps != null && bitmaps.size() > 0) {
                        civ.setImageBitmaps(bitmaps);
                    }
                } else {
                    // onPrepare and onError do nothing, so the group name and composite head are
                    // set only from a successful response.
                    TravelApiClient.fetchGroupMembers(talkerId)
                            .subscribe(new ResponseObserver<GroupMembersListResponse>() {
                                @Override
                                public void onPrepare() {

                                }

                                @Override
                                public void onError(ErrorThrowable et) {

                                }

                                @Override
                                public void onSuccess(GroupMembersListResponse data) {
                                    bindGroupMembers(data);
                                }

                                public void bindGroupMembers(GroupMembersListResponse response) {
                                    // Drops the response if the row was rebound to another
                                    // conversation before it arrived; the ids are compared with
                                    // equals, so a rebind to the same conversation still accepts
                                    // it.
                                    if (!talkerId.equals(civ.getTag())) {
                                        return;
                                    }
                                    holder.setText(R.id.name, response.name);
                                    // A null or empty member list sets only the name and leaves
                                    // the head as it was.
                                    if (response.members != null && response.members.size() > 0) {
                                        // Same five-member cap as the contact groups: for 8
                                        // members, indices 0 to 4 are copied and the loop stops.
                                        if (response.members.size() > 5) {
                                            for (int i = 0; i < response.members.size(); i++) {
                                                members.add(response.members.get(i));
                                                if (i == 4) {
                                                    break;
                                                }
                                            }
                                        } else {
                                            members.addAll(response.members);
                                        }

                                        // With 4 members of which 1 has a blank avatar, the
                                        // default head is added at once and the composite is drawn
                                        // after the third image callback returns.
                                        for (int i = 0; i < members.size(); i++) {
                                            User user = members.get(i);
                                            String avatar = user.avatar;
                                            // Members with a missing or blank avatar get no load;
                                            // the default head stands in for them.
                                            if (avatar != null && !StringUtils.isEmpty(avatar.replace(" ", ""))) {
                                                Glide.with(context)
                                                        .load(avatar)
                                                        .asBitmap()
                                                        .into(new SimpleTarget<Bitmap>() {
                                                            @Override
                                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                                setBitmap(resource, glideAnimation);
                                                            }

                                                            public void setBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                                                bitmaps.add(bitmap);
                                                                // Drawn only when every chosen member has a bitmap
                                                                // or default head and the row still shows this
                                                                // conversation.
                                                                if (bitmaps.size() == members.size() && talkerId.equals(civ.getTag())) {
                                                                    civ.setImageBitmaps(bitmaps);
                                                                }

                                                            }

                                                            @Override
                                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                                super.onLoadFailed(e, errorDrawable);
                                                                // A failed avatar load counts as a default head, so
                                                                // the total can still reach members.size() and the
                                                                // composite is drawn.
                                                                bitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_head));
                                                                if (bitmaps.size() == members.size() && talkerId.equals(civ.getTag())) {
                                                                    civ.setImageBitmaps(bitmaps);
                                                                }
                                                            }
                                                        });
                                            } else {
                                                // Blank avatar: the default head is counted right
                                                // away, and the composite is drawn here if this was
                                                // the last one missing.
                                                bitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_head));
                                                if (bitmaps.size() == members.size()) {
                                                    civ.setImageBitmaps(bitmaps);
                                                }
                                            }

                                        }
                                    }

                                }
                            });
                }
            } else {
                // One-to-one chat: the single avatar view is used, while civ stays hidden but
                // keeps the tag that the response check below reads.
                holder.setVisible(R.id.avatar, true)
                        .setVisible(R.id.civ, false);
                TravelApiClient.fetchChatUserInfo(talkerId)
                        .subscribe(new ResponseObserver<UserResponse>() {
                            @Override
                            public void onPrepare() {

                            }

                            @Override
                            public void onError(ErrorThrowable et) {

                            }

                            @Override
                            public void onSuccess(UserResponse data) {
                                bindUserResponse(data);
                            }

                            public void bindUserResponse(UserResponse response) {
                                // Same stale-row check as the group path, comparing the
                                // conversation id with civ's tag.
                                if (!talkerId.equals(civ.getTag())) {
                                    return;
                                }
                                // The name falls back to the mobile number when nickName is empty,
                                // and the avatar view is tagged with the user's id so a child
                                // click handler can tell which user was tapped.
                                final User user = response.user;
                                ImageLoader.load(holder.getView(R.id.avatar), user.avatar);
                                holder.setText(R.id.name, TextUtils.isEmpty(user.nickName) ? user.mobile : user.nickName)
                                        .addOnClickListener(R.id.avatar)
                                        .setTag(R.id.avatar, user.id);
                            }
                        });
            }
        }

        // Counts of 99 and above show as "99+": 120 and 99 both become "99+", while 98 is shown as
        // "98".
        if (conversation.getUnreadMsgCount() > 0) {
            // 显示与此用户的消息未读数
            holder.setVisible(R.id.tvUnreadMsgNumber, true)
                    .setText(R.id.tvUnreadMsgNumber, conversation.getUnreadMsgCount() >= 99 ? "99+" : "" + conversation.getUnreadMsgCount());

        } else {
            // INVISIBLE rather than GONE, so the badge keeps its space in the layout.
            holder.getView(R.id.tvUnreadMsgNumber).setVisibility(View.INVISIBLE);
        }
        // When the conversation holds no messages, the preview, time and failure marker are left
        // as they are.
        if (conversation.getAllMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();
            ((TextView) holder.getView(R.id.message)).setText(EmojiUtils.toSpannable(context, ChatMessageUtils.getMessageDigest(lastMessage, context)),
                    TextView.BufferType.SPANNABLE);

            // The time text is built by the chat SDK's DateUtils from the last message's
            // timestamp, read as milliseconds.
            holder.setText(R.id.time, DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The marker shows only for messages sent from this side whose status is FAIL;
            // received messages never show it.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                holder.setVisible(R.id.msg_state, true);
            } else {
                holder.setVisible(R.id.msg_state, false);
            }

        }
        ((SwipeItemLayout) holder.getView(R.id.sil_item_root)).setDelegate(new SwipeItemLayout.SwipeDelegate() {
            @Override
            public void onItemOpen(SwipeItemLayout swipeItemLayout) {
                // Closes every recorded open row first, then records this one, so after an open
                // only the newly opened row is tracked.
                closeOpenedItems();
                swipeItems.add(swipeItemLayout);
            }

            @Override
            public void onItemClose(SwipeItemLayout swipeItemLayout) {
                swipeItems.remove(swipeItemLayout);
            }

            @Override
            public void onItemSwipe(SwipeItemLayout swipeItemLayout) {
                // A swipe on any row closes every tracked open menu, including this row's if it
                // was open.
                closeOpenedItems();
            }
        });
        // Delete taps go to the base adapter's child click listener; this class removes no rows
        // itself.
        holder.addOnClickListener(R.id.tvItemDelete);
    }

    /**
     * 关闭开启的菜单
     */
    public void closeOpenedItems() {
        for (SwipeItemLayout swipeItemLayout : swipeItems) {
            swipeItemLayout.close();
        }
        // Emptied after closing, so the list holds no closed rows once this call returns.
        swipeItems.clear();
    }
}
