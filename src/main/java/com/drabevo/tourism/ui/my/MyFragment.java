/*
 * Builds the account screen: a header that depends on login state, a horizontal album of the
 * user's shared journeys, a six-cell service menu, a three-cell menu for settings and chat, and a
 * repayment summary. initView wires the three lists and then calls getData. getData switches the
 * header by login state and, when logged in, calls getMy to fill the counts, the album and the
 * repayment figures. The album's trailing placeholder and the coupon cell's unread flag are both
 * set in getMy and read by the click handlers in initView, so item order in both places must
 * agree. Most taps pass a login check that sends logged-out users to LoginActivity.
 */
package com.drabevo.tourism.ui.my;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.model.JourneyShare;
import com.drabevo.tourism.model.MyMenu;
import com.drabevo.tourism.model.MyResponse;
import com.drabevo.tourism.ui.home.tourdetails.FrequentFlyerActivity;
import com.drabevo.tourism.ui.journey.ReleaseShareActivity;
import com.drabevo.tourism.ui.journey.SelectOrderActivity;
import com.drabevo.tourism.ui.journey.ShareWebActivity;
import com.drabevo.tourism.ui.my.bankcard.MyBankCardActivity;
import com.drabevo.tourism.ui.my.order.MyOrderActivity;
import com.drabevo.tourism.ui.my.staging.MyStagingActivity;
import com.drabevo.tourism.ui.my.wishcard.TravelWishCardActivity;
import com.drabevo.tourism.ui.user.LoginActivity;
import com.drabevo.tourism.ui.user.MyCollectionActivity;
import com.drabevo.tourism.ui.user.PersonalCenterActivity;
import com.drabevo.tourism.view.adapter.MyAlbumAdapter;
import com.drabevo.tourism.view.adapter.MyMenuAdapter;
import com.drabevo.tourism.view.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment {

    @BindView(R.id.ilNotLogin)
    View mIlNotLogin;
    @BindView(R.id.ilLogin)
    View mIlLogin;
    @BindView(R.id.ivAvatar)
    ImageView mIvAvatar;
    @BindView(R.id.tvNickName)
    TextView mTvNickName;
    @BindView(R.id.tvFollow)
    TextView mTvFollow;
    @BindView(R.id.tvBeFollow)
    TextView mTvBeFollow;
    @BindView(R.id.llNoPhoto)
    LinearLayout mLlNoPhoto;
    @BindView(R.id.llHavePhotos)
    LinearLayout mLlHavePhotos;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.llStaging)
    LinearLayout mLlStaging;
    @BindView(R.id.tvStagingMoney)
    TextView mTvStagingMoney;
    @BindView(R.id.tvConsumptionNumber)
    TextView mTvConsumptionNumber;
    @BindView(R.id.tvRemainingDays)
    TextView mTvRemainingDays;
    @BindView(R.id.tvRepaymentStatus)
    TextView mTvRepaymentStatus;
    @BindView(R.id.tvRemaining)
    TextView mTvRemaining;

    @BindView(R.id.rvMenu)
    RecyclerView mRvMenu;

    @BindView(R.id.rvMenuTwo)
    RecyclerView mRvMenuTwo;
    @BindView(R.id.swipe_target)
    NestedScrollView mNsv;


    private MyAlbumAdapter mMyAlbumAdapter;
    private MyMenuAdapter mMyMenuAdapter;
    private MyMenuAdapter mMyMenuTwoAdapter;

    /**
     * Icons for the first menu. The trailing 0 pairs with the empty name below to make a blank
     * sixth cell, which the click handler answers with a toast. Order matters, because click
     * positions 0 to 5 and the coupon unread flag at index 2 depend on it.
     */
    private int[] imageRes = {R.drawable.ic_order, R.drawable.ic_bank_card, R.drawable.ic_coupon, R.drawable.ic_collection, R.drawable.ic_personal_info, 0};
    /**
     * Needs at least as many entries as imageRes, since initView indexes both arrays by
     * imageRes.length.
     */
    private String[] name = new String[]{"订单", "银行卡", "专属礼券", "收藏", "常用旅客", ""};

    /**
     * Two entries for the second menu; initView appends a blank third item so the row has three
     * cells.
     */
    private int[] imageResTwo = {R.drawable.ic_settings, R.drawable.ic_customer_service};
    private String[] nameTwo = new String[]{"设置", "客服"};

    /**
     * Attaches an empty arguments Bundle, so getArguments() is non-null for fragments made here.
     */
    public static MyFragment newInstance() {
        MyFragment myFragment = new MyFragment();
        myFragment.setArguments(new Bundle());
        return myFragment;
    }

    /**
     * Sets up the album, then both menus and their tap handlers, then loads data through getData.
     * The adapters must exist before getMy touches them, which is why getData comes last.
     */
    @Override
    protected void initView(View view) {

        mMyAlbumAdapter = new MyAlbumAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // Each fling snaps so that the first visible album card lines up with the start edge.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(mRv);
        mRv.setHasFixedSize(true);
        mRv.setAdapter(mMyAlbumAdapter);
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the trailing placeholder item opens the personal center
                if (position == (mMyAlbumAdapter.getItemCount() - 1)) {
                    ActivityNavigator.startActivityWithExtras(getActivity(), PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(UserManager.getInstance().getUserId()));
                } else {
                    ActivityNavigator.startActivityWithExtras(mContext, ShareWebActivity.class, ShareWebActivity.buildBundle(
                            false, true, mMyAlbumAdapter.getData().get(position)));
                }
            }
        });
        // Both menus use this same decoration, built with the arguments 3, 1 and true.
        mRvMenu.addItemDecoration(new GridSpacingItemDecoration(3, 1, true));
        List<MyMenu> list = new ArrayList<>();
        // Pairs each icon with the name at the same index to make one MyMenu per cell.
        for (int i = 0; i < imageRes.length; i++) {
            MyMenu menu = new MyMenu(imageRes[i], name[i]);
            list.add(menu);
        }
        mMyMenuAdapter = new MyMenuAdapter(list);
        mRvMenu.setAdapter(mMyMenuAdapter);
        mRvMenu.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every cell in this menu needs login; a logged-out tap goes to LoginActivity
                // whatever the position.
                if (!UserManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.startActivity(mContext, LoginActivity.class);
                } else {
                    if (position == 0) {
                        ActivityNavigator.startActivityWithExtras(getActivity(), MyOrderActivity.class, MyOrderActivity.buildBundle(0));
                    } else if (position == 1) {
                        ActivityNavigator.startActivity(mContext, MyBankCardActivity.class);
                    } else if (position == 2) {
                        ActivityNavigator.startActivity(getActivity(), CouponActivity.class);

                        // Opening coupons clears the red-dot flag on cell 2 locally. The next
                        // successful getMy sets it again from couponCount.
                        mMyMenuAdapter.getData().get(2).isUnread = false;
                        mMyMenuAdapter.notifyDataSetChanged();
                    } else if (position == 3) {
                        ActivityNavigator.startActivity(getActivity(), MyCollectionActivity.class);
                    } else if (position == 4) {
                        ActivityNavigator.startActivityWithExtras(getActivity(), FrequentFlyerActivity.class, FrequentFlyerActivity.buildBundle(false));
                    } else if (position == 5) {
                        // Position 5 is the blank cell built from the trailing 0 and empty name.
                        ToastUtils.showToast("敬请期待");
                    }
                }
            }
        });

        mRvMenuTwo.addItemDecoration(new GridSpacingItemDecoration(3, 1, true));
        List<MyMenu> listTwo = new ArrayList<>();
        for (int i = 0; i < imageResTwo.length; i++) {
            MyMenu menu = new MyMenu(imageResTwo[i], nameTwo[i]);
            listTwo.add(menu);
        }
        // A blank padding item: two real entries plus this one make three cells. Tapping it
        // (position 2) matches no branch, so nothing happens.
        listTwo.add(new MyMenu(0, ""));
        mMyMenuTwoAdapter = new MyMenuAdapter(listTwo);
        mRvMenuTwo.setAdapter(mMyMenuTwoAdapter);
        mRvMenuTwo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Settings opens without a login check; only the chat at position 1 is gated.
                if (position == 0) {
                    ActivityNavigator.startActivity(getActivity(), SettingsActivity.class);
                } else if (position == 1) {
                    if (!UserManager.getInstance().isLoggedIn()) {
                        ActivityNavigator.startActivity(mContext, LoginActivity.class);
                    } else {
                        ActivityNavigator.startActivityWithExtras(getActivity(), ChatActivity.class, ChatActivity.buildBundle("kefu", ChatActivity.CHAT_TYPE_SINGLE));
                    }

                }
            }
        });

        getData();
    }

    /**
     * Public, and it reads login state fresh on each call, so calling it again redraws the header
     * and refetches when logged in.
     */
    public void getData() {
        if (UserManager.getInstance().isLoggedIn()) {
            mIlNotLogin.setVisibility(View.GONE);
            mIlLogin.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mIvAvatar, UserManager.getInstance().getUser().avatar);
            mTvNickName.setText(UserManager.getInstance().getUser().nickName);

            getMy();
        } else {
            mIlNotLogin.setVisibility(View.VISIBLE);
            mIlLogin.setVisibility(View.GONE);

            mTvStagingMoney.setText("0.00");
            mTvConsumptionNumber.setText("0");
            mTvRemainingDays.setText("0");
            mTvRemainingDays.setTextColor(mContext.getResources().getColor(R.color.textJourneyBgColor));
            mTvRepaymentStatus.setTextColor(mContext.getResources().getColor(R.color.textTitleColor));
            mTvRemaining.setVisibility(View.VISIBLE);

            mTvRepaymentStatus.setText("还款日");
        }

    }

    /**
     * bindToLifecycle ties the request to this fragment's lifecycle, so the subscription ends when
     * the bound lifecycle event arrives.
     */
    private void getMy() {
        TravelApiClient.getMyInfo()
                .compose(this.<MyResponse>bindToLifecycle())
                .subscribe(new ResponseObserver<MyResponse>() {
                    @Override
                    public void onPrepare() {
                    }

                    @Override
                    public void onError(ErrorThrowable error) {
                        // Failures are only logged. The views keep whatever getData or an earlier
                        // fetch put there.
                        Log.d("result", error.msg + "错误");
                    }

                    @Override
                    public void onSuccess(MyResponse response) {
                        // A null repayment sum is shown as zeros by the else branch. The coupon
                        // unread flag is refreshed only inside this branch.
                        if (response.periodInfo.periodRepaymentSum != null) {

                            if (response.couponCount > 0) {
                                mMyMenuAdapter.getData().get(2).isUnread = true;
                            } else {
                                mMyMenuAdapter.getData().get(2).isUnread = false;
                            }
                            mMyMenuAdapter.notifyDataSetChanged();

                            mTvStagingMoney.setText(response.periodInfo.periodRepaymentSum + "");
                            mTvConsumptionNumber.setText(response.periodInfo.count + "");
                            // overdueDays picks the mode. At 0, remainDays is shown in normal
                            // colors with the remaining label visible. Otherwise, say overdueDays
                            // is 3: the field shows 3 in the price color and the remaining label
                            // is hidden.
                            if (response.periodInfo.overdueDays == 0) {
                                mTvRemainingDays.setText(response.periodInfo.remainDays + "");

                                mTvRemainingDays.setTextColor(mContext.getResources().getColor(R.color.textJourneyBgColor));
                                mTvRepaymentStatus.setTextColor(mContext.getResources().getColor(R.color.textTitleColor));

                                mTvRemaining.setVisibility(View.VISIBLE);
                                mTvRepaymentStatus.setText("还款日");

                            } else {

                                mTvRemainingDays.setText(response.periodInfo.overdueDays + "");

                                mTvRemainingDays.setTextColor(mContext.getResources().getColor(R.color.textPriceColor));
                                mTvRepaymentStatus.setTextColor(mContext.getResources().getColor(R.color.textPriceColor));

                                mTvRemaining.setVisibility(View.GONE);
                                mTvRepaymentStatus.setText("您已逾期");
                            }
                        } else {
                            mTvStagingMoney.setText("0.00");
                            mTvConsumptionNumber.setText("0");
                            mTvRemainingDays.setText("0");
                            mTvRemainingDays.setTextColor(mContext.getResources().getColor(R.color.textJourneyBgColor));
                            mTvRepaymentStatus.setTextColor(mContext.getResources().getColor(R.color.textTitleColor));
                            mTvRemaining.setVisibility(View.VISIBLE);

                            mTvRepaymentStatus.setText("还款日");

                        }

                        mTvFollow.setText(response.followCount + "");
                        mTvBeFollow.setText(response.followerCount + "");
                        if (response.sharings != null && response.sharings.size() > 0) {
                            // Appends an empty JourneyShare to the response list itself. For
                            // example, 4 shares become 5 items, and position 4 is the placeholder
                            // that the album click handler sends to the personal center. A null or
                            // empty list skips this and shows the no-photo layout instead.
                            response.sharings.add(response.sharings.size(), new JourneyShare());
                            mMyAlbumAdapter.setNewData(response.sharings);
                            mLlHavePhotos.setVisibility(View.VISIBLE);

                            mLlNoPhoto.setVisibility(View.GONE);

                        } else {
                            mLlNoPhoto.setVisibility(View.VISIBLE);
                            mLlHavePhotos.setVisibility(View.GONE);
                        }

                    }
                });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_my;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * One handler serves all six bound views, and every tap while logged out goes to
     * LoginActivity. ilNotLogin has no case, so once logged in it does nothing here.
     */
    @OnClick({R.id.ilNotLogin, R.id.ivAvatar, R.id.ivPhoto, R.id.tvReleaseTourShare, R.id.tvTravelWishCard, R.id.llMyStaging})
    public void onClick(View view) {
        if (!UserManager.getInstance().isLoggedIn()) {
            ActivityNavigator.startActivity(mContext, LoginActivity.class);
        } else {
            switch (view.getId()) {
                case R.id.ivAvatar:
                    ActivityNavigator.startActivityWithExtras(getActivity(), PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(UserManager.getInstance().getUserId()));
                    break;
                case R.id.ivPhoto:
                // The photo icon and the release label fall through to the same flow.
                case R.id.tvReleaseTourShare:
                    startReleaseShareActivity();
                    break;
                case R.id.tvTravelWishCard:
                    ActivityNavigator.startActivity(mContext, TravelWishCardActivity.class);
                    break;

                case R.id.llMyStaging:
                    ActivityNavigator.startActivity(mContext, MyStagingActivity.class);
                    break;
            }
        }
    }

    /**
     * Asks for the camera permission; if it is denied, nothing happens. If granted, it opens a
     * multi-select gallery capped by maxSize(100). After images are picked, the user's order list
     * decides the next screen.
     */
    private void startReleaseShareActivity() {
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        RxGalleryFinal.with(getActivity()).image()
                                .multiple().maxSize(100).subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                // with existing orders the user first picks the order to share about
                                TravelApiClient.fetchSelectOrders()
                                        .subscribe(getNotProSubscribe(orders -> {
                                            // Null and empty order lists both skip order selection
                                            // and go straight to the share editor with only the
                                            // picked images.
                                            if (orders.orders != null && orders.orders.size() > 0) {
                                                ActivityNavigator.startActivityWithExtras(mContext, SelectOrderActivity.class,
                                                        SelectOrderActivity.buildBundle(imageMultipleResultEvent, orders.orders));
                                            } else {
                                                ActivityNavigator.startActivityWithExtras(mContext, ReleaseShareActivity.class,
                                                        ReleaseShareActivity.buildBundle(imageMultipleResultEvent));
                                            }
                                        }));
                            }
                        }).openGallery();
                    }
                });
    }


}
