/*
 * Shows a group's notices and members from a GroupMembersListResponse handed over in the start
 * bundle, without making any request of its own. buildBundle and getBundleExtras carry the
 * response, and initView puts its notices and members into two adapters. The avatar and follow
 * buttons on member cells behave as in ContactsActivity, with mPosition carrying the tapped index
 * into addOrCancelFollow's callback. A RESULT_OK reply from the profile screen triggers
 * ChatHelper.refresh.
 */
package com.drabevo.tourism.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.hx.helper.ChatHelper;
import com.drabevo.tourism.model.AddTraveller;
import com.drabevo.tourism.model.GroupMembersListResponse;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.user.PersonalCenterActivity;
import com.drabevo.tourism.view.adapter.AnnouncementRemindAdapter;
import com.drabevo.tourism.view.adapter.GroupMembersAdapter;
import com.drabevo.tourism.view.dialog.CancelFollowDialogFragment;
import com.drabevo.tourism.view.widget.DividerItemDecoration;
import com.drabevo.tourism.view.widget.GridSpacingItemDecoration;

import rx.functions.Action1;

/**
 * Description:群成员
 */
public class GroupMembersActivity extends BaseActivity {

    @BindView(R.id.rvAnnouncementRemind)
    RecyclerView mRvAnnouncementRemind;
    @BindView(R.id.rvMembers)
    RecyclerView mRvMembers;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private AnnouncementRemindAdapter mAnnouncementRemindAdapter;
    private GroupMembersListResponse mGroupMembersListResponse;
    private GroupMembersAdapter mGroupMembersAdapter;

    /**
     * buildBundle and getBundleExtras share the key "groupMembersListResponse", so changing one
     * means changing the other. The response is stored with putSerializable, so it travels as a
     * Serializable value.
     */
    public static Bundle buildBundle(GroupMembersListResponse groupMembersListResponse) {
        Bundle args = new Bundle();
        args.putSerializable("groupMembersListResponse", groupMembersListResponse);
        return args;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The activity must be started with buildBundle's extras, because initView reads members
        // and notices from this field without a null check.
        mGroupMembersListResponse = (GroupMembersListResponse) extras.getSerializable("groupMembersListResponse");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_members;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.rv);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAnnouncementRemindAdapter = new AnnouncementRemindAdapter();
        mRvAnnouncementRemind.setAdapter(mAnnouncementRemindAdapter);
        // Each notice row is separated by a white divider that is dimen_10 pixels high.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, new ColorDrawable(getResources().getColor(R.color.white)));
        itemDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_10));
        mRvAnnouncementRemind.addItemDecoration(itemDecoration);
        mRvAnnouncementRemind.setNestedScrollingEnabled(false);
        mRvAnnouncementRemind.setLayoutManager(new LinearLayoutManager(mContext));
        // The member grid's spacing comes from the dimen_15 size.
        mRvMembers.addItemDecoration(new GridSpacingItemDecoration(4, mContext.getResources().getDimensionPixelSize(R.dimen.dimen_15), true));
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip re-measuring itself.
        mRvMembers.setHasFixedSize(true);
        mGroupMembersAdapter = new GroupMembersAdapter();
        mRvMembers.setAdapter(mGroupMembersAdapter);
        mRvMembers.setNestedScrollingEnabled(false);
        mRvMembers.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The member is read from the adapter's data at the tapped position. Child views
                // only exist on real member cells.
                User user = (User) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        // Request code 19 is matched in onActivityResult.
                        ActivityNavigator.startActivityForResult(mContext, PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(user.id),
                                19);
                        break;
                    case R.id.tvFollow:
                        // The index is saved for the success callback in addOrCancelFollow, and
                        // only the latest tap is kept.
                        mPosition = position;
                        // Followed users go through the confirmation dialog, while others are
                        // followed at once.
                        if (user.isFollow) {
                            CancelFollowDialogFragment.newInstance(user).show(getSupportFragmentManager(), "cancelFollowFragment");
                        } else {
                            addOrCancelFollow(user);
                        }
                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            // Tapping a whole member cell does nothing; only the avatar and follow children
            // respond.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Both lists are filled only once, here. A null or empty list leaves its adapter as
        // created.
        if (mGroupMembersListResponse.members != null && mGroupMembersListResponse.members.size() > 0) {
            mGroupMembersAdapter.setNewData(mGroupMembersListResponse.members);
        }
        if (mGroupMembersListResponse.notices != null && mGroupMembersListResponse.notices.size() > 0) {
            mAnnouncementRemindAdapter.setNewData(mGroupMembersListResponse.notices);
        }
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        // This must come after setSupportActionBar, or getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("群成员");
    }

    private int mPosition;

    /**
     * The request is sent with user.id through getSubscribe with the operatingIng text. On success
     * isFollow is flipped on the same User, stored back at mPosition, and the grid is redrawn. For
     * example, a member with isFollow false becomes true.
     */
    public void addOrCancelFollow(User user) {
        TravelApiClient.updateFollow(user.id)
                .subscribe(getSubscribe(R.string.operatingIng, new Action1<AddTraveller>() {
                    @Override
                    public void call(AddTraveller addTraveller) {
                        // Setting RESULT_OK lets the screen that opened this one know a follow
                        // state changed.
                        setResult(Activity.RESULT_OK);
                        ToastUtils.show(R.string.operatingSuccess);
                        if (user.isFollow) {
                            user.isFollow = false;
                            mGroupMembersAdapter.getData().set(mPosition, user);
                        } else {
                            user.isFollow = true;
                            mGroupMembersAdapter.getData().set(mPosition, user);
                        }
                        mGroupMembersAdapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 19 leads to any action here.
        switch (resultCode) {
            case RESULT_OK:
                if (19 == requestCode) {
                    // This screen calls ChatHelper.refresh, where ContactsActivity would call
                    // getData instead.
                    ChatHelper.refresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        // No transition mode is given, and toggleOverridePendingTransition below returns false to
        // go with it.
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int left;
        private int top;

        public SpaceItemDecoration(int left, int top) {
            this.left = left;
            this.top = top;
        }

        public SpaceItemDecoration(@NonNull Context context, @DimenRes int dimenLeft, @DimenRes int dimenRight) {
            this(context.getResources().getDimensionPixelSize(dimenLeft), context.getResources().getDimensionPixelSize(dimenRight));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = left;
            outRect.right = left;
            outRect.bottom = top;
            outRect.top = top;
            if (parent.getChildLayoutPosition(view) % 4 == 0) {
                outRect.left = 0;
            }
        }
    }

}
