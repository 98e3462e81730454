/*
 * Main screen with five tab containers, of which only the selected one is visible. Each tab's
 * fragment is made once by newTab, kept in mFragments and never removed, so switching tabs only
 * toggles container visibility. Login, refresh, go-home and unread events arrive over EventBus on
 * the main thread and are forwarded only to fragments whose views exist. Start-up also loads the
 * global params, labels the chat tab with the unread count, and runs any home action carried by
 * the launching intent or a later one.
 */
package com.drabevo.tourism.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.app.App;
import com.drabevo.tourism.app.HomeActions;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.model.event.GoHomeEvent;
import com.drabevo.tourism.model.event.LoginEvent;
import com.drabevo.tourism.model.event.RefreshMyEvent;
import com.drabevo.tourism.model.event.UpdateUnreadLabelEvent;
import com.drabevo.tourism.ui.chat.ChatFragment;
import com.drabevo.tourism.ui.home.HomeFragment;
import com.drabevo.tourism.ui.itinerary.ItineraryFragment;
import com.drabevo.tourism.ui.journey.JourneyFragment;
import com.drabevo.tourism.ui.my.MyFragment;
import com.drabevo.tourism.view.dialog.AdvertisingDialogFragment;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: one tab for each of home, itinerary, journey, chat and my. A tab's fragment is added to its
 * container when the tab is first chosen.
 */
public class MainActivity extends BaseActivity {
    /**
     * The indexes are tab positions, so they must stay in step with the order of CONTAINERS and
     * TITLES, because tabs are added in TITLES order.
     */
    private static final int TAB_HOME = 0, TAB_ITINERARY = 1, TAB_JOURNEY = 2, TAB_CHAT = 3, TAB_MY = 4;
    private static final int[] CONTAINERS = {R.id.rlHome, R.id.flItinerary, R.id.llJourney, R.id.flChat, R.id.flMy};
    private static final int[] TITLES = {R.string.tab_home, R.string.tab_itinerary, R.string.tab_journey, R.string.tab_chat, R.string.tab_my};

    private TabLayout mTabLayout;
    /**
     * Slots fill lazily in showTab; a null slot means that tab has not been opened yet.
     */
    private final Fragment[] mFragments = new Fragment[CONTAINERS.length];

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events only in between.
        EventBus.getDefault().register(this);
        mTabLayout = findViewById(R.id.tabLayout);
        for (int title : TITLES) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // The first tab is selected as it is added, before this listener exists, so home is shown
        // explicitly below; reselecting a tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Order matters: the tabs and the home fragment must exist before handleHomeAction selects
        // a tab or refreshes fragments.
        showTab(TAB_HOME);
        updateUnreadLabel();
        fetchGlobalParams();
        handleHomeAction(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the launching
        // one.
        setIntent(intent);
        handleHomeAction(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void handleHomeAction(Intent intent) {
        // An intent without the extra falls back to NO_ACTION, which no case matches, so nothing
        // happens.
        switch (intent.getIntExtra(HomeActions.KEY_HOME_ACTION, HomeActions.NO_ACTION)) {
            case HomeActions.ACTION_HOME:
                selectTab(TAB_HOME);
                break;
            case HomeActions.ACTION_REFRESH:
                refreshHomeOrMyOrItinerary();
                break;
        }
    }

    private void selectTab(int index) {
        // Selecting fires onTabSelected, which calls showTab. If the tab is already selected, only
        // onTabReselected fires, and it does nothing.
        mTabLayout.getTabAt(index).select();
    }

    private void showTab(int index) {
        if (mFragments[index] == null) {
            mFragments[index] = newTab(index);
            // commitNow adds the fragment before this method returns instead of on a later pass,
            // so it is already attached when the containers are toggled below.
            getSupportFragmentManager().beginTransaction().add(CONTAINERS[index], mFragments[index]).commitNow();
        }
        // Hides the other containers without removing their fragments, so each opened tab keeps
        // its state when the user leaves it.
        for (int i = 0; i < CONTAINERS.length; i++) {
            findViewById(CONTAINERS[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case TAB_ITINERARY:
                return ItineraryFragment.newInstance();
            case TAB_JOURNEY:
                return JourneyFragment.newInstance();
            case TAB_CHAT:
                return ChatFragment.newInstance();
            case TAB_MY:
                return MyFragment.newInstance();
            // TAB_HOME and any unknown index land here.
            default:
                return HomeFragment.newInstance();
        }
    }

    private boolean hasView(int index) {
        // False for tabs never opened and for fragments whose view is gone, so the callers below
        // only call into live views.
        return mFragments[index] != null && mFragments[index].getView() != null;
    }

    /**
     * Reloads the home, my and itinerary tabs that have been opened.
     */
    public void refreshHomeOrMyOrItinerary() {
        // The casts hold because newTab puts exactly these types at these indexes.
        if (hasView(TAB_HOME)) ((HomeFragment) mFragments[TAB_HOME]).getData();
        if (hasView(TAB_MY)) ((MyFragment) mFragments[TAB_MY]).getData();
        if (hasView(TAB_ITINERARY)) ((ItineraryFragment) mFragments[TAB_ITINERARY]).getData();
    }

    /**
     * Loads the global params, keeps them under "globalParams" for the screens that read them, and
     * shows the popup when they carry one.
     */
    private void fetchGlobalParams() {
        TravelApiClient.fetchGlobalParams()
                .compose(bindToLifecycle())
                .subscribe(getNotProSubscribe(globalParams -> {
                    App.getHelper().put("globalParams", globalParams);
                    // With no popup, no dialog is shown; the params are stored either way.
                    if (globalParams.popup != null) {
                        AdvertisingDialogFragment.newInstance(globalParams.popup)
                                .show(getSupportFragmentManager(), "advertisingDialogFragment");
                    }
                }));
    }

    private void updateUnreadLabel() {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        String title = getString(R.string.tab_chat);
        // Counts of 99 or more read 99+. For example, 0 gives the bare title, 7 gives title(7),
        // and both 99 and 150 give title(99+).
        mTabLayout.getTabAt(TAB_CHAT).setText(count > 0 ? title + "(" + (count >= 99 ? "99+" : count) + ")" : title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Besides the three tabs refreshed by refreshHomeOrMyOrItinerary, journey and chat are
        // refreshed too when they are open.
        refreshHomeOrMyOrItinerary();
        if (hasView(TAB_JOURNEY)) ((JourneyFragment) mFragments[TAB_JOURNEY]).refreshJourney();
        if (hasView(TAB_CHAT)) ((ChatFragment) mFragments[TAB_CHAT]).refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyEvent(RefreshMyEvent event) {
        refreshHomeOrMyOrItinerary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoHomeEvent(GoHomeEvent event) {
        selectTab(TAB_HOME);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUnreadLabelEvent(UpdateUnreadLabelEvent event) {
        updateUnreadLabel();
        // Also redraws the chat list when it is open, since its unread state may have changed.
        if (hasView(TAB_CHAT)) ((ChatFragment) mFragments[TAB_CHAT]).refresh();
    }
}
