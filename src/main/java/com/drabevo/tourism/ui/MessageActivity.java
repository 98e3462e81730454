/*
 * Notification list with pull-to-refresh and load-more paging. onRefresh and onLoadMore only set
 * pageNumber and call getData. Its single observer either replaces the list (page 1) or appends to
 * it, and turns load-more off once the server's total is shown. Tapping an unread item and tapping
 * a row's delete button each call the server, and the list changes only after that call succeeds.
 */
package com.drabevo.tourism.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.ListData;
import com.drabevo.tourism.model.Message;
import com.drabevo.tourism.model.Response;
import com.drabevo.tourism.view.adapter.MessageAdapter;

/**
 * 通知：分页列出通知，点一条标为已读，左滑删除（TravelApiClient 的 markMessageRead / deleteMessage
 * 即通知的 view / delete 接口）
 */
public class MessageActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRv;

    private MessageAdapter mMessageAdapter;
    private View mEmptyView;
    /**
     * The page last requested, starting at 1; getData reads it and onError may step it back.
     */
    private int pageNumber = 1;
    /**
     * A fixed page size of 10, sent with every request.
     */
    private int pageSize = 10;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.ll);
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
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("通知");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mMessageAdapter = new MessageAdapter();
        mRv.setAdapter(mMessageAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Inflated once, not attached to the parent, and reused whenever the list becomes empty.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRv.getParent(), false);
        ((TextView) mEmptyView.findViewById(R.id.tvEmptyContent)).setText("暂无通知");
        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Message message = mMessageAdapter.getItem(position);
                // Read items are skipped, so no request is sent for them again.
                if (message.isRead) {
                    return;
                }
                TravelApiClient.markMessageRead(message.id)
                        .compose(bindToLifecycle())
                        .subscribe(getNotProSubscribe(o -> {
                            // The local item is flipped only after the server accepts, so a failed
                            // request leaves it unread.
                            message.isRead = true;
                            mMessageAdapter.notifyDataSetChanged();
                        }));
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks come from views inside a row; only the delete button acts on them.
                if (view.getId() == R.id.tvItemDelete) {
                    Message message = mMessageAdapter.getItem(position);
                    TravelApiClient.deleteMessage(message.id)
                            .compose(bindToLifecycle())
                            .subscribe(getSubscribe(R.string.operatingIng, o -> {
                                // Removes by object rather than by the tapped position, so the
                                // right item goes even if the list changed while the request ran.
                                mMessageAdapter.getData().remove(message);
                                mMessageAdapter.notifyDataSetChanged();
                                // Shows the empty view once the last row has been deleted.
                                if (mMessageAdapter.getData().isEmpty()) {
                                    mMessageAdapter.setEmptyView(mEmptyView);
                                }
                            }));
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Nothing is loaded until this line: putting the layout into refreshing starts onRefresh,
        // which loads page 1.
        mSwipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, so getData replaces the list instead of appending
        // to it.
        pageNumber = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Advances before the request; onError steps back when the new page comes back empty.
        pageNumber++;
        getData();
    }

    private void getData() {
        TravelApiClient.fetchMessages(pageNumber, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<Response<ListData<Message>>>() {
                    @Override
                    public void onPrepare() {
                    }

                    @Override
                    public void onSuccess(Response<ListData<Message>> response) {
                        // Both spinners are stopped, whichever action started the load.
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        if (pageNumber == 1) {
                            mMessageAdapter.setNewData(response.data.list);
                        } else {
                            mMessageAdapter.addData(response.data.list);
                        }
                        // Load-more stays on while the server reports more items than are shown.
                        // For example, with total 23 and pageSize 10, it stays on after pages 1
                        // and 2 (10, then 20 shown) and turns off after page 3 (23 shown).
                        mSwipeToLoadLayout.setLoadMoreEnabled(response.data.total > mMessageAdapter.getData().size());
                    }

                    @Override
                    public void onError(ErrorThrowable e) {
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // An empty later page only undoes the increment, so the shown rows stay
                        // and the next load-more asks for that page again. Any other error, or any
                        // error on page 1, clears the list, shows the empty view and disables
                        // load-more.
                        if (pageNumber > 1 && e.code == ErrorCodes.ERROR_EMPTY_LIST) {
                            pageNumber--;
                        } else {
                            mMessageAdapter.getData().clear();
                            mMessageAdapter.notifyDataSetChanged();
                            mMessageAdapter.setEmptyView(mEmptyView);
                            mSwipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                    }
                });
    }
}
