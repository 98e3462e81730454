/*
 * Builds the home screen out of a rotating ad banner, a horizontal row of theme tabs with the
 * tours of the chosen theme, a list of joined users with follow buttons, and a paged list of
 * shared journeys. initView sets up the adapters and click handlers, then calls getData, which
 * loads one Home object whose lists fill every adapter at once. A pull to refresh resets
 * pageNumber to 1 and repeats getData. A pull for more calls getTravelSharings, which appends the
 * next page of shares and turns load-more off once the adapter holds the reported total. Follow
 * taps go through addOrCancelFollow, which flips the user's flag locally and posts a
 * RefreshMyEvent; tada and nope build reusable keyframe animators.
 */
package com.drabevo.tourism.ui.home;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.Home;
import com.drabevo.tourism.model.JoinUser;
import com.drabevo.tourism.model.JourneyShare;
import com.drabevo.tourism.model.ListData;
import com.drabevo.tourism.model.Response;
import com.drabevo.tourism.model.event.RefreshMyEvent;
import com.drabevo.tourism.ui.MainActivity;
import com.drabevo.tourism.ui.WebActivity;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.ui.journey.ShareWebActivity;
import com.drabevo.tourism.ui.user.LoginActivity;
import com.drabevo.tourism.ui.user.PersonalCenterActivity;
import com.drabevo.tourism.view.adapter.HomeBannerHolder;
import com.drabevo.tourism.view.adapter.HomeClassificationAdapter;
import com.drabevo.tourism.view.adapter.HomeShareAdapter;
import com.drabevo.tourism.view.adapter.HomeUserAdapter;
import com.drabevo.tourism.view.adapter.NewTourAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the refresh and the load-more listener of the swipe layout. The theme and banner
 * click handlers read mHome, so they depend on getData having succeeded at least once.
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Page of shares that getTravelSharings asks for next. It starts at 1, onLoadMore raises it
     * before the request and onRefresh sets it back to 1. When a later page fails with the
     * empty-list code it is stepped back, so the next pull asks for the same page again.
     */
    private int pageNumber = 1;
    /**
     * Number of shares requested per page in each fetchJourneyShares call.
     */
    private int pageSize = 5;

    @BindView(R.id.rvTour)
    RecyclerView mRvTour;
    @BindView(R.id.rvUser)
    RecyclerView mRvUser;
    @BindView(R.id.rvShare)
    RecyclerView mRvShare;
    @BindView(R.id.rvClassification)
    RecyclerView mRvClassification;
    @BindView(R.id.tvCity)
    TextView mTvCity;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvBannerPage)
    TextView mTvBannerPage;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.swipeToLoadLayout)
    com.aspsine.swipetoloadlayout.SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.llBottomTips)
    LinearLayout mLlBottomTips;
    private HomeClassificationAdapter mHomeClassificationAdapter;
    private NewTourAdapter mNewTourAdapter;
    private HomeUserAdapter mHomeUserAdapter;
    private HomeShareAdapter mHomeShareAdapter;
    /**
     * Last Home reply from getData. The theme click indexes travelThemeList and the banner click
     * indexes ads in it, using the same positions the adapters and banner were filled with.
     */
    private Home mHome;
    /**
     * Row index of the last follow tap; addOrCancelFollow keeps its own copy for the reply, so a
     * second tap before the first reply does not move it.
     */
    private int mPosition;


    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is resumed, the banner advances every 2000 ms; onPause stops it so it
        // does not keep turning in the background.
        mConvenientBanner.startTurning(2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        mConvenientBanner.stopTurning();
    }

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        // Nothing in this class reads this "type" argument back.
        args.putInt("type", 1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewID() {
        return R.layout.fragment_new_home;
    }


    @Override
    protected View getLoadingTargetView() {

        // Looks up rlHome in the host activity's layout rather than in this fragment's own view.
        return ButterKnife.findById(getActivity(), R.id.rlHome);
    }

    @Override
    protected void initView(View view) {


        // All four lists get a layout manager and an adapter, and have nested scrolling and focus
        // turned off. Each click handler first checks that its adapter has data before indexing
        // into it.
        mTvCity.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getText(R.string.app_name));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mNewTourAdapter = new NewTourAdapter();
        mHomeShareAdapter = new HomeShareAdapter();
        mHomeUserAdapter = new HomeUserAdapter();
        mHomeClassificationAdapter = new HomeClassificationAdapter();
        mRvClassification.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvClassification.setAdapter(mHomeClassificationAdapter);
        mRvClassification.setNestedScrollingEnabled(false);
        mRvClassification.setFocusable(false);

        mRvClassification.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped tab shakes for one second, and only after that is the theme selected
                // and the tour row replaced with that theme's travelst list. The position maps
                // onto mHome.travelThemeList because the tab adapter was filled from that same
                // list in onSuccess.
                if (mHomeClassificationAdapter.getData() != null && mHomeClassificationAdapter.getData().size() > 0) {

                    ObjectAnimator animator = HomeFragment.tada(view);
                    // An INFINITE repeat count loops the one-second shake until the delayed end()
                    // below stops it.
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.start();
                    // Clicks arrive on the UI thread, so this Handler posts back to that thread
                    // and the delayed block can update the adapters directly.
                    new Handler().postDelayed(() -> {
                        animator.end();
                        mHomeClassificationAdapter.setSelectedPosition(position);
                        mNewTourAdapter.setNewData(mHome.travelThemeList.get(position).travelst);
                    }, 1 * 1000);

                }

            }
        });


        mRvTour.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvTour.setAdapter(mNewTourAdapter);
        mRvTour.setNestedScrollingEnabled(false);
        mRvTour.setFocusable(false);
        mRvTour.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (mNewTourAdapter.getData() != null && mNewTourAdapter.getData().size() > 0) {


                    // Opens tour details for the id of the tapped tour.
                    ActivityNavigator.startActivityWithExtras(mContext, NewTourDetailsActivity.class, NewTourDetailsActivity.buildBundle(mNewTourAdapter.getData().get(position).id));

                }

            }
        });

        mRvUser.setAdapter(mHomeUserAdapter);
        mRvUser.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvUser.setNestedScrollingEnabled(false);
        mRvUser.setFocusable(false);
        // SimpleClickListener needs all four callbacks, but only child clicks do anything here.
        // They are told apart by the id of the child view that was tapped.
        mRvUser.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (mHomeUserAdapter.getData() == null || mHomeUserAdapter.getData().size() == 0) {

                    return;
                }

                JoinUser mJoinUser = mHomeUserAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.ivUserHead:

                        // Opening a profile needs a login; a guest is sent to LoginActivity
                        // instead and nothing else happens.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            ActivityNavigator.startActivity(mContext, LoginActivity.class);
                            return;
                        }

                        ActivityNavigator.startActivityWithExtras(mContext, PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(mHomeUserAdapter.getData().get(position).id));
                        break;
                    case R.id.llTour:

                        // llTour opens the tour this user joined, looked up by travelId rather
                        // than by the user's id.
                        ActivityNavigator.startActivityWithExtras(mContext, NewTourDetailsActivity.class, NewTourDetailsActivity.buildBundle(mHomeUserAdapter.getData().get(position).travelId));

                        break;

                    case R.id.tvFollow:

                        // Following also needs a login, so a guest again goes to LoginActivity.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            ActivityNavigator.startActivity(mContext, LoginActivity.class);
                            return;
                        }

                        // Set before the call because addOrCancelFollow copies mPosition on entry
                        // to know which row to write the result back to.
                        mPosition = position;

                        addOrCancelFollow(mJoinUser);


                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


        mRvShare.setAdapter(mHomeShareAdapter);
        mRvShare.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvShare.setNestedScrollingEnabled(false);
        mRvShare.setFocusable(false);
        mRvShare.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the tapped share in ShareWebActivity, passing both flags as false together
                // with the JourneyShare object itself.
                if (mHomeShareAdapter.getData() != null && mHomeShareAdapter.getData().size() > 0) {

                    //分享内容
                    ActivityNavigator.startActivityWithExtras(mContext, ShareWebActivity.class, ShareWebActivity.buildBundle(false, false, mHomeShareAdapter.getData().get(position)));
                }
            }
        });
        // Share rows are separated by dividers in the line1 color, with a height of 1 as passed to
        // setDividerHeight.
        DividerItemDecoration decor = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, new ColorDrawable(getResources().getColor(R.color.line1)));
        decor.setDividerHeight(1);
        mRvShare.addItemDecoration(decor);

        mConvenientBanner.setOnItemClickListener(i -> {

            // Banner index i picks the same entry of mHome.ads that setPages was given. An ad with
            // an empty url is ignored instead of opening WebActivity.
            if (mHome.ads != null && mHome.ads.size() > 0) {
                if (TextUtils.isEmpty(mHome.ads.get(i).url))
                    return;

                ActivityNavigator.startActivityWithExtras(mContext, WebActivity.class, WebActivity.buildBundle(mHome.ads.get(i).url));
            }
        });

        // The loading state is shown before the first request, and both getData callbacks hide it
        // again.
        toggleShowLoading(true, "load...");

        getData();
    }

    @Override
    public void onLoadMore() {

        // Raised before fetching because getTravelSharings reads pageNumber when it builds the
        // request.
        pageNumber++;

        getTravelSharings();
    }


    @Override
    public void onRefresh() {

        // A refresh reloads the whole Home object, whose shares replace the list, so paging starts
        // again at 1.
        pageNumber = 1;

        getData();

    }

    public void getData() {

        // Fetches the Home payload. bindToLifecycle ties the subscription to the fragment's
        // lifecycle, so callbacks stop once that lifecycle ends.
        TravelApiClient.getHome()
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<Home>() {
                    @Override
                    public void onError(ErrorThrowable et) {
                        // Both outcomes hide the loading state and stop the pull-to-refresh
                        // spinner if one is running.
                        toggleShowLoading(false, "load...");

                        if (mSwipeToLoadLayout.isRefreshing()) {
                            mSwipeToLoadLayout.setRefreshing(false);
                        }


                        // A no-network error shows the network-error view, and any other error
                        // shows the generic error view. Both retry through
                        // MainActivity.refreshHomeOrMyOrItinerary, which assumes the host activity
                        // is a MainActivity.
                        if (et.code == ErrorCodes.ERROR_NO_NETWORK) {

                            toggleNetworkError(true, view -> {

                                ((MainActivity) mContext).refreshHomeOrMyOrItinerary();

                            });
                        } else {

                            toggleShowError(true, "", view -> {

                                ((MainActivity) mContext).refreshHomeOrMyOrItinerary();
                            });
                        }


                    }

                    @Override
                    public void onSuccess(Home home) {
                        toggleShowLoading(false, "load...");


                        if (mSwipeToLoadLayout.isRefreshing()) {
                            mSwipeToLoadLayout.setRefreshing(false);
                        }

                        // Stored before any list is filled, so the click handlers index into this
                        // reply.
                        mHome = home;
                        // A section whose list is null or empty keeps whatever its adapter showed
                        // before.
                        if (home.ads != null && home.ads.size() > 0) {

                            mConvenientBanner.setPages(() -> new HomeBannerHolder(), home.ads)
                                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            // ViewPager positions start at 0, and Java adds
                                            // position + 1 before joining the text. For example,
                                            // position 2 of 5 ads shows "3 / 5".
                                            mTvBannerPage.setText(position + 1 + " / " + home.ads.size());
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                        }
                                    });

                            // The page listener fires only when the page changes, so the label for
                            // the first page is set here.
                            mTvBannerPage.setText(1 + " / " + home.ads.size());


                        } //首页分类

                        // By default the first theme is selected and its tours are shown, the same
                        // result a tap on index 0 would give apart from the shake.
                        if (home.travelThemeList != null && home.travelThemeList.size() > 0) {

                            mHomeClassificationAdapter.setNewData(home.travelThemeList);

                            mNewTourAdapter.setNewData(home.travelThemeList.get(0).travelst);

                            mHomeClassificationAdapter.setSelectedPosition(0);

                        }


                        if (home.joinUser != null && home.joinUser.size() > 0) {


                            mHomeUserAdapter.setNewData(home.joinUser);


                        }

                        if (home.travelSharings != null && home.travelSharings.size() > 0) {


                            mHomeShareAdapter.setNewData(home.travelSharings);
                        }

                        // The end test compares the number of shares held with
                        // travelSharingsTotal. For example, a total of 3 with 3 shares loaded
                        // turns load-more off and shows the end-of-list tips; any other count
                        // keeps load-more on and hides the tips.
                        if (home.travelSharingsTotal == mHomeShareAdapter.getData().size()) {
                            mSwipeToLoadLayout.setLoadMoreEnabled(false);

                            mLlBottomTips.setVisibility(View.VISIBLE);

                        } else {

                            mLlBottomTips.setVisibility(View.GONE);

                            mSwipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                    }

                    @Override
                    public void onPrepare() {

                    }
                });

    }


    public void getTravelSharings() {

        // Requests page pageNumber of pageSize shares, bound to the fragment lifecycle, and
        // appends the result to the share list.
        TravelApiClient.fetchJourneyShares(pageNumber, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<Response<ListData<JourneyShare>>>() {
                    @Override
                    public void onError(ErrorThrowable et) {
                        // Each outcome stops the load-more spinner.
                        if (mSwipeToLoadLayout.isLoadingMore()) {
                            mSwipeToLoadLayout.setLoadingMore(false);

                        }


                        ToastUtils.show(et.msg);


                        // On a later page, an empty-list error means there are no more pages:
                        // pageNumber is stepped back and the shares already loaded stay, so an
                        // empty page 3 returns pageNumber to 2. Any other error on a later page,
                        // and any error on page 1, empties the share list, turns load-more off and
                        // shows the tips.
                        if (pageNumber > 1) {

                            if (et.code == ErrorCodes.ERROR_EMPTY_LIST) {

                                pageNumber--;
                            } else {

                                mHomeShareAdapter.getData().clear();
                                mHomeShareAdapter.notifyDataSetChanged();
                                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                                mLlBottomTips.setVisibility(View.VISIBLE);
                            }
                        } else {


                            mHomeShareAdapter.getData().clear();
                            mHomeShareAdapter.notifyDataSetChanged();


                            mSwipeToLoadLayout.setLoadMoreEnabled(false);
                            mLlBottomTips.setVisibility(View.VISIBLE);

                        }


                    }

                    @Override
                    public void onSuccess(Response<ListData<JourneyShare>> response) {


                        if (mSwipeToLoadLayout.isLoadingMore()) {
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }


                        // Each page is appended to the list. A null or empty list adds nothing,
                        // but the total check below still runs.
                        if (response.data.list != null && response.data.list.size() > 0) {
                            mHomeShareAdapter.addData(response.data.list);
                        }


                        // Uses the same end test as getData, with data.total as the target. For
                        // example, with a total of 12, once the list grows through 5 and 10 to 12
                        // rows, load-more turns off and the tips appear.
                        if (response.data.total == mHomeShareAdapter.getData().size()) {

                            mSwipeToLoadLayout.setLoadMoreEnabled(false);

                            mLlBottomTips.setVisibility(View.VISIBLE);


                        } else {

                            mLlBottomTips.setVisibility(View.GONE);

                            mSwipeToLoadLayout.setLoadMoreEnabled(true);
                        }

                    }

                    @Override
                    public void onPrepare() {

                    }
                });
    }

    @OnClick({R.id.ibtRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtRight:
                break;
            default:
                break;
        }
    }


    /**
     * 抖动缩放动画
     */
    public static ObjectAnimator tada(View view) {
        // Uses intensity 1, so the rotation peaks at 3 degrees either way.
        return tada(view, 1);
    }

    /**
     * Returns an unstarted one-second animator for scale and rotation. Scale drops to 0.9 for the
     * first 20% of the time, holds 1.1 from 30% to 90%, and returns to 1 at the end. Rotation
     * swings between minus and plus 3 degrees times intensity at each tenth and ends at 0, so an
     * intensity of 2 gives 6 degrees.
     */
    public static ObjectAnimator tada(View view, float intensity) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * intensity),
                Keyframe.ofFloat(.2f, -3f * intensity),
                Keyframe.ofFloat(.3f, 3f * intensity),
                Keyframe.ofFloat(.4f, -3f * intensity),
                Keyframe.ofFloat(.5f, 3f * intensity),
                Keyframe.ofFloat(.6f, -3f * intensity),
                Keyframe.ofFloat(.7f, 3f * intensity),
                Keyframe.ofFloat(.8f, -3f * intensity),
                Keyframe.ofFloat(.9f, 3f * intensity),
                Keyframe.ofFloat(1f, 0f)
        );
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate).setDuration(1000);
    }

    /**
     * @param view the view to apply the animation to
     */
    public static ObjectAnimator nope(View view) {
        // The shake width is the spacing_medium dimension as a whole pixel offset.
        int delta = view.getResources().getDimensionPixelOffset(R.dimen
                .spacing_medium);

        // Moves the view alternately left and right by delta six times, at 16% steps from 10% to
        // 90% of the 500 ms, and brings it back to 0 at the end.
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View
                        .TRANSLATION_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.10f, -delta),
                Keyframe.ofFloat(.26f, delta),
                Keyframe.ofFloat(.42f, -delta),
                Keyframe.ofFloat(.58f, delta),
                Keyframe.ofFloat(.74f, -delta),
                Keyframe.ofFloat(.90f, delta),
                Keyframe.ofFloat(1f, 0f)
        );

        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(500);
    }


    /**
     * Asks updateFollow to toggle following for the given user, through getSubscribe with the
     * operatingIng string. On success the local isFollow flag is flipped in place instead of
     * reloading Home.
     */
    public void addOrCancelFollow(JoinUser mJoinUser) {
        int position = mPosition;
        TravelApiClient.updateFollow(mJoinUser.id)
                .compose(bindToLifecycle())
                .subscribe(getSubscribe(R.string.operatingIng, model -> {
                    ToastUtils.show(R.string.operatingSuccess);
                    // The flag is set to the opposite of its value before the request, so the list
                    // shows the new state without another fetch.
                    if (mJoinUser.isFollow) {

                        mJoinUser.isFollow = false;
                        // Writes back at the row tapped for this user, even when another row was
                        // tapped since.
                        mHomeUserAdapter.getData().set(position, mJoinUser);
                    } else {
                        mJoinUser.isFollow = true;

                        mHomeUserAdapter.getData().set(position, mJoinUser);
                    }
                    // Rebinds the whole user list after the flag change.
                    mHomeUserAdapter.notifyDataSetChanged();

                    // Posts a RefreshMyEvent so any subscriber to that event can reload what
                    // depends on follow state.
                    EventBus.getDefault().post(new RefreshMyEvent());



                }));
    }
}
