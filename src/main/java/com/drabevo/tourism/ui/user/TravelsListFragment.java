/*
 * Shows one user's shared travel notes in a paged list, with a footer button that loads the next
 * page and a like action on each entry. newInstance packs the user id and a list into the
 * arguments, and initView reads them back, builds the adapter, divider, click handling and footer,
 * then asks for page 1. getData and like both change the adapter's list, and pageNumber is the
 * shared cursor: the footer button raises it before calling getData, and getData's error path
 * lowers it again when a later page comes back empty.
 */
package com.drabevo.tourism.ui.user;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.drabevo.tourism.model.JourneyShare;
import com.drabevo.tourism.model.ListData;
import com.drabevo.tourism.model.Response;
import com.drabevo.tourism.ui.journey.ShareWebActivity;
import com.drabevo.tourism.view.adapter.PersonalCenterTravelsAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;
import com.drabevo.tourism.view.widget.edit.EditRecyclerView;

import java.io.Serializable;
import java.util.List;

public class TravelsListFragment extends BaseFragment {
    @BindView(R.id.rv)
    EditRecyclerView mRv;

    /**
     * Not bound by annotation; initView looks it up in the inflated footer view, so it is null
     * until initView has run.
     */
    Button mBtnMore;

    private List<JourneyShare> mJourneyShareList;
    private PersonalCenterTravelsAdapter mPersonalCenterTravelsAdapter;
    /**
     * 1-based page index sent to fetchUserSharings; page 1 replaces the adapter data, and higher
     * pages append to it.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private int mPosition;//状态改变的位置
    /**
     * Inflated once in initView and handed to the adapter as its empty view when a load fails.
     */
    private View mEmptyViewGroud;
    private int mUserId;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_travels_rv;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * The list is stored as a Serializable, so the List passed in must itself implement
     * Serializable or the cast throws ClassCastException.
     */
    public static TravelsListFragment newInstance(final List<JourneyShare> journeyShareList, final int userId) {
        TravelsListFragment fragment = new TravelsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("journeyShareList", (Serializable) journeyShareList);
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run before anything reads mUserId, which is why initView calls it first; getArguments()
     * returns null unless arguments were set, as newInstance does.
     */
    private void getExtra() {
        mJourneyShareList = (List<JourneyShare>) getArguments().getSerializable("journeyShareList");
        mUserId = getArguments().getInt("userId");
    }

    @Override
    protected void initView(View view) {
        getExtra();
        // Inflated against the RecyclerView's parent with attachToRoot false, so it gets that
        // parent's layout params without being added to it.
        mEmptyViewGroud = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view,
                (ViewGroup) mRv.getParent(), false);
        mPersonalCenterTravelsAdapter = new PersonalCenterTravelsAdapter();

        mRv.setAdapter(mPersonalCenterTravelsAdapter);

        TextView emptyContent = mEmptyViewGroud.findViewById(R.id.tvEmptyContent);

        emptyContent.setText("暂无游记");

        DividerItemDecoration dl = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, new
                ColorDrawable(getResources().getColor(R.color.white)));
        dl.setDividerHeight(
                getResources().getDimensionPixelSize(R.dimen.dimen_15));
        mRv.addItemDecoration(dl);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setFocusable(false);
        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (mPersonalCenterTravelsAdapter.getData() == null && mPersonalCenterTravelsAdapter.getData()
                        .size() == 0) {
                    return;
                }
                JourneyShare js = mPersonalCenterTravelsAdapter.getData().get(position);
                // Only the like button reacts; an entry already liked just shows a toast, so the
                // server is not asked a second time.
                if (view.getId() == R.id.tvLike) {
                    if (js.isThumbsUp) {
                        ToastUtils.show("您已点赞!");
                    } else {
                        // Recorded before the request so the success callback in like() knows
                        // which row to write back.
                        mPosition = position;
                        like(js);

                    }
                }

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the share page for the tapped entry with request code 19; the second flag
                // is true only when the logged-in user's id equals mUserId.
                JourneyShare js = mPersonalCenterTravelsAdapter.getData().get(position);
                ActivityNavigator.startActivityForResult(mContext, ShareWebActivity.class,
                        ShareWebActivity.buildBundle(false, UserManager.getInstance().getUser().id == mUserId, js), 19);

            }
        });
        // The footer with the load-more button is added once; getData shows the button only while
        // fewer items are loaded than the server's total.
        View moreView = getActivity().getLayoutInflater().inflate(R.layout.layout_more_travels_view,
                (ViewGroup) mRv.getParent(), false);
        mBtnMore = moreView.findViewById(R.id.btnMore);
        mPersonalCenterTravelsAdapter.addFooterView(moreView);
        mBtnMore.setOnClickListener(v -> {
            // Advance the page before fetching; getData steps it back if that page turns out
            // empty.
            pageNumber++;
            getData();
        });
        // First load, with pageNumber still 1, so the result replaces any adapter data.
        getData();
    }

    /**
     * Fetches page pageNumber of pageSize entries for mUserId and merges the result into the
     * adapter.
     */
    private void getData() {
        TravelApiClient.fetchUserSharings(pageNumber, pageSize,
                mUserId).compose(bindToLifecycle()).subscribe(
                new ResponseObserver<Response<ListData<JourneyShare>>>() {
                    @Override
                    public void onError(ErrorThrowable e) {
                        ToastUtils.show(e.msg);

                        // An empty-list error on a later page only undoes the increment and keeps
                        // what is loaded: pageNumber 3 failing this way goes back to 2, so the
                        // next tap asks for 3 again. Any other error, or any error on page 1,
                        // clears the list, hides the more button and shows the empty view.
                        if (pageNumber > 1 && e.code == ErrorCodes.ERROR_EMPTY_LIST) {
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
                    public void onSuccess(Response<ListData<JourneyShare>> response) {
                        // A null or empty list leaves the adapter untouched, but the total check
                        // below still runs.
                        if (response.data.list != null && response.data.list.size() > 0) {

                            if (pageNumber == 1) {
                                mPersonalCenterTravelsAdapter.setNewData(response.data.list);
                            } else {
                                mPersonalCenterTravelsAdapter.addData(response.data.list);
                            }
                        }
                        // Hides the more button once everything is loaded: with total 23 and
                        // pageSize 10, sizes 10 and 20 keep it visible, and 23 after page 3 hides
                        // it.
                        if (response.data.total == mPersonalCenterTravelsAdapter.getData().size()) {

                            mBtnMore.setVisibility(View.GONE);
                        } else {

                            mBtnMore.setVisibility(View.VISIBLE);
                        }

                    }
                }
        );
    }


    //点赞
    public void like(final JourneyShare journeyShare) {
        // Sends the like; the callback given to getSubscribe shows the success toast and updates
        // the entry in place.
        TravelApiClient.thumbSharing(journeyShare.id)
                .compose(bindToLifecycle())
                .subscribe(getSubscribe(R.string.operatingIng, addTraveller -> {
                    ToastUtils.show(R.string.operatingSuccess);
                    // Raises the count only if the entry was not already marked as liked, so one
                    // like is never counted twice.
                    if (!journeyShare.isThumbsUp) {
                        journeyShare.thumbsUpCounts++;
                        journeyShare.isThumbsUp = true;
                    }

                    // Writes the entry back at the row saved in mPosition, then redraws all rows
                    // so the new count and state show.
                    mPersonalCenterTravelsAdapter.getData().set(mPosition, journeyShare);
                    mPersonalCenterTravelsAdapter.notifyDataSetChanged();

                }));
    }


}
