/*
 * Shows one tour's details. It fetches them by travel id, then fills a collapsing header (image
 * banner, departure city, name, price or down-payment block, up to five participant avatars) and a
 * three-page tabbed pager of two web pages and a ratings page. The loaded TourDetails is shared
 * state: the click handlers, the options menu, the favorite toggle and the scroll listener all
 * read it, so most actions do nothing useful until getData's success callback has stored it.
 * Scrolling the app bar sets mCollapseState, which onPrepareOptionsMenu reads to show or hide the
 * toolbar actions. A successful favorite change sets RESULT_OK for the calling screen.
 */
package com.drabevo.tourism.ui.home.tourdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jaeger.library.StatusBarUtil;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.model.Tour;
import com.drabevo.tourism.model.TourDetails;
import com.drabevo.tourism.model.TourImage;
import com.drabevo.tourism.model.event.AddOrChangeBankEvent;
import com.drabevo.tourism.ui.ImageDetailActivity;
import com.drabevo.tourism.ui.WebFragment;
import com.drabevo.tourism.ui.home.tourdetails.fragment.UserRatingFragment;
import com.drabevo.tourism.ui.user.LoginActivity;
import com.drabevo.tourism.view.adapter.TourImageHolder;
import com.drabevo.tourism.view.dialog.ShareDialogFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to its own AppBarLayout so that the collapse state of the header drives the toolbar
 * title and the toolbar menu items.
 */
public class TourDetailsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.tlTab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.ivMore)
    ImageButton mIvMore;
    @BindView(R.id.tvCity)
    TextView mTvCity;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.tvDownPaymentPrice)
    TextView mTvDownPaymentPrice;
    @BindView(R.id.tvDownPaymentInfo)
    TextView mTvDownPaymentInfo;
    @BindView(R.id.llDownPayment)
    LinearLayout mLlDownPayment;
    @BindView(R.id.ibtCollection)
    ImageButton ibtCollection;
    @BindView(R.id.llUser)
    LinearLayout mLlUser;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.btnImGoing)
    Button mBtnImGoing;
    @BindView(R.id.tvToolbarTitle)
    TextView mTvToolbarTitle;
    /**
     * Five avatar slots in binding order, ivHead at index 0 through ivHead4 at index 4; getData
     * fills them by joined-user index.
     */
    @BindViews({R.id.ivHead, R.id.ivHead1, R.id.ivHead2, R.id.ivHead3, R.id.ivHead4})
    List<ImageView> mAvatarList;
    private FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
    /**
     * Loaded in initView and indexed by page position in getPageTitle, so it needs at least as
     * many entries as listFragment has pages (three).
     */
    private String[] tabTitles;
    private Bundle mBundle;
    private WebFragment detailWebFragment;
    private WebFragment linesWebFragment;
    private UserRatingFragment userRatingFragment;
    /**
     * Rebuilt on every successful load in the page order detail web page, lines web page, ratings.
     */
    private List<BaseFragment> listFragment;
    /**
     * 0 while the header is expanded or partly collapsed, 1 once it is fully collapsed; set in
     * onOffsetChanged and read in onPrepareOptionsMenu.
     */
    private int mCollapseState;
    /**
     * The id sent to fetchTourDetails; it is set from the launch extras and replaced in
     * onNewIntent.
     */
    private int mTravelId;
    /**
     * Stays null until the first successful load; onClick and onOffsetChanged return early while
     * it is null.
     */
    private TourDetails mTourDetails;

    /**
     * Builds the extras that getBundleExtras and onNewIntent read back, so all three must use the
     * same "travelId" key.
     */
    public static Bundle buildBundle(int travelId) {
        Bundle bundle = new Bundle();
        bundle.putInt("travelId", travelId);
        return bundle;
    }

    public String selectDate;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields 0, and that id is still what getData requests.
        mTravelId = extras.getInt("travelId", 0);
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.llTourDetails);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tour_details;
    }

    @Override
    protected void initView(Bundle mBundle) {
        StatusBarUtil.setTranslucentForImageView(this,0,null);
        // Fixed mode with fill gravity makes the three tabs share the full width equally.
        mTlTab.setTabMode(TabLayout.MODE_FIXED);
        mTlTab.setTabGravity(TabLayout.GRAVITY_FILL);
        this.mBundle = mBundle;
        tabTitles = getResources().getStringArray(R.array.tour_details_tabs);
        // Centers the page dots and uses the first drawable for unselected pages and the second
        // for the current one.
        mConvenientBanner
                .setPageIndicatorAlign(
                        ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{
                        R.drawable.ic_page_indicator,
                        R.drawable.ic_page_indicator_focused});

        // Collects every image's fullUrl in banner order, so the clicked position indexes the same
        // list; tapping the third image gives position 2 and the viewer opens at listUrl.get(2).
        mConvenientBanner.setOnItemClickListener((position) -> {
            if (mTourDetails.travel.mTourImages != null && mTourDetails.travel.mTourImages.size() > 0) {
                List<String> listUrl = new ArrayList<>();
                for (TourImage tourImage : mTourDetails.travel.mTourImages) {
                    listUrl.add(tourImage.fullUrl);
                }

                ActivityNavigator.startActivityWithExtras(TourDetailsActivity.this,
                        ImageDetailActivity.class, ImageDetailActivity.buildBundle((ArrayList) listUrl, position));
            }

        });
        // Loading starts only after the tabs, banner and click listener are set up, because
        // onSuccess writes into them.
        getData();
    }

    /**
     * When an existing instance receives a new intent, the new id replaces the old one and the
     * whole page reloads; onSuccess rebuilds the pager and tabs, so nothing from the previous tour
     * stays in them.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mTravelId = intent.getExtras().getInt("travelId", 0);
        getData();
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
    protected void initToolbar() {
        // Registered before the toolbar is configured so that collapse changes update the title
        // and menu from the first scroll.
        mAppbar.addOnOffsetChangedListener(this);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is left empty because mTvToolbarTitle shows the tour name only when the
            // header is collapsed.
            setTitle("");
        }
    }

    @OnClick({R.id.ivMore, R.id.ibtCollection, R.id.btnImGoing, R.id.btnAdvisory, R.id.ibtShare, R.id.tvAll})
    public void onClick(View v) {
        // Every branch reads mTourDetails, so clicks that arrive before the first successful load
        // are ignored.
        if (mTourDetails == null)
            return;
        switch (v.getId()) {
            // ivMore and tvAll do the same thing: they log an analytics event and open
            // AllFriendsActivity for this tour's id.
            case R.id.ivMore:
                MobclickAgent.onEvent(mContext, "tongtuanlvyou");
                ActivityNavigator.startActivityWithExtras(this, AllFriendsActivity.class, AllFriendsActivity.buildBundle(true, mTourDetails.travel.id));
                break;

            case R.id.ibtCollection:
                collection();
                break;
            case R.id.tvAll:
                MobclickAgent.onEvent(mContext, "tongtuanlvyou");
                ActivityNavigator.startActivityWithExtras(this, AllFriendsActivity.class, AllFriendsActivity.buildBundle(true, mTourDetails.travel.id));

                break;
            case R.id.btnImGoing:
                // Sends users who are not logged in to login; for logged-in users this branch only
                // logs the analytics event.
                if (!UserManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.startActivity(this, LoginActivity.class);
                    return;
                }
                MobclickAgent.onEvent(mContext, "woyaoqu");
                break;
            case R.id.btnAdvisory:
                if (!UserManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.startActivity(this, LoginActivity.class);
                    return;
                }
                MobclickAgent.onEvent(mContext, "zixun");
                // Logged-in users open ChatActivity with the fixed arguments shown.
                ActivityNavigator.startActivityWithExtras(this, ChatActivity.class, ChatActivity.buildBundle("kefu", ChatActivity.CHAT_TYPE_SINGLE));
                break;
            case R.id.ibtShare:
                MobclickAgent.onEvent(mContext, "fenxiang");
                // Builds the share dialog from the four share fields of the loaded details, as the
                // menu share action also does.
                ShareDialogFragment.newInstance(mTourDetails.shareUrl,
                        mTourDetails.shareTitle,
                        mTourDetails.shareContent,
                        mTourDetails.shareImage
                ).show(getSupportFragmentManager(), "shareDialogFragment");
                break;
        }
    }

    /**
     * Requests the details for mTravelId with the subscription bound to the activity lifecycle.
     * onPrepare shows loading, onError shows an error view whose retry calls getData again, and
     * onSuccess fills the whole screen.
     */
    private void getData() {
        TravelApiClient
                .fetchTourDetails(mTravelId)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<TourDetails>() {
                    @Override
                    public void onPrepare() {
                        toggleShowLoading(true, "load...");
                    }

                    @Override
                    public void onError(ErrorThrowable e) {
                        //code 错误code
                        //msg 错误msg
                        if (e.code == ErrorCodes.ERROR_NO_NETWORK) {
                            // One specific error code selects the network-error view; every other
                            // code gets the generic error view with an empty message. Both retry
                            // through getData.
                            toggleNetworkError(true, v -> getData());
                        } else {
                            toggleShowError(true, "", v -> getData());
                        }
                        Log.d("result", "" + e.msg);
                    }

                    @Override
                    public void onSuccess(final TourDetails details) {
                        toggleShowLoading(false, "load...");
                        mTourDetails = details;//保存行程基本信息
                        Tour tour = details.travel;
                        // Only the first departure city is shown, with a fixed suffix appended.
                        mTvCity.setText(tour.fromCitys.get(0).name + "出发");
                        // The banner pages come from the same mTourImages list that the banner
                        // click handler reads.
                        mConvenientBanner.setPages(() -> new TourImageHolder(), tour.mTourImages);
                        mTvName.setText(tour.name);
                        mTvPrice.setText(tour.price);
                        Log.d("result", details.detailUrl + "啊" + details.linesUrl);
                        // New fragments and a new adapter are created on each load; the page ids
                        // carry the tour id, so a reload from onNewIntent for another tour finds
                        // none of the previous tour's fragments and replaces all three pages.
                        detailWebFragment = WebFragment.newInstance(details.detailUrl);
                        linesWebFragment = WebFragment.newInstance(details.linesUrl);
                        userRatingFragment = UserRatingFragment.newInstance(details);
                        listFragment = new ArrayList<>();
                        listFragment.add(detailWebFragment);
                        listFragment.add(linesWebFragment);
                        listFragment.add(userRatingFragment);
                        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return listFragment.get(position);
                            }

                            @Override
                            public int getCount() {
                                return listFragment.size();
                            }

                            @Override
                            public long getItemId(int position) {
                                return (long) details.travel.id * getCount() + position;
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return tabTitles[position];
                            }
                        });
                        // Clears the old tabs before setupWithViewPager creates new ones from the
                        // adapter's page titles.
                        mTlTab.removeAllTabs();
                        mTlTab.setupWithViewPager(mVp);
                        // The icon starts from the server's favorite flag; collection() keeps the
                        // icon and the flag in step afterwards.
                        if (details.isFavorite) {
                            ibtCollection.setImageResource(R.drawable.icon_collection);
                        } else {
                            ibtCollection.setImageResource(R.drawable.icon_uncollection);
                        }

                        // Joined user i loads into avatar slot i, and that slot is made visible.
                        // With 3 users, slots 0 to 2 show. The more button appears only when
                        // exactly five users are returned. A reload first hides what the previous
                        // tour showed.
                        mIvMore.setVisibility(View.GONE);
                        mLlUser.setVisibility(View.GONE);
                        for (ImageView imageView : mAvatarList) {
                            imageView.setVisibility(View.GONE);
                        }
                        if (mTourDetails.travel.joinUsers != null && mTourDetails.travel.joinUsers.size() > 0) {
                            if (mTourDetails.travel.joinUsers.size() == 5) {
                                mIvMore.setVisibility(View.VISIBLE);
                            }
                            mLlUser.setVisibility(View.VISIBLE);
                            for (int i = 0; i < mTourDetails.travel.joinUsers.size(); i++) {
                                ImageView imageView = mAvatarList.get(i);
                                ImageLoader.loadAvatar(imageView, mTourDetails.travel.joinUsers.get(i).avatar);
                                imageView.setVisibility(View.VISIBLE);
                            }

                        }

                        // Installment tours show the first repayment and the period repayment text
                        // in the down-payment block; other tours make the plain price view
                        // visible. Each hides the other's view, which a reload may have left.
                        if (details.travel.isPeriod) {
                            mTvDownPaymentPrice.setText("" + details.firstRepayment);
                            mTvDownPaymentInfo.setText(details.periodRepayment);
                            mLlDownPayment.setVisibility(View.VISIBLE);
                            mTvPrice.setVisibility(View.GONE);
                        } else {
                            mTvPrice.setVisibility(View.VISIBLE);
                            mLlDownPayment.setVisibility(View.GONE);

                        }
                    }
                });
    }


    /**
     * Requires login, then toggles the favorite based on the current flag: a delete call when it
     * is set, an add call when it is not. The icon, mTourDetails.isFavorite and RESULT_OK change
     * only inside the callback given to getNotProSubscribe.
     */
    private void collection() {
        if (!UserManager.getInstance().isLoggedIn()) {
            ActivityNavigator.startActivity(this, LoginActivity.class);
            return;
        }
        if (mTourDetails.isFavorite) {

            // deleteCollections takes a list of ids, so this tour's id is wrapped as the only
            // element.
            List<Integer> list = new ArrayList<Integer>();
            list.add(mTourDetails.travel.id);
            TravelApiClient.deleteCollections(list)
                    .compose(bindToLifecycle())
                    .subscribe(getNotProSubscribe(v -> {
                        ibtCollection.setImageResource(R.drawable.icon_uncollection);
                        mTourDetails.isFavorite = false;
                        setResult(Activity.RESULT_OK);
                    }));

        } else {
            TravelApiClient.addCollection(mTourDetails.travel.id)
                    .compose(bindToLifecycle())
                    .subscribe(getNotProSubscribe(v -> {
                        ibtCollection.setImageResource(R.drawable.icon_collection);
                        mTourDetails.isFavorite = true;
                        setResult(Activity.RESULT_OK);
                    }));
        }
    }

    /**
     * Adds a hide operation for each pager fragment that has already been created to the caller's
     * transaction, skipping nulls; committing it is left to the caller.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (detailWebFragment != null) {
            transaction.hide(detailWebFragment);
        }
        if (linesWebFragment != null) {
            transaction.hide(linesWebFragment);
        }
        if (userRatingFragment != null) {
            transaction.hide(userRatingFragment);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items are inflated here; onPrepareOptionsMenu decides whether they are visible.
        getMenuInflater().inflate(R.menu.menu_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // These menu actions mirror the ibtCollection and ibtShare buttons.
        if (id == R.id.action_collection) {
            collection();
            return true;
        } else if (id == R.id.action_share) {
            ShareDialogFragment.newInstance(mTourDetails.shareUrl,
                    mTourDetails.shareTitle,
                    mTourDetails.shareContent,
                    mTourDetails.shareImage
            ).show(getSupportFragmentManager(), "shareDialogFragment");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // mCollapseState 0 hides both actions. mCollapseState 1 shows them and, once details exist,
        // picks the icon from the current favorite flag. Any other value leaves the items as they
        // were inflated.
        switch (mCollapseState) {
            case 0:
                menu.findItem(R.id.action_collection).setVisible(false);
                menu.findItem(R.id.action_share).setVisible(false);
                break;
            case 1:
                menu.findItem(R.id.action_collection).setVisible(true);
                menu.findItem(R.id.action_share).setVisible(true);
                if (mTourDetails != null) {
                    menu.findItem(R.id.action_collection).setIcon(mTourDetails.isFavorite ? R.drawable.icon_collection : R.drawable.icon_uncollection);
                }
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * verticalOffset is 0 when the header is fully expanded and grows more negative as it
     * collapses. With a scroll range of 600, -600 counts as collapsed (mCollapseState 1, title
     * shows the tour name) and -300 as expanded (mCollapseState 0, empty title). A change of
     * mCollapseState invalidates the menu so that onPrepareOptionsMenu runs again.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (mTourDetails == null) {
            return;
        }
        int was = mCollapseState;
        if (verticalOffset == 0) {
            mTvToolbarTitle.setText("");
            mCollapseState = 0;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            mCollapseState = 1;
            mTvToolbarTitle.setText(mTourDetails.travel.name);
        } else {
            mCollapseState = 0;
            mTvToolbarTitle.setText("");
        }
        // Rebuilding the menu lays the toolbar out again, which reports the offset again.
        if (mCollapseState != was) {
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance obtained for this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on start with this activity, with a matching call in onStop below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on the main thread for each AddOrChangeBankEvent and requests authentication with the
     * request bound to the activity lifecycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(AddOrChangeBankEvent event) {
        TravelApiClient
                .fetchAuthentication()
                .compose(bindToLifecycle())
                .subscribe(getNotProSubscribe(authentication -> {
                }));
    }

}
