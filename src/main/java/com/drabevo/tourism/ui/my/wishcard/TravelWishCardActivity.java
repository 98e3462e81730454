/*
 * Loads the user's wish card from the server and shows one of two fragments in one container.
 * initView keeps the support FragmentManager and calls getData. While the request runs, getData's
 * observer shows a loading state. On failure it shows an error view whose retry calls getData
 * again. On success it adds both fragments and leaves one visible, chosen by the current user's
 * isBindingBankCard and isPeriodEnabled flags. The activity is registered on EventBus from
 * onCreate to onDestroy, and an AddOrChangeBankEvent makes it fetch authentication information and
 * show it in a dialog.
 */
package com.drabevo.tourism.ui.my.wishcard;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.MyWishCard;
import com.drabevo.tourism.model.event.AddOrChangeBankEvent;
import com.drabevo.tourism.ui.my.staging.NotOpenedStagingFragment;
import com.drabevo.tourism.view.dialog.VerificationInfoDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的旅行心愿卡
 */
public class TravelWishCardActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    /**
     * The View that should be shown when there is a loading state
     */
    @Override
    protected View getLoadingTargetView() {
        // The container is looked up by id on each call because it has no bound field; it is the
        // same container getData fills with fragments.
        return ButterKnife.findById(this, R.id.fragment_container);
    }

    /**
     * Null until the first successful load, and replaced by a new instance on each later one.
     */
    public TravelWishCardFragment tavelWishCardFragment;
    private NotOpenedStagingFragment mNotOpenedStagingFragment;
    private FragmentManager fragmentManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_travel_wish_card;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Must be set before getData runs, because onSuccess commits its fragment transactions
        // through this manager.
        fragmentManager = getSupportFragmentManager();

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

        // When the toolbar is present it becomes the action bar, and home-as-up gives it the back
        // arrow.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);

            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("旅行心愿卡");
        }

    }

    /**
     * Also called by both retry actions; each call starts a new request and, on success, builds
     * fresh fragments.
     */
    public void getData() {
        TravelApiClient.fetchWishCard()
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<MyWishCard>() {
                    @Override
                    public void onPrepare() {
                        toggleShowLoading(true, "load...");
                    }

                    @Override
                    public void onError(ErrorThrowable e) {
                        // Loading is turned off before either error view is shown. Each tap on a
                        // retry calls getData again, with no count of attempts.
                        toggleShowLoading(false, "load...");

                        // 网络错误
                        if (e.code == ErrorCodes.ERROR_NO_NETWORK) {
                            toggleNetworkError(true, v -> getData());
                        } else {
                            toggleShowError(true, "", v -> getData());
                        }
                        Log.d("result", "" + e.msg);
                    }

                    @Override
                    public void onSuccess(MyWishCard response) {
                        toggleShowLoading(false, "load...");

                        tavelWishCardFragment = TravelWishCardFragment.newInstance(response);
                        mNotOpenedStagingFragment = new NotOpenedStagingFragment();
                        // Both fragments are put in one transaction in place of those the
                        // container held (from an earlier call, or restored on a recreation), and
                        // then one is hidden.
                        // commitAllowingStateLoss lets the commit go through even if the response
                        // arrives after state was saved.
                        fragmentManager.beginTransaction().replace(R.id.fragment_container, tavelWishCardFragment).add(R.id.fragment_container, mNotOpenedStagingFragment).commitAllowingStateLoss();
                        // Both flags must be true to show the wish card. Example: a bound card
                        // with isPeriodEnabled false takes the else branch, so the not-opened
                        // staging fragment is shown instead.
                        if (UserManager.getInstance().getUser().isBindingBankCard && UserManager.getInstance().getUser().isPeriodEnabled) {
                            fragmentManager.beginTransaction().hide(mNotOpenedStagingFragment).show(tavelWishCardFragment).commitAllowingStateLoss();
                        } else {
                            fragmentManager.beginTransaction().hide(tavelWishCardFragment).show(mNotOpenedStagingFragment).commitAllowingStateLoss();
                        }

                    }
                });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity, so the bank event that AddBankCardActivity
        // posts while on top of it is received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // This undoes the onCreate registration; otherwise EventBus would keep this destroyed
        // activity as a subscriber and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 查看验证信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(AddOrChangeBankEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, where the dialog is shown. The
        // fetched information goes to the lambda given to getNotProSubscribe, which shows it in a
        // VerificationInfoDialogFragment tagged "verificationInfoDialogFragment".
        TravelApiClient.fetchAuthentication()
                .compose(bindToLifecycle())
                .subscribe(getNotProSubscribe(information -> VerificationInfoDialogFragment.newInstance(information)
                        .show(getSupportFragmentManager(), "verificationInfoDialogFragment")));
    }
}
