/*
 * Shows a user's instalment summary from a MyStaging passed in the fragment arguments. The header
 * shows the period amount, the repayment date and tips that depend on status, and a tabbed
 * ViewPager holds two child pages: this month first, then all. initView reads the argument, sets
 * up the tabs, then calls getData. getData builds both child fragments from the same MyStaging,
 * sets the adapter and tab titles, and sets header visibility by status. The repayment button
 * opens a pay dialog for the current period, but only when mMyStaging is set.
 */
package com.drabevo.tourism.ui.my.staging;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.model.MyStaging;
import com.drabevo.tourism.view.dialog.PayDialogFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class MyStagingFragment extends BaseFragment {
    @BindView(R.id.tlTab)
    TabLayout mTlTab;
    @BindView(R.id.viewpager)
    ViewPager mVp;
    @BindView(R.id.tvMoney)
    TextView mTvMoney;
    @BindView(R.id.tvRepaymentDay)
    TextView mTvRepaymentDay;
    @BindView(R.id.tvRepaymentTips)
    TextView mTvRepaymentTips;
    @BindView(R.id.tvOverdueTips)
    TextView mTvOverdueTips;
    @BindView(R.id.tvPeriodTips)
    TextView mTvPeriodTips;
    @BindView(R.id.llRepaymentDay)
    LinearLayout mLlRepaymentDay;
    @BindView(R.id.btnRepayment)
    Button mBtnRepayment;
    @BindView(R.id.tvPenaltyInterest)
    TextView mTvPenaltyInterest;

    private AllStagingFragment mAllStagingFragment;
    private ThisMonthStagingFragment mThisMonthStagingFragment;
    /**
     * Page order in the pager: index 0 is this month and index 1 is all, and tabTitles matches
     * them by position.
     */
    private List<BaseFragment> listFragment;
    /**
     * Loaded from R.array.my_staging_tabs in initView. getPageTitle indexes it with the pager
     * position, so it needs at least as many entries as listFragment.
     */
    private String[] tabTitles;
    private MyStaging mMyStaging;


    /**
     * Stores the model under the "mMyStaging" key, which getExtra reads back, so the two keys must
     * stay in sync. putSerializable requires MyStaging to be Serializable.
     */
    public static MyStagingFragment newInstance(MyStaging myStaging) {
        MyStagingFragment fragment = new MyStagingFragment();
        Bundle args = new Bundle();
        args.putSerializable("mMyStaging", myStaging);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before getData, which dereferences mMyStaging.status. getArguments() is only
     * populated when the fragment was created through newInstance.
     */
    private void getExtra() {

        mMyStaging = (MyStaging) getArguments().getSerializable("mMyStaging");

    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_my_staging;
    }

    @Override
    protected void initView(View view) {
        // The argument is read first because getData and the click handler both use mMyStaging.
        getExtra();
        mTlTab.setTabMode(TabLayout.MODE_FIXED);
        mTlTab.setTabGravity(TabLayout.GRAVITY_FILL);
        tabTitles = getResources().getStringArray(R.array.my_staging_tabs);
        getData();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick(R.id.btnRepayment)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRepayment:
                // The analytics event is logged before the null check, so it is recorded even when
                // no dialog opens.
                MobclickAgent.onEvent(mContext, "huankuan");
                if (null == mMyStaging) return;
                // Passes the period sum as the amount, along with the bill name, number, payment
                // method and notice. The dialog is shown on the activity's fragment manager rather
                // than this fragment's child manager.
                PayDialogFragment.newInstance(mMyStaging.billName, mMyStaging.billSn, mMyStaging.periodRepaymentSum, 2, mMyStaging.paymentMethod, mMyStaging.debitNotice).show(getActivity().getSupportFragmentManager(), "payDialogFragment");
                break;
            default:
                break;
        }
    }

    /**
     * Public so the screen can be refreshed. Each call recreates both child fragments and a new
     * adapter instead of updating the existing pages.
     */
    public void getData() {
        Log.d("result", "刷新我的分期");
        mAllStagingFragment = AllStagingFragment.newInstance(mMyStaging);
        mThisMonthStagingFragment = ThisMonthStagingFragment.newInstance(mMyStaging);
        listFragment = new ArrayList<>();
        listFragment.add(mThisMonthStagingFragment);
        listFragment.add(mAllStagingFragment);

        mVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return listFragment.get(position);
            }

            @Override
            public int getCount() {
                return listFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // Old tabs are cleared before setupWithViewPager so a repeated getData does not leave
        // stale tabs. The new labels come from getPageTitle.
        mTlTab.removeAllTabs();
        mTlTab.setupWithViewPager(mVp);
        // A limit of 2 keeps both pages alive while switching, since there are only two.
        mVp.setOffscreenPageLimit(2);
        // A null status gets a reduced header: only the amount and the statusCh text are set and
        // the repayment-day row is hidden. The button and tips keep whatever state they already
        // had.
        if (null != mMyStaging.status) {
            mTvMoney.setText(mMyStaging.periodRepaymentSum + "");
            mTvRepaymentDay.setText(mMyStaging.repaymentDate + "");

            // For "paid" the repayment day, button and overdue tip are hidden. The period label
            // and repayment tip then depend on whether billInfoNow has entries, so billInfoNow
            // must be non-null here.
            if (mMyStaging.status.equals("paid")) {
                mLlRepaymentDay.setVisibility(View.GONE);
                mBtnRepayment.setVisibility(View.GONE);
                mTvOverdueTips.setVisibility(View.INVISIBLE);
                if (mMyStaging.billInfoNow.size() != 0) {
                    mTvRepaymentTips.setVisibility(View.VISIBLE);
                    mTvPeriodTips.setText("本期应还(元)");
                } else {
                    mTvPeriodTips.setText("本期无账单");
                    mTvRepaymentTips.setVisibility(View.GONE);
                }
            } else if (mMyStaging.status.equals("unpaid")) {
                mTvRepaymentTips.setVisibility(View.GONE);
                mLlRepaymentDay.setVisibility(View.VISIBLE);
                mBtnRepayment.setVisibility(View.VISIBLE);
                mTvOverdueTips.setVisibility(View.INVISIBLE);
            } else {
                mTvRepaymentTips.setVisibility(View.GONE);
                mLlRepaymentDay.setVisibility(View.VISIBLE);
                mBtnRepayment.setVisibility(View.VISIBLE);
                mTvOverdueTips.setVisibility(View.VISIBLE);
                if (null != mMyStaging.overdueTitle) {
                    mTvOverdueTips.setText(mMyStaging.overdueTitle + "");
                }
                if (null != mMyStaging.interest) {
                    mTvPenaltyInterest.setText(mMyStaging.interest + "");
                } else {
                    mTvPenaltyInterest.setText("");
                }
            }
        } else {
            mTvMoney.setText(mMyStaging.periodRepaymentSum + "");
            mTvPeriodTips.setText(mMyStaging.statusCh);
            mLlRepaymentDay.setVisibility(View.GONE);
        }
    }
}
