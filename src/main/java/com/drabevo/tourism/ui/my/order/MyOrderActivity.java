/*
 * Shows the user's orders in five tabs, each a MyOrderFragment for one status, and opens on the
 * tab given by the "position" extra. listFragment feeds the pager adapter and the refresh logic
 * alike, so its order fixes each tab's index. Between onCreate and onDestroy the screen receives
 * RefreshOrdersStatus events and maps each status string to the tabs to reload. A tab is reloaded
 * only if its list has already been set up.
 */
package com.drabevo.tourism.ui.my.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.model.event.RefreshOrdersStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:我的订单
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tlTab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Indexed by page position in getPageTitle, so the resource array needs at least five entries
     * in tab order.
     */
    private String[] tabTitles;
    /**
     * Initial tab from the "position" extra, 0 when absent.
     */
    private int mPosition;
    private MyOrderFragment mAllOrderFragment;
    private MyOrderFragment mUnPaymentOrderFragment;
    private MyOrderFragment mPaidOrderFragment;
    private MyOrderFragment mCompleteOrderFragment;
    private MyOrderFragment mCancelOrderFragment;
    /**
     * Tab indexes: 0 all, 1 unPayment, 2 paid, 3 complete, 4 cancel; onRefreshOrders relies on
     * this order.
     */
    private List<BaseFragment> listFragment;

    public static Bundle buildBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        return bundle;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_order;
    }

    @Override
    protected View getLoadingTargetView() {
        // The pager is the view that the base class uses for loading states.
        return ButterKnife.findById(this, R.id.vp);
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mPosition = extras.getInt("position");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabTitles = getResources().getStringArray(R.array.my_order_tabs);
        getData();
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我的订单");
    }

    private void getData() {
        mTlTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        mAllOrderFragment = MyOrderFragment.newInstance("all");
        mUnPaymentOrderFragment = MyOrderFragment.newInstance("unPayment");
        mPaidOrderFragment = MyOrderFragment.newInstance("paid");
        mCompleteOrderFragment = MyOrderFragment.newInstance("complete");
        mCancelOrderFragment = MyOrderFragment.newInstance("cancel");
        listFragment = new ArrayList<>();
        listFragment.add(mAllOrderFragment);
        listFragment.add(mUnPaymentOrderFragment);
        listFragment.add(mPaidOrderFragment);
        listFragment.add(mCompleteOrderFragment);
        listFragment.add(mCancelOrderFragment);
        // FragmentPagerAdapter keeps each fragment once created; after a recreation it shows the
        // pages the fragment manager restored instead of asking getItem, so instantiateItem puts
        // the page shown in the list that onRefreshOrders uses.
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return listFragment.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                listFragment.set(position, (BaseFragment) super.instantiateItem(container, position));
                return listFragment.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from the list, so five pages, matching the titles array.
                return listFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        mTlTab.removeAllTabs();
        mTlTab.setupWithViewPager(mVp);
        // Runs after the adapter is set; ViewPager clamps an index past the last page, so 7 opens
        // tab 4.
        mVp.setCurrentItem(mPosition);
    }


    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of this screen, so the events that the details or
        // comment screens post while on top of it are delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrders(RefreshOrdersStatus status) {

        // With ThreadMode.MAIN the handler already runs on the main thread, so runOnUiThread
        // executes the block at once. "payment" reloads tabs 0, 1 and 2; "cancel" reloads 0, 1 and
        // 4; "comments" reloads 0 and 3; any other status reloads only tab 0.
        runOnUiThread(() -> {
            refresh(0);
            if (status.status.equals("payment")) {
                refresh(1);
                refresh(2);
            } else if (status.status.equals("cancel")) {
                refresh(1);
                refresh(4);
            } else if (status.status.equals("comments")) {
                refresh(3);
            }
        });
    }

    /**
     * A tab whose list was never shown has nothing to reload: it loads when first shown.
     */
    private void refresh(int position) {
        // The cast holds because every entry in listFragment is a MyOrderFragment.
        MyOrderFragment fragment = (MyOrderFragment) listFragment.get(position);
        if (fragment.mRv != null && fragment.mRv.getAdapter() != null) {
            // Setting the refreshing state is how the fragment starts a reload; its own setup uses
            // the same call for the first load.
            fragment.mSwipeToLoadLayout.setRefreshing(true);
        }
    }
}
