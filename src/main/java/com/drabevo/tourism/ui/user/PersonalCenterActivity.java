/*
 * Shows one user's profile page for mUserId: getPersonalCenter fills in the avatar, counts,
 * impression tags and follow state, and a blurred copy of the avatar fills the header. When the
 * viewer owns the profile, two tabs in a ViewPager list published travels and local drafts. For
 * any other user, the sharings appear in a RecyclerView, and a "more" button pages further through
 * fetchUserSharings using pageNumber and pageSize. Follow and like actions patch mPersonalCenter
 * and the adapter in place. Results from sub-screens (request code 19) and login events call
 * getData again. Clicks do nothing until the first load has set mPersonalCenter.
 */
package com.drabevo.tourism.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.jaeger.library.StatusBarUtil;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.model.JourneyShare;
import com.drabevo.tourism.model.ListData;
import com.drabevo.tourism.model.PersonalCenter;
import com.drabevo.tourism.model.Response;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.model.event.LoginEvent;
import com.drabevo.tourism.ui.ImageDetailActivity;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.ui.journey.ShareWebActivity;
import com.drabevo.tourism.ui.my.FollowActivity;
import com.drabevo.tourism.ui.my.SelectTourActivity;
import com.drabevo.tourism.view.adapter.PersonalCenterTravelsAdapter;
import com.drabevo.tourism.view.dialog.CancelFollowDialogFragment;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 个人中心
 */

public class PersonalCenterActivity extends BaseActivity {

    /**
     * Extras key written by buildBundle and read by both getBundleExtras and onNewIntent, so all
     * three must use the same key.
     */
    private static final String KEY_INTENT_USERID = "userId";
    @BindView(R.id.toolbar)
    Toolbar             mToolbar;
    @BindView(R.id.tlTab)
    TabLayout           mTlTab;
    @BindView(R.id.root)
    ViewGroup           root;
    @BindView(R.id.iv)
    ImageView           mIv;
    @BindView(R.id.tvPrivateLetter)
    TextView            mTvPrivateLetter;
    @BindView(R.id.tvBeFollow)
    TextView            mTvBeFollow;
    @BindView(R.id.tvFollow)
    TextView            mTvFollow;
    @BindView(R.id.tvJourney)
    TextView            mTvJourney;
    @BindView(R.id.llSelf)
    LinearLayout        mLlSelf;
    @BindView(R.id.tvAddOrCancelFollow)
    TextView            mTvAddOrCancelFollow;
    @BindView(R.id.llOtherPeople)
    LinearLayout        mLlOtherPeople;
    @BindView(R.id.llPersonalCenterBottom)
    LinearLayout        mllPersonalCenterBottom;
    @BindView(R.id.viewpager)
    ViewPager           mVp;
    @BindView(R.id.rvJourney)
    RecyclerView        mRvJourney;
    @BindView(R.id.appbar)
    AppBarLayout        mAppbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout      mCollapsingToolbarLayout;
    @BindView(R.id.llClickFollow)
    LinearLayout        mLlClickFollow;
    @BindView(R.id.llClickBeFollow)
    LinearLayout        mLlClickBeFollow;

    @BindView(R.id.drag_flowLayout)
    DragFlowLayout      mDragflowLayout;

    @BindView(R.id.ilTagEmpty)
    LinearLayout        mIlTagEmpty;

    @BindView(R.id.tvShareCount)
    TextView            mTvShareCount;

    @BindView(R.id.tvEmptyContent)
    TextView mTvEmptyContent;

    @BindView(R.id.tvTag)
    TextView mTvTag;

    @BindView(R.id.ivGender)
    ImageView   mIvGender;

    @BindView(R.id.tvNickName)
    TextView    mTvNickName;

    @BindView(R.id.btnMore)
    Button      mBtnMore;

    @BindView(R.id.ivTopAvatar)
    ImageView   mIvTopAvatar;

    @BindView(R.id.tvToolbarTitle)
    TextView    mTvToolbarTitle;


    @BindView(R.id.ivAvatar)
    ImageView   mIvAvatar;

    @BindView(R.id.tvIntroduction)
    TextView mTvIntroduction;

    /**
     * Empty-state view, inflated once in initView and reused whenever the visitor sharings list
     * turns out empty, by both getData and getUserTravelSharings.
     */
    private View        mEmptyViewGroud;

    /**
     * Left-hand icons for the follow button; their bounds are set in initView because
     * setCompoundDrawables draws a drawable only within the bounds it already has.
     */
    private Drawable    addFollowDrawable;
    private Drawable    cancelFollowDrawable;


    /**
     * One-based page index for fetchUserSharings. getData resets it to 1, the more button
     * increments it before fetching, and an empty-list error on a later page steps it back.
     */
    private int pageNumber = 1;
    /**
     * Page size sent to fetchUserSharings; with 10, a user with 25 travels needs three requests,
     * the last returning 5.
     */
    private int pageSize   = 10;


    /**
     * Id of the profile shown; each comparison with UserManager's id picks between the owner
     * layout and the visitor layout.
     */
    private int  mUserId;
    /**
     * Last successful getPersonalCenter result; stays null until the first load, which is why
     * onClick returns early, and addOrCancelFollow changes its isFollow and followerCount in
     * place.
     */
    private PersonalCenter      mPersonalCenter;
    private PersonalCenterTravelsAdapter mPersonalCenterTravelsAdapter;
    /**
     * Adapter index of the sharing whose like button was tapped; like's success callback writes
     * the updated item back at this slot.
     */
    private int mPosition;

    /**
     * Builds the extras that getBundleExtras and onNewIntent read; callers pass it when starting
     * this activity.
     */
    public static Bundle buildBundle(int userId) {
        Bundle args = new Bundle();
        args.putInt(KEY_INTENT_USERID, userId);
        return args;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt gives 0 when the key is missing, so a bundle not built by buildBundle
        // yields user id 0.
        mUserId = extras.getInt(KEY_INTENT_USERID);
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, error and network-error states toggled by getData are shown over the root view
        // returned here.
        return ButterKnife.findById(this, R.id.root);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes the status bar translucent with alpha 0 and no view to offset, so the header image
        // draws behind it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);

        // Increments the page before the request so getUserTravelSharings fetches the next batch;
        // its onError undoes this when a later page comes back empty.
        mBtnMore.setOnClickListener(v -> {
            pageNumber++;
            getUserTravelSharings();
        });

        // Bounds use the drawable's minimum size so setCompoundDrawables shows the icon at its
        // natural size.
        addFollowDrawable = getResources().getDrawable(R.drawable.ic_add_follow);
        addFollowDrawable.setBounds(0, 0, addFollowDrawable.getMinimumWidth(), addFollowDrawable.getMinimumHeight());

        cancelFollowDrawable = getResources().getDrawable(R.drawable.ic_follow);
        cancelFollowDrawable.setBounds(0, 0, cancelFollowDrawable.getMinimumWidth(), cancelFollowDrawable.getMinimumHeight());

        mPersonalCenterTravelsAdapter = new PersonalCenterTravelsAdapter();
        mRvJourney.setAdapter(mPersonalCenterTravelsAdapter);
        // The parent is passed only to supply layout params; with attachToRoot false, the view
        // stays detached until setEmptyView hands it to the adapter.
        mEmptyViewGroud = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRvJourney.getParent(), false);
        TextView tvEmptyContent = mEmptyViewGroud.findViewById(R.id.tvEmptyContent);
        tvEmptyContent.setText("暂无游记");

        DividerItemDecoration decor = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, new ColorDrawable(getResources().getColor(R.color.white)));
        decor.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_15));
        mRvJourney.addItemDecoration(decor);
        mRvJourney.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list's touch scrolling is not sent as nested
        // scroll events, and the list is made non-focusable.
        mRvJourney.setNestedScrollingEnabled(false);
        mRvJourney.setFocusable(false);
        mRvJourney.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores child clicks while the adapter holds no sharings, so get(position) below
                // is never reached on an empty list.
                if (mPersonalCenterTravelsAdapter.getData() == null || mPersonalCenterTravelsAdapter.getData().size() == 0) {
                    return;
                }
                JourneyShare journeyShare = mPersonalCenterTravelsAdapter.getData().get(position);
                // Only the like view is handled; an item already liked just shows a toast and
                // sends no request.
                if (view.getId() == R.id.tvLike) {
                    if (journeyShare.isThumbsUp) {
                        ToastUtils.show("您已点赞!");
                        return;
                    }
                    // The position goes into a field because like's asynchronous callback uses it
                    // to replace the item.
                    mPosition = position;
                    like(journeyShare);
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the sharing in ShareWebActivity. isMine is true when the logged-in user's
                // id equals the profile owner's id, and request code 19 makes a RESULT_OK return
                // reload the page.
                User user = mPersonalCenter.user;
                JourneyShare journeyShare = mPersonalCenterTravelsAdapter.getData().get(position);
                boolean isMine = UserManager.getInstance().getUser().id == user.id;
                ActivityNavigator.startActivityForResult(mContext, ShareWebActivity.class, ShareWebActivity.buildBundle(false, isMine, journeyShare), 19);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // The flow layout shows impression tags. Each view keeps its bean as its tag, so
        // getData(View) can return it without a separate list.
        mDragflowLayout.setDragAdapter(new DragAdapter<PersonalCenter.ImpressionsBean>() {
            @Override
            public void onBindData(View view, int position, PersonalCenter.ImpressionsBean data) {
                view.setTag(data);
                TextView tvTag = view.findViewById(R.id.tvTag);
                TextView tvNumber = view.findViewById(R.id.tvNumber);
                // The number badge appears only when the count is not 1; a count of 3 shows "3",
                // while a count of 1 hides the badge.
                if (data.count == 1) {
                    tvNumber.setVisibility(View.GONE);
                } else {
                    tvNumber.setText(data.count + "");
                    tvNumber.setVisibility(View.VISIBLE);
                }
                tvTag.setText(data.tag);
            }

            @Override
            @NonNull
            public PersonalCenter.ImpressionsBean getData(View view) {
                return (PersonalCenter.ImpressionsBean) view.getTag();
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_personal_tag;
            }
        });
        mDragflowLayout.prepareItemsByCount(10);
        // Dragging is turned off, so the tags are display-only.
        mDragflowLayout.setDraggable(false);
        mTlTab.setTabMode(TabLayout.MODE_FIXED);
        mTlTab.setTabGravity(TabLayout.GRAVITY_FILL);

        // Loading starts last, after the adapters, decorations and listeners exist, because
        // onSuccess writes into all of them.
        getData();
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // The toolbar avatar and title show only when the app bar is fully collapsed. An offset of
        // 0 means expanded. Once |offset| reaches the total scroll range, it is collapsed: with a
        // range of 400, an offset of -400 shows them and -200 hides them.
        mAppbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                mIvTopAvatar.setVisibility(View.GONE);
                mTvToolbarTitle.setVisibility(View.GONE);
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                mIvTopAvatar.setVisibility(View.VISIBLE);
                mTvToolbarTitle.setVisibility(View.VISIBLE);
            } else {
                mIvTopAvatar.setVisibility(View.GONE);
                mTvToolbarTitle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reloads the whole profile. It resets pageNumber to 1, sets up the visitor-only views before
     * the request, and fills every bound view in onSuccess.
     */
    public void getData() {
        pageNumber = 1;
        // For a visitor, this shows the bottom bar and stops the introduction, follow and follower
        // rows from taking clicks; the introduction also loses its compound icon.
        if (UserManager.getInstance().getUserId() != mUserId) {
            mllPersonalCenterBottom.setVisibility(View.VISIBLE);
            mTvIntroduction.setClickable(false);
            mTvIntroduction.setCompoundDrawables(null, null, null, null);
            mLlClickBeFollow.setClickable(false);
            mLlClickFollow.setClickable(false);
        } else {
            // For the owner, only the text shown when there are no impression tags is set here.
            mTvEmptyContent.setText("暂无标签");
        }
        TravelApiClient.getPersonalCenter(mUserId)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<PersonalCenter>() {
                    @Override
                    public void onPrepare() {
                        // The loading state is switched on before the request, and each callback
                        // switches it off again.
                        toggleShowLoading(true, "load...");
                    }

                    @Override
                    public void onError(ErrorThrowable throwable) {
                        toggleShowLoading(false, "load...");
                        // A no-network error shows the network-error state, and any other error
                        // shows the generic error state; both retry by calling getData again.
                        if (throwable.code == ErrorCodes.ERROR_NO_NETWORK) {//网络异常
                            toggleNetworkError(true, (v) -> getData());
                        } else {
                            toggleShowError(true, "", (v) -> getData());
                        }
                        Log.d("result", "" + throwable.msg);
                    }

                    @Override
                    public void onSuccess(PersonalCenter personalCenter) {
                        toggleShowLoading(false, "load...");
                        mPersonalCenter = personalCenter;
                        // Gender icon: isMan picks the man icon, and everything else gets the
                        // woman icon.
                        if (personalCenter.user.isMan()) {//根据性别显示图标
                            mIvGender.setImageResource(R.drawable.ic_man);
                        } else {
                            mIvGender.setImageResource(R.drawable.ic_woman);
                        }
                        mTvIntroduction.setText(personalCenter.user.signature);
                        mTvNickName.setText(personalCenter.user.nickName);
                        mTvJourney.setText(personalCenter.travelCount + "");
                        mTvFollow.setText(personalCenter.followCount + "");
                        mTvBeFollow.setText(personalCenter.followerCount + "");
                        ImageLoader.loadImage(mIvAvatar, personalCenter.user.avatar);
                        ImageLoader.loadImage(mIvTopAvatar, personalCenter.user.avatar);
                        mTvToolbarTitle.setText(personalCenter.user.nickName);
                        // The blurred header is requested only for a non-empty avatar; with an
                        // empty one, the header keeps whatever image it already had.
                        if (!TextUtils.isEmpty(personalCenter.user.avatar)) {
                            blurryBackground(personalCenter.user.avatar);
                        }
                        // Old tags are cleared before the new ones are added, so a reload does not
                        // duplicate them.
                        mDragflowLayout.getDragItemManager().clearItems();
                        mDragflowLayout.getDragItemManager().addItems(personalCenter.impressions);
                        mIlTagEmpty.setVisibility(personalCenter.impressions.isEmpty() ? View.VISIBLE : View.GONE);

                        // Button text, colour and icon mirror isFollow, using the same pairs that
                        // addOrCancelFollow applies after a successful toggle.
                        if (personalCenter.isFollow) {//是否关注了此人
                            mTvAddOrCancelFollow.setText("已关注");
                            mTvAddOrCancelFollow.setTextColor(getResources().getColor(R.color.textGrayColor));
                            mTvAddOrCancelFollow.setCompoundDrawables(cancelFollowDrawable, null, null, null);
                        } else {
                            mTvAddOrCancelFollow.setText("关注");
                            mTvAddOrCancelFollow.setTextColor(getResources().getColor(R.color.textJourneyBgColor));
                            mTvAddOrCancelFollow.setCompoundDrawables(addFollowDrawable, null, null, null);
                        }
                        // Owner branch: the two-tab pager replaces the visitor list.
                        if (UserManager.getInstance().getUserId() == mUserId) {//本人主页：已发布游记与草稿箱两个标签页
                            mLlSelf.setVisibility(View.VISIBLE);
                            mLlOtherPeople.setVisibility(View.GONE);
                            //草稿箱
                            List drafts = AppConfig.dbManager.loadAllTravels();
                            TravelsListFragment travelsListFragment = TravelsListFragment.newInstance(personalCenter.sharings, personalCenter.user.id);
                            DraftBoxTravelsListFragment draftBoxTravelsListFragment = DraftBoxTravelsListFragment.newInstance(drafts);
                            // Counts are appended straight onto the titles; 5 published travels
                            // and 2 drafts give "已发布游记5" and "草稿箱2".
                            String[] tabTitles = new String[]{"已发布游记" + personalCenter.publishTravels, "草稿箱" + drafts.size()};
                            List<Fragment> fragments = new ArrayList<>();
                            fragments.add(travelsListFragment);
                            fragments.add(draftBoxTravelsListFragment);
                            // Each reload installs a new adapter. Because getItemPosition returns
                            // POSITION_NONE, the pager recreates its pages rather than keeping
                            // fragments from an earlier load.
                            mVp.removeAllViews();
                            mVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                                @Override
                                public Fragment getItem(int position) {
                                    return fragments.get(position);
                                }

                                @Override
                                public int getCount() {
                                    return fragments.size();
                                }

                                @Override
                                public CharSequence getPageTitle(int position) {
                                    return tabTitles[position];
                                }

                                @Override
                                public int getItemPosition(Object object) {
                                    return POSITION_NONE;
                                }
                            });
                            // Old tabs are removed before setupWithViewPager so repeated loads do
                            // not stack tabs; the new tab titles come from getPageTitle.
                            mTlTab.removeAllTabs();
                            mTlTab.setupWithViewPager(mVp);
                            // A limit of 2 covers both pages, so neither fragment is torn down
                            // while the user swipes between them.
                            mVp.setOffscreenPageLimit(2);
                        } else {
                            // Visitor branch: shows the published count and fills the RecyclerView
                            // from the first batch of sharings.
                            mTvShareCount.setText(personalCenter.publishTravels + "");
                            mLlOtherPeople.setVisibility(View.VISIBLE);
                            mLlSelf.setVisibility(View.GONE);
                            // The "more" button is hidden only when the first batch already holds
                            // every published travel. For example, if publishTravels is 12 and 10
                            // sharings came back, the button stays visible. A null list counts as
                            // empty.
                            if (personalCenter.publishTravels == (personalCenter.sharings == null ? 0 : personalCenter.sharings.size())) {
                                mBtnMore.setVisibility(View.GONE);
                            } else {
                                mBtnMore.setVisibility(View.VISIBLE);
                            }
                            // A non-empty list replaces the adapter data. Otherwise the data is
                            // cleared and the shared empty view is shown.
                            if (personalCenter.sharings != null && personalCenter.sharings.size() > 0) {
                                mPersonalCenterTravelsAdapter.setNewData(personalCenter.sharings);
                            } else {
                                mPersonalCenterTravelsAdapter.getData().clear();
                                mPersonalCenterTravelsAdapter.notifyDataSetChanged();
                                mPersonalCenterTravelsAdapter.setEmptyView(mEmptyViewGroud);
                            }
                        }
                    }
                });
    }


    @OnClick({R.id.ivAvatar, R.id.tvSelectTour, R.id.rlHead, R.id.llClickFollow, R.id.llClickBeFollow, R.id.llFollow,
            R.id.llPersonalCenterBottom, R.id.tvPrivateLetter, R.id.llClickJourney, R.id.llTag})
    public void onClick(View view) {
        // Every branch below reads mPersonalCenter, so clicks made before the first successful
        // load are ignored.
        if (mPersonalCenter == null) return;
        switch (view.getId()) {
            case R.id.ivAvatar://查看个人头像
                ActivityNavigator.startActivityWithExtras(mContext, ImageDetailActivity.class, ImageDetailActivity.buildBundle(mPersonalCenter.user.avatar));
                break;
            // If the user has a current travel, its details open. Otherwise SelectTourActivity
            // opens with the flag set to true.
            case R.id.tvSelectTour:
                if (mPersonalCenter.currentTravel != null) {
                    ActivityNavigator.startActivityWithExtras(mContext, NewTourDetailsActivity.class, NewTourDetailsActivity.buildBundle(mPersonalCenter.currentTravel.id));
                } else {//跳转至选择游记 界面
                    ActivityNavigator.startActivityWithExtras(PersonalCenterActivity.this, SelectTourActivity.class, SelectTourActivity.buildBundle(mPersonalCenter.user, true));
                }
                break;
            case R.id.llTag://查看标签
                // The owner with no tags gets no response here; a visitor can open the label
                // screen even when the list is empty.
                if (mPersonalCenter.impressions.size() == 0 && UserManager.getInstance().getUserId() == mPersonalCenter.user.id) {//我的标签 还没有任何标签
                    return;
                }
                ActivityNavigator.startActivityForResult(PersonalCenterActivity.this, ImpressionLabelActivity.class, ImpressionLabelActivity.buildBundle(mPersonalCenter), 19);
                break;
            // Opens SelectTourActivity for this user with the flag false, in contrast to the
            // tvSelectTour branch.
            case R.id.llClickJourney:
                ActivityNavigator.startActivityWithExtras(PersonalCenterActivity.this, SelectTourActivity.class, SelectTourActivity.buildBundle(mPersonalCenter.user, false));
                break;
            case R.id.tvPrivateLetter:
                // Chat opens only when both isFollow and isFollowed are set; the user's emChatId
                // is passed as a single-chat target.
                if (mPersonalCenter.isFollow && mPersonalCenter.isFollowed) {//互相关注 才可以发私信
                    ActivityNavigator.startActivityWithExtras(mContext, ChatActivity.class,
                            ChatActivity.buildBundle(mPersonalCenter.user.emChatId, ChatActivity.CHAT_TYPE_SINGLE));
                } else {
                    ToastUtils.show("互相关注才能私信呢!");
                }
                break;
            case R.id.llPersonalCenterBottom://他人的 跳转至'关注界面'
                // This row and llClickBeFollow open FollowActivity with false, and llClickFollow
                // passes true. All three use request code 19, so a RESULT_OK return reloads the
                // profile.
                ActivityNavigator.startActivityForResult(PersonalCenterActivity.this, FollowActivity.class, FollowActivity.buildBundle(false, mPersonalCenter.user.id), 19);
                break;
            case R.id.llFollow://是否关注了此人
                // Unfollowing goes through the popup and CancelFollowDialogFragment; only
                // following calls addOrCancelFollow directly, passing false.
                boolean isFollow = mPersonalCenter.isFollow;
                if (isFollow) {//取消关注
                    showCancelFollowPopup(view);
                } else {
                    addOrCancelFollow(isFollow);
                }
                break;
            case R.id.llClickBeFollow://粉丝
                ActivityNavigator.startActivityForResult(PersonalCenterActivity.this, FollowActivity.class, FollowActivity.buildBundle(false, mPersonalCenter.user.id), 19);
                break;
            case R.id.llClickFollow://跳转至关注列表
                ActivityNavigator.startActivityForResult(PersonalCenterActivity.this, FollowActivity.class, FollowActivity.buildBundle(true, mPersonalCenter.user.id), 19);
                break;
            case R.id.rlHead://个人资料
                // Only the profile owner can open the profile editor; for anyone else the tap does
                // nothing.
                if (UserManager.getInstance().getUserId() != mPersonalCenter.user.id) return;
                ActivityNavigator.startActivity(PersonalCenterActivity.this, EditPersonalActivity.class);
                break;
        }
    }

    /**
     * 虚化背景
     */
    private void blurryBackground(String avatar) {
        // Loads the avatar with a blur of radius 30, resized to the collapsing toolbar's current
        // width and height, and shows it in the header image view once ready.
        Glide.with(this)
                .load(avatar)
                .bitmapTransform(new BlurTransformation(this, 30))
                .override(mCollapsingToolbarLayout.getWidth(), mCollapsingToolbarLayout.getHeight())
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable bitmap, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // The header image takes the full width and the collapsing toolbar's
                        // height, so the blurred avatar covers the whole header.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCollapsingToolbarLayout.getHeight());
                        mIv.setLayoutParams(layoutParams);
                        mIv.setImageDrawable(bitmap);
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        mUserId = extras.getInt(KEY_INTENT_USERID);
        getData();
    }

    /**
     * EventBus传递消息
     * 登录成功后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(LoginEvent loginEvent) {
        getData();
    }


    /**
     * The same updateFollow call serves both directions; cancelFollow only chooses the local
     * update. Following someone with 8 followers shows 9 without a refetch. setResult(RESULT_OK)
     * tells the screen that launched this one that something changed.
     */
    public void addOrCancelFollow(boolean cancelFollow) {
        TravelApiClient.updateFollow(mPersonalCenter.user.id)
                .compose(bindToLifecycle())
                .subscribe(getSubscribe(R.string.operatingIng, addTraveller -> {
                    setResult(RESULT_OK);
                    ToastUtils.show(R.string.operatingSuccess);
                    if (cancelFollow) {
                        mTvAddOrCancelFollow.setText("关注");
                        mPersonalCenter.followerCount--;
                        mTvAddOrCancelFollow.setTextColor(getResources().getColor(R.color.textJourneyBgColor));
                        mTvAddOrCancelFollow.setCompoundDrawables(addFollowDrawable, null, null, null);
                        mPersonalCenter.isFollow = false;
                    } else {
                        mTvAddOrCancelFollow.setText("已关注");
                        mPersonalCenter.followerCount++;
                        mTvAddOrCancelFollow.setTextColor(getResources().getColor(R.color.textGrayColor));
                        mTvAddOrCancelFollow.setCompoundDrawables(cancelFollowDrawable, null, null, null);
                        mPersonalCenter.isFollow = true;
                    }
                    mTvBeFollow.setText(mPersonalCenter.followerCount + "");
                }));
    }

    /**
     * Sends the like, then increments the like count only if the item was not yet liked. The item
     * is written back at mPosition, and the whole adapter is redrawn.
     */
    public void like(JourneyShare journeyShare) {
        TravelApiClient.thumbSharing(journeyShare.id)
                .compose(bindToLifecycle())
                .subscribe(getSubscribe(R.string.operatingIng, addTraveller -> {
                    ToastUtils.show(R.string.operatingSuccess);
                    if (!journeyShare.isThumbsUp) {
                        journeyShare.thumbsUpCounts++;
                        journeyShare.isThumbsUp = true;
                    }
                    mPersonalCenterTravelsAdapter.getData().set(mPosition, journeyShare);
                    mPersonalCenterTravelsAdapter.notifyDataSetChanged();
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns matter; request code 19, shared by every launch that can change
        // profile data, triggers a full reload.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 19:
                getData();
                break;
        }
    }

    /**
     * 取消关注弹窗
     */
    protected void showCancelFollowPopup(View v) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.pop_cancel_follow, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measuring with unspecified specs gives the popup's natural size before it is shown,
        // which the position below needs.
        popupView.measure(0, 0);
        int width = popupView.getMeasuredWidth();
        int height = popupView.getMeasuredHeight();

        int[] location = new int[2];
        // A background drawable is set so that, together with outside-touchable and focusable, a
        // touch outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        v.getLocationOnScreen(location);

        // Centres the popup horizontally on v and places it directly above. With v at (100, 800)
        // and 200 wide, a 120×60 popup goes to (140, 740).
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - width / 2, location[1] - height);

        TextView tvCancelFollow = popupView.findViewById(R.id.tvCancelFollow);
        tvCancelFollow.setOnClickListener(v1 -> {
            popupWindow.dismiss();
            CancelFollowDialogFragment.newInstance(mPersonalCenter.user).show(getSupportFragmentManager(), "cancelFollowFragment");
        });
    }

    /**
     * Fetches one page of the visitor's sharings. Page 1 replaces the list, later pages append,
     * and the more button hides once the loaded count reaches the server total.
     */
    private void getUserTravelSharings() {
        TravelApiClient.fetchUserSharings(pageNumber, pageSize, mUserId)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<Response<ListData<JourneyShare>>>() {
                    @Override
                    public void onError(ErrorThrowable throwable) {
                        ToastUtils.show(throwable.msg);
                        // An empty-list error past page 1 just rolls back the page counter. Any
                        // other error clears the list, hides the more button and shows the empty
                        // view.
                        if (pageNumber > 1 && throwable.code == ErrorCodes.ERROR_EMPTY_LIST) {
                            pageNumber--;
                        } else {
                            mPersonalCenterTravelsAdapter.getData().clear();
                            mPersonalCenterTravelsAdapter.notifyDataSetChanged();
                            mBtnMore.setVisibility(View.GONE);
                            mPersonalCenterTravelsAdapter.setEmptyView(mEmptyViewGroud);
                        }
                    }

                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onSuccess(Response<ListData<JourneyShare>> journeyShareData) {
                        // A successful response with a null or empty list leaves the adapter
                        // unchanged.
                        if (journeyShareData.data.list != null && journeyShareData.data.list.size() > 0) {
                            if (pageNumber == 1) {
                                mPersonalCenterTravelsAdapter.setNewData(journeyShareData.data.list);
                            } else {
                                mPersonalCenterTravelsAdapter.addData(journeyShareData.data.list);
                            }

                        }
                        // With a total of 25, loading pages of 10, 10 and 5 brings the adapter to
                        // 25 and hides the button; after the first two pages it stays visible.
                        if (journeyShareData.data.total == mPersonalCenterTravelsAdapter.getData().size()) {//数据全部加载完毕
                            mBtnMore.setVisibility(View.GONE);
                        } else {//分页加载
                            mBtnMore.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

}
