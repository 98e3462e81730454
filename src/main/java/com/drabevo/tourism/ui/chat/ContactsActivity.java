/*
 * Shows contacts as two lists, groups above and friends below, both filled by a single contacts
 * request. initView sets up the group list, initRv sets up the friend list, and then getData fills
 * both adapters from the ContactsListResponse. Tapping a row opens ChatActivity. A friend's avatar
 * opens PersonalCenterActivity for a result, and a RESULT_OK reply reloads the contacts. The
 * follow button either opens CancelFollowDialogFragment or calls addOrCancelFollow, and the tapped
 * row index is passed to that request's success callback through mPosition.
 */
package com.drabevo.tourism.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.model.AddTraveller;
import com.drabevo.tourism.model.ContactsListResponse;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.user.PersonalCenterActivity;
import com.drabevo.tourism.view.adapter.ContactsFriendAdapter;
import com.drabevo.tourism.view.adapter.ContactsGroudAdapter;
import com.drabevo.tourism.view.dialog.CancelFollowDialogFragment;

import rx.functions.Action1;

/**
 * Description:聯系人
 */

public class ContactsActivity extends BaseActivity {

    /**
     * These fields are assigned by ContactsActivity_ViewBinding, so they must stay non-private.
     */
    @BindView(R.id.rvGroup)
    RecyclerView mRvGroup;
    @BindView(R.id.rvFriend)
    RecyclerView mRvFriend;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Both adapters are created in initView and initRv, and getData and addOrCancelFollow write
     * into them, so those two methods must only run after view setup.
     */
    private ContactsFriendAdapter mContactsFriendAdapter;
    private ContactsGroudAdapter mContactsGroudAdapter;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contacts;
    }

    @Override
    protected View getLoadingTargetView() {
        // The nsv view has no bound field, so it is looked up by id here.
        return ButterKnife.findById(this, R.id.nsv);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mContactsGroudAdapter = new ContactsGroudAdapter();
        mContactsGroudAdapter.openLoadAnimation();
        mRvGroup.setAdapter(mContactsGroudAdapter);
        // The view is inflated against the list's parent with attachToRoot false, which gives it
        // matching layout params without adding it to the parent. The adapter then shows it while
        // its data is empty.
        View groupEmptyView = getLayoutInflater().inflate(R.layout.layout_line_empty_view, (ViewGroup) mRvGroup.getParent(), false);
        ((TextView) groupEmptyView.findViewById(R.id.tvEmptyContent)).setText("暂无群组");
        mContactsGroudAdapter.setEmptyView(groupEmptyView);
        // With nested scrolling off, this list does not start nested scrolls with its parent.
        mRvGroup.setNestedScrollingEnabled(false);
        mRvGroup.setLayoutManager(new LinearLayoutManager(this));
        mRvGroup.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While the data is empty, the only row is the empty view, so this check keeps a
                // tap on it from being read as a GroupsBean.
                if (mContactsGroudAdapter.getData() != null && mContactsGroudAdapter.getData().size() > 0) {
                    ContactsListResponse.GroupsBean groupsBean = mContactsGroudAdapter.getItem(position);
                    // 群聊
                    ActivityNavigator.startActivityWithExtras(mContext, ChatActivity.class, ChatActivity.buildBundle(groupsBean.id, ChatActivity.CHAT_TYPE_GROUP));
                }
            }
        });


        // initRv must come before getData because onSuccess writes to mContactsFriendAdapter.
        initRv();
        getData();

    }

    private void initRv() {
        mContactsFriendAdapter = new ContactsFriendAdapter();
        mContactsFriendAdapter.openLoadAnimation();
        mRvFriend.setAdapter(mContactsFriendAdapter);

        View friendEmptyView = getLayoutInflater().inflate(R.layout.layout_line_empty_view, (ViewGroup) mRvFriend.getParent(), false);
        ((TextView) friendEmptyView.findViewById(R.id.tvEmptyContent)).setText("暂无游友");
        mContactsFriendAdapter.setEmptyView(friendEmptyView);
        mRvFriend.setNestedScrollingEnabled(false);
        mRvFriend.setLayoutManager(new LinearLayoutManager(this));
        mRvFriend.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // There is no empty check here because the avatar and follow child views only
                // exist on real friend rows.
                User user = (User) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        // Request code 19 is checked again in onActivityResult to decide whether
                        // to reload the contacts.
                        ActivityNavigator.startActivityForResult(mContext, PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(user.id),
                                19);
                        break;
                    case R.id.tvFollow:
                        // The row index is saved for addOrCancelFollow's success callback, which
                        // writes the updated User back into that slot.
                        mPosition = position;
                        // Unfollowing an already-followed user goes through the confirmation
                        // dialog, while following happens at once.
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

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This uses the same empty-view guard as the group list.
                if (mContactsFriendAdapter.getData() != null && mContactsFriendAdapter.getData().size() > 0) {
                    User contactsBean = mContactsFriendAdapter.getItem(position);
                    // 单聊
                    ActivityNavigator.startActivityWithExtras(mContext, ChatActivity.class, ChatActivity.buildBundle(contactsBean.emChatId, ChatActivity.CHAT_TYPE_SINGLE));
                }
            }
        });
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        // getSupportActionBar is only non-null after setSupportActionBar above, so the order of
        // these two lines matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("联系人");
    }

    /**
     * This holds only the most recent follow-button tap. It is shared between the click handler
     * and addOrCancelFollow's success callback.
     */
    private int mPosition;

    private void getData() {
        // bindToLifecycle ties the subscription to this activity's lifecycle, so callbacks stop
        // once it ends.
        TravelApiClient.fetchContacts()
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<ContactsListResponse>() {
                    @Override
                    public void onPrepare() {
                        toggleShowLoading(true, "load...");
                    }

                    @Override
                    public void onError(ErrorThrowable et) {
                        toggleShowLoading(false, "load...");
                        ToastUtils.show(et.msg);
                    }

                    @Override
                    public void onSuccess(ContactsListResponse response) {
                        toggleShowLoading(false, "load...");

                        // A null or empty list skips setNewData and leaves the adapter's current
                        // data in place, which is the empty view on the first load.
                        if (response.groups != null && response.groups.size() > 0) {
                            mContactsGroudAdapter.setNewData(response.groups);
                        }

                        if (response.contacts != null && response.contacts.size() > 0) {
                            mContactsFriendAdapter.setNewData(response.contacts);
                        }
                    }
                });
    }

    /**
     * The request is sent with user.id, and getSubscribe is given the operatingIng text plus a
     * success action. On success the same User object has its isFollow flag flipped and is stored
     * back at mPosition. For example, if isFollow is true it becomes false, then
     * notifyDataSetChanged redraws the row.
     */
    public void addOrCancelFollow(User user) {
        TravelApiClient.updateFollow(user.id)
                .subscribe(getSubscribe(R.string.operatingIng, new Action1<AddTraveller>() {
                    @Override
                    public void call(AddTraveller addTraveller) {
                        // Setting RESULT_OK tells whichever screen started this one that a follow
                        // state changed.
                        setResult(Activity.RESULT_OK);
                        ToastUtils.show(R.string.operatingSuccess);
                        // Both branches write to the same slot, and only the flag value differs.
                        if (user.isFollow) {
                            user.isFollow = false;
                            mContactsFriendAdapter.getData().set(mPosition, user);
                        } else {
                            user.isFollow = true;
                            mContactsFriendAdapter.getData().set(mPosition, user);
                        }
                        mContactsFriendAdapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contacts are reloaded only when the reply is RESULT_OK and it answers the avatar
        // tap's request code 19.
        switch (resultCode) {
            case RESULT_OK:
                if (19 == requestCode) {
                    getData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        // No transition mode is given; toggleOverridePendingTransition below returns false to go
        // with it.
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }


}
