/*
 * Shows the wish card passed in its arguments: the card number and a vertical list of tours, each
 * of which opens the tour-details screen when tapped. newInstance stores the card in the argument
 * bundle, and initView reads it back through getExtra before filling the views. The fragment must
 * therefore be created through newInstance.
 */
package com.drabevo.tourism.ui.my.wishcard;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.model.MyWishCard;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.view.adapter.StagingJourneyAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

/**
 * 我的旅行心愿卡
 */
public class TravelWishCardFragment extends BaseFragment {

    @BindView(R.id.tvCardNumber)
    TextView mTvCardNumber;

    @BindView(R.id.tvStagingTour)
    TextView mTvStagingTour;

    @BindView(R.id.rvTour)
    RecyclerView mRvTour;

    private StagingJourneyAdapter mStagingJourneyAdapter;
    /**
     * Read from the arguments at the start of initView; null until then.
     */
    private MyWishCard mMyWishCard;

    /**
     * The view id of the content view.
     * 提供给BaseFragment的内容视图id
     */
    @Override
    protected int getContentViewID() {
        return R.layout.fragment_travel_wish_card;
    }

    /**
     * The View that should be shown when there is a loading state
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    public static TravelWishCardFragment newInstance(MyWishCard myWishCard) {
        TravelWishCardFragment fragment = new TravelWishCardFragment();
        Bundle args = new Bundle();

        args.putSerializable("myWishCard", myWishCard);
        fragment.setArguments(args);

        return fragment;
    }

    private void getExtra() {
        // Uses the key that newInstance writes. A fragment made without those arguments gets null
        // from getArguments(), and this line throws.
        mMyWishCard = (MyWishCard) getArguments().getSerializable("myWishCard");
    }

    @Override
    protected void initView(View view) {
        getExtra();

        mStagingJourneyAdapter = new StagingJourneyAdapter();
        mRvTour.setAdapter(mStagingJourneyAdapter);
        // VERTICAL is passed with a transparent drawable, so the divider is only a 12dp gap
        // between tour items.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL, new ColorDrawable(getResources().getColor(R.color.transparent)));

        itemDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_12));
        mRvTour.addItemDecoration(itemDecoration);
        mRvTour.setLayoutManager(new LinearLayoutManager(mContext));
        mRvTour.setNestedScrollingEnabled(false);
        mRvTour.setFocusable(false);

        mRvTour.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against an empty adapter. Otherwise the tapped row's tour id is passed to
                // NewTourDetailsActivity.buildBundle.
                if (mStagingJourneyAdapter.getData() != null) {
                    if (mStagingJourneyAdapter.getData().size() > 0) {
                        //行程详情
                        ActivityNavigator.startActivityWithExtras(mContext, NewTourDetailsActivity.class, NewTourDetailsActivity.buildBundle(mStagingJourneyAdapter.getData().get(position).id));
                    }
                }
            }
        });

        // The heading and list are made visible before any check, so they show even when a return
        // below leaves the list empty.
        mTvStagingTour.setVisibility(View.VISIBLE);
        mRvTour.setVisibility(View.VISIBLE);
        // A null card number returns before the travels are read, so the list stays empty even if
        // travels were sent. Example: cardNo null with three travels shows no tours, and a card
        // number with a null or empty travels list also shows none.
        if (mMyWishCard.cardNo != null) {
            mTvCardNumber.setText(mMyWishCard.cardNo);
        } else {
            return;
        }
        if (mMyWishCard.travels == null) {
            return;
        }
        if (mMyWishCard.travels.size() <= 0) {
            return;
        }
        // Reached only with a card number and at least one travel.
        mStagingJourneyAdapter.setNewData(mMyWishCard.travels);

    }

}
