/*
 * Shows a tour's user comments in a vertical list, using the TourDetails passed in through the
 * fragment arguments. newInstance stores the object in the arguments, and initView reads it back
 * before it builds the list, attaches an empty-state view and fills the adapter. A second path,
 * getData, fetches tour details by the tour's travel id and logs any error message.
 */
package com.drabevo.tourism.ui.home.tourdetails.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.TourDetails;
import com.drabevo.tourism.view.adapter.UserRatingAdapter;

public class UserRatingFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRvUserRating;

    private TourDetails tourDetails;
    private UserRatingAdapter mUserRatingAdapter;

    /**
     * Stores the TourDetails in the arguments bundle as a Serializable under "tourDetails", the
     * key getExtra reads back.
     */
    public static UserRatingFragment newInstance(TourDetails tourDetails) {
        UserRatingFragment fragment = new UserRatingFragment();
        Bundle args = new Bundle();
        args.putSerializable("tourDetails", tourDetails);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assumes newInstance set the arguments; without them getArguments() returns null and this
     * line throws.
     */
    private void getExtra() {
        tourDetails = (TourDetails) getArguments().getSerializable("tourDetails");
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_user_rating;
    }

    @Override
    protected void initView(View v) {
        // Must run first, because tourDetails is read further down to fill the list.
        getExtra();
        Log.d("result", "UserRating");
        mUserRatingAdapter = new UserRatingAdapter();
        mRvUserRating.setAdapter(mUserRatingAdapter);
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRvUserRating.getParent(), false);
        TextView tvEmptyContent = emptyView.findViewById(R.id.tvEmptyContent);
        tvEmptyContent.setText("暂无评价");
        // The empty view is attached before any data is set, so with no comments the adapter shows
        // the empty-state label instead of a blank list.
        mUserRatingAdapter.setEmptyView(emptyView);
        mRvUserRating.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keeps the list out of nested scrolling with its parent.
        mRvUserRating.setNestedScrollingEnabled(false);
        mRvUserRating.setFocusable(false);
        // Null or empty comments leave the adapter with no data, so the empty view set above stays
        // visible.
        if (tourDetails.comments != null && tourDetails.comments.size() > 0) {
            mUserRatingAdapter.setNewData(tourDetails.comments);
        }
    }

    private void getData() {
        // Requires tourDetails and its travel field to be set, as getExtra does.
        TravelApiClient.fetchTourComments(tourDetails.travel.id)
                .subscribe(new ResponseObserver<TourDetails>() {
                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onError(ErrorThrowable throwable) {
                        Log.d("result", "" + throwable.msg);
                    }

                    @Override
                    public void onSuccess(TourDetails response) {
                    }
                });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
