/*
 * Lists the user's itineraries page by page with pull-to-refresh and load-more, and opens an
 * itinerary's detail page in WebActivity when it is tapped. pageNumber is the shared state:
 * onRefresh resets it to 1, onLoadMore raises it, and both then call getData, which requests that
 * page with a page size of 10. On success the list is replaced for page 1 and appended for later
 * pages, and load-more stays enabled only while fewer items are shown than the server's total. On
 * failure the handler either steps pageNumber back or clears the list and shows the empty view.
 */
package com.drabevo.tourism.ui.itinerary;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.Itinerary;
import com.drabevo.tourism.model.ListData;
import com.drabevo.tourism.model.Response;
import com.drabevo.tourism.ui.WebActivity;
import com.drabevo.tourism.view.adapter.ItineraryAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

import java.util.List;

public class ItineraryFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRvItinerary;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    private ItineraryAdapter itineraryAdapter;
    private View mEmptyView;
    LinearLayoutManager layoutManager;
    /**
     * The page being requested. It starts at 1 and is changed before each request is sent, not
     * after the result comes back.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    public static ItineraryFragment newInstance() {
        ItineraryFragment fragment = new ItineraryFragment();
        Bundle args = new Bundle();
        args.putInt("type", 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_itinerary;
    }

    @Override
    protected View getLoadingTargetView() {
        // Uses the whole activity content area as the loading target, not just this fragment's
        // list.
        return ButterKnife.findById(getActivity(), android.R.id.content);
    }

    @Override
    protected void initView(View v) {
        mTvTitle.setText("行程单");
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        itineraryAdapter = new ItineraryAdapter();
        mRvItinerary.setAdapter(itineraryAdapter);
        layoutManager = new LinearLayoutManager(getContext());
        // Built once here but attached to the adapter only in onError, when the list is cleared.
        mEmptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRvItinerary.getParent(), false);
        TextView tvEmptyContent = mEmptyView.findViewById(R.id.tvEmptyContent);
        tvEmptyContent.setText("暂无行程单");
        // A transparent divider with a height of dimen_15 adds empty space between items rather
        // than a visible line.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, new ColorDrawable(getResources().getColor(R.color.transparent)));
        dividerItemDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_15));
        mRvItinerary.addItemDecoration(dividerItemDecoration);
        mRvItinerary.setLayoutManager(layoutManager);
        mRvItinerary.setNestedScrollingEnabled(false);
        mRvItinerary.setFocusable(false);
        mRvItinerary.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Ignores a tap that arrives while the adapter holds no data.
                if (itineraryAdapter.getData() != null && itineraryAdapter.getData().size() > 0) {
                    Itinerary itinerary = itineraryAdapter.getData().get(position);
                    // An itinerary with id 0 is not opened.
                    if (itinerary.id == 0) {
                        return;
                    }
                    ActivityNavigator.startActivityWithExtras(mContext, WebActivity.class, WebActivity.buildBundle(itinerary.detailUrl));
                }
            }
        });
        getData();
    }

    @Override
    public void onLoadMore() {
        // Example: once page 1 has loaded, pulling up sets pageNumber to 2 and requests items 11
        // to 20. If that request fails, onError decides whether to undo this step.
        pageNumber++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess replace the whole list with setNewData instead of
        // appending to it.
        pageNumber = 1;
        getData();
    }

    public void getData() {
        TravelApiClient.fetchItineraries(pageNumber, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<Response<ListData<Itinerary>>>() {
                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onError(ErrorThrowable throwable) {
                        // Stops both spinners first, whichever action started the request.
                        if (mSwipeToLoadLayout.isLoadingMore()) {
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        if (mSwipeToLoadLayout.isRefreshing()) {
                            mSwipeToLoadLayout.setRefreshing(false);
                        }
                        // Only a later page that fails with code 1004 rolls pageNumber back. The
                        // next load-more then asks for the same page again, and the items already
                        // shown stay in place.
                        if (pageNumber > 1 && throwable.code == ErrorCodes.ERROR_EMPTY_LIST) {
                            pageNumber--;
                        } else {
                            // Any other failure, including one on page 1, empties the list, shows
                            // the empty view and turns load-more off until a later request
                            // succeeds.
                            itineraryAdapter.getData().clear();
                            itineraryAdapter.notifyDataSetChanged();
                            itineraryAdapter.setEmptyView(mEmptyView);
                            mSwipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onSuccess(Response<ListData<Itinerary>> response) {
                        if (mSwipeToLoadLayout.isLoadingMore()) {
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        if (mSwipeToLoadLayout.isRefreshing()) {
                            mSwipeToLoadLayout.setRefreshing(false);
                        }
                        // Reads response.data and its list without a null check, so a successful
                        // response must contain both.
                        List<Itinerary> list = response.data.list;
                        if (pageNumber == 1) {
                            itineraryAdapter.setNewData(list);
                        } else {
                            itineraryAdapter.addData(list);
                        }
                        // Example with a total of 23: pages 1 and 2 bring the count to 10 and then
                        // 20, both below 23, so load-more stays on. Page 3 adds 3 to reach 23 and
                        // turns it off. Load-more turns off only when the shown count equals total
                        // exactly.
                        if (response.data.total == itineraryAdapter.getData().size()) {
                            mSwipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            mSwipeToLoadLayout.setLoadMoreEnabled(true);
                        }

                    }
                });
    }


}
