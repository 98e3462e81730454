/*
 * Collects a text comment and up to five picked images for one order, then sends them with the
 * order id. initView wires the submit button and a four-column grid adapter that shares
 * mMediaBeanList. pickImages appends gallery picks to that list. onActivityResult with request
 * code 16 deletes or replaces the image at index position. A successful submit returns RESULT_OK,
 * closes the screen and posts a "comments" refresh event, which MyOrderActivity uses to reload its
 * "all" and "complete" tabs.
 */
package com.drabevo.tourism.ui.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.model.event.RefreshOrdersStatus;
import com.drabevo.tourism.view.adapter.AddCommentAdapter;
import com.drabevo.tourism.view.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * des:添加评论
 */
public class AddCommentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.etComment)
    EditText mEtComment;

    /**
     * Filled from the "orderId" extra and sent with the comment; Bundle.getInt gives 0 when the
     * key is absent.
     */
    private int mOrderId;
    /**
     * The same list instance is held by the adapter, so it is changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<MediaBean> mMediaBeanList;
    private AddCommentAdapter mAddCommentAdapter;
    /**
     * Index into mMediaBeanList of the image being edited; onActivityResult reads it for request
     * code 16, so it must be set before that screen is started.
     */
    public int position;

    /**
     * The "orderId" key must match the one read in getBundleExtras.
     */
    public static Bundle buildBundle(int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        return bundle;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_comment;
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
    protected void getBundleExtras(Bundle extras) {
        mOrderId = extras.getInt("orderId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mTvRight.setOnClickListener(view -> {

            submitComment();
        });

        mMediaBeanList = new ArrayList<>();
        // The adapter receives the list itself, so later additions and removals show after a
        // notify call.
        mAddCommentAdapter = new AddCommentAdapter(this, mMediaBeanList);
        // Four spans here must match the GridLayoutManager span count on the next line.
        mRv.addItemDecoration(new GridSpacingItemDecoration(4, 16, true));
        mRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRv.setAdapter(mAddCommentAdapter);


    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("添加评论");
        mTvRight.setText("提交");
    }

    public void pickImages() {
        // The cap is the number of slots left: with 2 images already picked, at most 3 more can be
        // chosen, keeping the total at five.
        RxGalleryFinal.with(this)
                .image()
                .multiple()
                .maxSize(5 - mMediaBeanList.size())
                .subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {

                        // The result is added on the UI thread because the list backs the adapter,
                        // which must only change there.
                        runOnUiThread(() -> {
                            mMediaBeanList.addAll(imageMultipleResultEvent.getResult());
                            mAddCommentAdapter.notifyDataSetChanged();
                        });

                    }
                })
                .openGallery();
    }

    private void submitComment() {
        String content = mEtComment.getText().toString().trim();
        // The text is trimmed first, so a comment of only spaces is rejected even when images are
        // attached.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.notComment);
            return;
        }

        // bindToLifecycle ties the request to this activity, so no result is delivered after it is
        // destroyed.
        TravelApiClient.addComment(content, mOrderId, mMediaBeanList)
                .compose(bindToLifecycle())
                .subscribe(getSubscribe(R.string.addIng, result -> {
                    ToastUtils.show(R.string.addSuccess);
                    setResult(RESULT_OK);
                    finish();
                    // The "comments" status makes MyOrderActivity refresh its tabs 0 and 3.
                    EventBus.getDefault().post(new RefreshOrdersStatus("comments"));
                }));

    }


    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored, which also avoids reading extras from data that may be
        // null.
        if (resultCode != RESULT_OK)
            return;

        if (16 == requestCode) {
            // With isDelete true the entry is removed: at position 1 of 3 images, the list shrinks
            // to 2. Otherwise the entry keeps its place and only its original path is replaced by
            // the "path" extra.
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            if (isDelete) {
                mMediaBeanList.remove(position);
                mAddCommentAdapter.notifyDataSetChanged();
            } else {
                MediaBean mediaBean = mMediaBeanList.get(position);
                mediaBean.setOriginalPath(data.getStringExtra("path"));
                mMediaBeanList.set(position, mediaBean);
                mAddCommentAdapter.notifyDataSetChanged();
            }

        }
    }
}
