/*
 * Lists the user's journeys page by page, with pull-to-refresh and pull-up load-more. When a
 * response carries travelst, the fragment switches to a list of recommended tours instead.
 * getJourneyData is the single fetch path, and it is driven by pageNumber: onRefresh and
 * refreshJourney reset it to 1, onLoadMore raises it, and a failed fetch rolls it back. The camera
 * button opens a multi-image gallery and hands the picked images, plus the orderId of the latest
 * loaded response, to ReleaseShareActivity.
 */
package com.drabevo.tourism.ui.journey;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.JourneyResponse;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.ui.user.LoginActivity;
import com.drabevo.tourism.view.adapter.JourneyAdapter;
import com.drabevo.tourism.view.adapter.RecommendJourneyAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class JourneyFragment extends BaseFragment implements OnRefreshListener,OnLoadMoreListener{

    @BindView(R.id.rvJourney)
    RecyclerView mRvJourney;
    @BindView(R.id.rvRecommendJourney)
    RecyclerView mRvRecommendJourney;
    @BindView(R.id.tvRecommendJourney)
    TextView mTvRecommendJourney;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.ibtRight)
    ImageButton mIbtRight;

    private JourneyAdapter mJourneyAdapter;
    private RecommendJourneyAdapter mRecommendJourneyAdapter;
    /**
     * Replaced on every successful journey page by a one-element list holding that page's
     * response; it stays null until the first such page.
     */
    private List<JourneyResponse> mJourneyResponseList;
    private View mJourneyEmptyView;
    private int pageSize = 10;
    /**
     * One-based page requested from fetchJourneys, with pageSize fixed at 10.
     */
    private int pageNumber = 1;
    private LinearLayoutManager layoutManager;

    public static JourneyFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt("type", 1);
        JourneyFragment fragment = new JourneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_journey;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading target is looked up in the host activity's view hierarchy, not only in the
        // fragment's root.
        return ButterKnife.findById(getActivity(), R.id.llJourney);
    }

    @Override
    public void initView(View view) {
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Inflated with the list's parent for layout params but not attached; the adapter shows it
        // through setEmptyView when its data is empty.
        mJourneyEmptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRvJourney.getParent(), false);
        TextView tvEmptyContent = mJourneyEmptyView.findViewById(R.id.tvEmptyContent);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_empty_journey);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set here
        // to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvEmptyContent.setCompoundDrawables(null, drawable, null, null);
        tvEmptyContent.setText("亲!暂无旅程\n请通过购买来告诉我哦");
        mJourneyAdapter = new JourneyAdapter();
        // A transparent divider of dimen_10 height works as a plain gap between journey items.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(
                mContext, LinearLayoutManager.VERTICAL, new ColorDrawable(getResources().getColor(R.color.transparent)));
        dividerDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_10));
        mRvJourney.addItemDecoration(dividerDecoration);
        // Nested scrolling and focus are turned off for both lists, so neither starts its own
        // nested scroll nor takes focus.
        mRvJourney.setNestedScrollingEnabled(false);
        mRvJourney.setFocusable(false);
        mRvJourney.setAdapter(mJourneyAdapter);
        layoutManager = new LinearLayoutManager(mContext);
        mRvJourney.setLayoutManager(layoutManager);

        mJourneyAdapter.setEmptyView(mJourneyEmptyView);
        mRecommendJourneyAdapter = new RecommendJourneyAdapter();
        mRvRecommendJourney.setAdapter(mRecommendJourneyAdapter);
        mRvRecommendJourney.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRecommendJourney.setNestedScrollingEnabled(false);
        mRvRecommendJourney.setFocusable(false);
        // Tapping a recommended tour opens its details, using the id of the tapped item.
        mRvRecommendJourney.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions come from the recommend adapter's data, which holds Tour items.
                ActivityNavigator.startActivityWithExtras(getActivity(),
                        NewTourDetailsActivity.class, NewTourDetailsActivity.buildBundle(mRecommendJourneyAdapter.getData().get(position).id));
            }
        });
        mIbtRight.setImageResource(R.drawable.icon_camera);
        // First load requests page 1.
        getJourneyData();
    }


    /**
     * Scrolls item n to the top of the journey list when n is not past the last visible item. The
     * child index is n minus the first visible position; for example, first 3, last 7 and n 5 give
     * child 2, and the list scrolls by that child's top.
     */
    private void smoothMoveToPosition(int n) {
        //获取第一个可见view的位置
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (n <= lastItem) {
            View view = mRvJourney.getChildAt(n - firstItem);
            int top = view.getTop();
            mRvJourney.smoothScrollBy(0,top);
        }
    }

    /**
     * Same reset-and-fetch as onRefresh, for callers outside the swipe layout.
     */
    public void refreshJourney() {
        pageNumber = 1;
        getJourneyData();
    }


    private void getJourneyData() {
        TravelApiClient.fetchJourneys(pageNumber,pageSize)
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseObserver<JourneyResponse>() {

                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onError(ErrorThrowable ex) {
                        // Both indicators stop, since either a refresh or a load-more may have
                        // started this fetch.
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Undoes the increment made in onLoadMore, so the next load-more asks for
                        // the same page again. Page 1 is never lowered.
                        if(pageNumber>1){
                            pageNumber--;
                        }
                    }


                    @Override
                    public void onSuccess(JourneyResponse response) {
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // A non-null travelst switches to recommendation mode. Load-more and the
                        // camera button are hidden, the recommended list is shown, and the journey
                        // list is emptied so its empty view appears.
                        if(response.travelst!=null){
                            mSwipeToLoadLayout.setLoadMoreEnabled(false);
                            mIbtRight.setVisibility(View.GONE);
                            mTvRecommendJourney.setVisibility(View.VISIBLE);
                            mRvRecommendJourney.setVisibility(View.VISIBLE);
                            mRecommendJourneyAdapter.setNewData(response.travelst);
                            // The adapter's own list is cleared in place, so notifyDataSetChanged
                            // is needed for the view to redraw.
                            mJourneyAdapter.getData().clear();
                            mJourneyAdapter.notifyDataSetChanged();
                        }else {
                            mJourneyResponseList = new ArrayList<>();
                            mJourneyResponseList.add(response);
                            // Page 1 replaces the adapter data and restores journey mode: camera
                            // visible, recommendations hidden.
                            if(pageNumber==1){
                                mIbtRight.setVisibility(View.VISIBLE);
                                mTvRecommendJourney.setVisibility(View.GONE);
                                mRvRecommendJourney.setVisibility(View.GONE);
                                mJourneyAdapter.setNewData(mJourneyResponseList);
                            }else {
                                // Later pages append the whole response as a single item, and only
                                // when it has line items. Otherwise a toast says there is nothing
                                // more.
                                if(response.travelLineItems!=null){
                                    mJourneyAdapter.addData(response);
                                }else {
                                    ToastUtils.showToast("没有更多啦!");
                                }
                            }
                            // total is compared with the number of responses held by the adapter,
                            // so load-more stays on until the two counts match or a page comes
                            // without line items.
                            if(response.total==mJourneyAdapter.getData().size()||response.travelLineItems==null){
                                // For example, with total 3, pages 1, 2 and 3 leave 3 responses in
                                // the adapter, and load-more is switched off here.
                                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                            }else {
                                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                            }
                        }
                    }
                });
    }


    @Override
    public void onLoadMore() {
        // The page is raised before the fetch; onError lowers it again if the fetch fails.
        pageNumber++;
        getJourneyData();

    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        getJourneyData();
    }

    /**
     * Both ids share this handler; the view binding routes clicks on them here.
     */
    @OnClick({R.id.ibtRight, R.id.rl_toolbar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtRight:
                // A user who is not logged in goes to the login screen, and the gallery is not
                // opened.
                if(!UserManager.getInstance().isLoggedIn()){
                    ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                // Opens the gallery for multiple image selection with maxSize 100; the chosen
                // images are delivered to onEvent.
                RxGalleryFinal.with(getActivity())
                        .image()
                        .multiple()
                        .maxSize(100)
                        .subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent bus) throws Exception {
                                // mJourneyResponseList is null until a journey page has loaded, and
                                // the note then has no order (0).
                                ActivityNavigator.startActivityForResult(getActivity(), ReleaseShareActivity.class, ReleaseShareActivity.buildBundle(bus,mJourneyResponseList==null?0:mJourneyResponseList.get(0).orderId),ReleaseShareActivity.REQUEST_CODE_REFRESH);
                            }
                        })
                        .openGallery();
                break;
            case R.id.rl_toolbar:
                // Jumps without animation so that item 1 sits at the top of the journey list with
                // no offset.
                layoutManager.scrollToPositionWithOffset(1, 0);
                Log.d("result", "执行");
                break;
        }
    }
}
