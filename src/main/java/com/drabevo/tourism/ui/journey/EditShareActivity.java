/*
 * Loads an existing journey share by the id passed in the launch bundle, shows its title and image
 * items in a list that can be reordered and swiped, and publishes the edited result.
 * getBundleExtras stores the id, initView sets up the list, adapter and touch helper and then
 * calls getData, whose success callback fills mJourneyShare and the adapter's data. Tapping an
 * item's image or text opens EditImageActivity or EditTextActivity for a result, and mPosition
 * remembers which item was tapped so onActivityResult updates or removes that same entry. Every
 * toolbar action in onClick is ignored until mJourneyShare has been loaded.
 */
package com.drabevo.tourism.ui.journey;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.JourneyShare;
import com.drabevo.tourism.model.JourneyShareItem;
import com.drabevo.tourism.model.JourneyShareResponse;
import com.drabevo.tourism.model.ShareInfoResponse;
import com.drabevo.tourism.model.event.LoginEvent;
import com.drabevo.tourism.view.adapter.ReleaseImageAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑旅程分享
 */
public class EditShareActivity extends BaseActivity {

    /**
     * Request codes tell onActivityResult which child screen answered, so each must stay distinct
     * from the others.
     */
    public final static int REQUEST_CODE_IMAGE = 0x10;
    public final static int REQUEST_CODE_TEXT = 0x11;
    public final static int REQUEST_CODE_TITLE = 0x12;//修改标题
    public static final int REQUEST_CODE_REFRESH = 0x13;//刷新

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * Stays null until getData succeeds; onClick returns early while it is null, and its id is the
     * share the publish request targets.
     */
    private JourneyShare mJourneyShare;
    /**
     * Rebuilt from the server items on every successful load and handed to the adapter with
     * setNewData.
     */
    private List<MediaBean> mMediaBeanList;
    private ReleaseImageAdapter mReleaseImageAdapter;
    /**
     * Adapter position of the last item whose image or text was tapped; onActivityResult reads it,
     * so the result applies to whatever item sits at that index when the child screen returns.
     */
    private int mPosition;


    /**
     * Share id read from the launch bundle and passed to fetchShareInfo; a bundle without "id"
     * yields 0.
     */
    private int mId;

    /**
     * Builds the extras that getBundleExtras reads back; the key "id" must match on both sides.
     */
    public static Bundle buildBundle(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        return bundle;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_share;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.llShare);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mId = extras.getInt("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A transparent divider sized to dimen_10 separates the item cards with empty space
        // instead of a visible line.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                new ColorDrawable(getResources().getColor(R.color.transparent)));
        dividerItemDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_10));
        mRv.addItemDecoration(dividerItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        //禁止嵌套滚动
        mRv.setNestedScrollingEnabled(false);
        mRv.setFocusable(false);

        // Only clearView has an effect; ItemTouchHelper calls it when a swipe or drag interaction
        // ends, which is where the remaining item count is checked.
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("result", "view swiped start: " + pos);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("result", "View reset: " + pos);
                //只剩一张时不再允许滑动删除
                if (mReleaseImageAdapter.getData().size() == 1) {
                    mReleaseImageAdapter.disableSwipeItem();
                }
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("result", "View Swiped: " + pos);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                          boolean isCurrentlyActive) {
            }
        };

        mReleaseImageAdapter = new ReleaseImageAdapter();
        // The callback works on the same adapter that is set on mRv, so a swipe or drag changes
        // the very list that the click handlers and onActivityResult index into.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mReleaseImageAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRv);


        //滑动方向
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        // Swipe is turned on here and again after each gallery pick, which undoes the
        // disableSwipeItem call made when one item was left.
        mReleaseImageAdapter.enableSwipeItem();
        mReleaseImageAdapter.setOnItemSwipeListener(onItemSwipeListener);
        mReleaseImageAdapter.enableDragItem(itemTouchHelper);

        mRv.setAdapter(mReleaseImageAdapter);

        //监听事件
        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is fetched before the switch, so all three branches act on the same
                // MediaBean at the tapped adapter position.
                mPosition = position;
                MediaBean mediaBean = mReleaseImageAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv:
                        // The image editor receives the item's current path; its result comes back
                        // under REQUEST_CODE_IMAGE with either a new path or a delete flag.
                        ActivityNavigator.startActivityForResult(EditShareActivity.this, EditImageActivity.class,
                                EditImageActivity.buildBundle(mediaBean.getOriginalPath()), REQUEST_CODE_IMAGE);

                        break;
                    case R.id.tvText:
                        // Passing true marks body text, which EditTextActivity limits to 5000
                        // characters; the title path in onClick passes false and gets a
                        // 50-character limit.
                        ActivityNavigator.startActivityForResult(EditShareActivity.this, EditTextActivity.class,
                                EditTextActivity.buildBundle(mediaBean.getContent(), true), REQUEST_CODE_TEXT);

                        break;
                    case R.id.ibtDelete:
                        Log.d("result", "是啊");
                        // Removes the tapped row by position, then refreshes the whole list so
                        // that the shown positions match the data again.
                        mReleaseImageAdapter.getData().remove(position);
                        mReleaseImageAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Loading starts only after the adapter is attached, so onSuccess can hand its data
        // straight to it.
        getData();
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("编辑照片");
            mTvRight.setText("发布");
        }
    }

    /**
     * The generated binding routes the title, add-image and right-hand toolbar views here through
     * debouncing listeners.
     */
    @OnClick({R.id.tvTitle, R.id.ibtAddImage, R.id.tvRight})
    public void onClick(View v) {
        if (mJourneyShare == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvTitle:
                String originTitle = mTvTitle.getText().toString();
                // The clickSetTitle placeholder means no title has been set yet, so the editor
                // opens empty and shows its title hint instead.
                if (originTitle.equals(getString(R.string.clickSetTitle))) {
                    originTitle = "";
                }
                ActivityNavigator.startActivityForResult(this, EditTextActivity.class,
                        EditTextActivity.buildBundle(originTitle, false), REQUEST_CODE_TITLE);
                break;
            case R.id.ibtAddImage:
                // The picker limit is 100 minus the current item count; with 37 items
                // it is 63.
                RxGalleryFinal.with(this)
                        .image()
                        .multiple()
                        .maxSize(100 - mReleaseImageAdapter.getItemCount())
                        .subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                // addData appends after the existing items, and swipe is
                                // re-enabled because a list that had shrunk to one item had it
                                // switched off.
                                mReleaseImageAdapter.addData(imageMultipleResultEvent.getResult());
                                mReleaseImageAdapter.enableSwipeItem();
                            }
                        })
                        .openGallery();
                break;
            case R.id.tvRight:
                // Publishing is refused while the title, after trimming, still equals the
                // placeholder text.
                String title = mTvTitle.getText().toString().trim();
                if (title.equals(getString(R.string.clickSetTitle))) {
                    ToastUtils.show(R.string.notTitle);
                    return;
                }
                mProgressDialogUtils.show(R.string.releaseIng);
                // For every item, image is set to the current originalPath; items with a non-zero
                // imgId, which getData sets from each server item's id, also get originalPath
                // replaced by what ImageLoader.getImagePath returns for that path.
                new Thread(() -> {
                    for (int i = 0; i < mReleaseImageAdapter.getData().size(); i++) {
                        MediaBean mediaBean = mReleaseImageAdapter.getData().get(i);
                        String originalPath = mediaBean.getOriginalPath();
                        mediaBean.setImage(originalPath);
                        if (mediaBean.getImgId() != 0) {
                            // A photo that cannot be fetched keeps its address, so its upload fails
                            // with a message rather than on a null path.
                            String fetched = ImageLoader.getImagePath(mContext, originalPath);
                            mediaBean.setOriginalPath(fetched != null ? fetched : originalPath);
                            mReleaseImageAdapter.getData().set(i, mediaBean);
                        }
                    }
                    //图片处理完成后再发布,上传的是转换后的路径
                    runOnUiThread(() -> {
                        for (MediaBean bean : mReleaseImageAdapter.getData()) {
                            Log.d("result", bean.getOriginalPath() + "尼玛" + bean.getImage());
                        }
                        TravelApiClient
                                .shareJourney(mJourneyShare.id, 0, title, mReleaseImageAdapter.getData())
                                .compose(this.<JourneyShareResponse>bindToLifecycle())
                                .subscribe(new ResponseObserver<JourneyShareResponse>() {
                                    @Override
                                    public void onPrepare() {

                                    }

                                    @Override
                                    public void onError(ErrorThrowable e) {
                                        // The progress dialog shown before the images were prepared is
                                        // dismissed on both outcomes; e.msg + "" turns a null message
                                        // into the text "null".
                                        mProgressDialogUtils.dismiss();
                                        ToastUtils.show(e.msg + "");
                                    }

                                    @Override
                                    public void onSuccess(JourneyShareResponse response) {
                                        // The returned share opens in ShareWebActivity, a new
                                        // LoginEvent is posted on the EventBus, and this
                                        // screen then finishes.
                                        mProgressDialogUtils.dismiss();
                                        ToastUtils.show(R.string.releaseSuccess);
                                        ActivityNavigator.startActivityWithExtras(EditShareActivity.this, ShareWebActivity.class,
                                                ShareWebActivity.buildBundle(true, true, response.journeyShare));
                                        EventBus.getDefault().post(new LoginEvent());
                                        finish();
                                    }
                                });
                    });
                }).start();

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled children change nothing; EditTextActivity sets RESULT_OK only for non-empty
        // trimmed text, so a blank edit keeps the old value.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (EditShareActivity.REQUEST_CODE_TEXT == requestCode) {
            // The MediaBean at mPosition is changed in place and written back to the same index
            // before the list is redrawn.
            MediaBean mediaBean = mReleaseImageAdapter.getData().get(mPosition);
            mediaBean.setContent(data.getStringExtra("text"));
            mReleaseImageAdapter.getData().set(mPosition, mediaBean);
            mReleaseImageAdapter.notifyDataSetChanged();
        }
        if (REQUEST_CODE_TITLE == requestCode) {
            mTvTitle.setText(data.getStringExtra("text"));
        }
        if (REQUEST_CODE_IMAGE == requestCode) {
            // isDelete defaults to false, so a result without that flag is treated as an edited
            // image carrying a new path.
            if (data.getBooleanExtra("isDelete", false)) {
                mReleaseImageAdapter.getData().remove(mPosition);
                mReleaseImageAdapter.notifyDataSetChanged();
            } else {
                MediaBean mediaBean = mReleaseImageAdapter.getData().get(mPosition);
                // If the result has no "path" extra, getStringExtra returns null and originalPath
                // becomes null.
                mediaBean.setOriginalPath(data.getStringExtra("path"));
                mReleaseImageAdapter.getData().set(mPosition, mediaBean);
                mReleaseImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * Fetches the share by mId; each server item becomes a MediaBean with originalPath from its
     * image, content only when it is non-null, and imgId from its id.
     */
    private void getData() {
        TravelApiClient.fetchShareInfo(mId)
                .compose(this.<ShareInfoResponse>bindToLifecycle())
                .subscribe(new ResponseObserver<ShareInfoResponse>() {
                    @Override
                    public void onPrepare() {
                        // The loading view goes up before the request and comes down in both
                        // onError and onSuccess.
                        toggleShowLoading(true, "load...");
                    }

                    @Override
                    public void onError(ErrorThrowable e) {
                        toggleShowLoading(false, "load...");
                        ToastUtils.show(e.msg);
                    }

                    @Override
                    public void onSuccess(ShareInfoResponse response) {
                        toggleShowLoading(false, "load...");
                        // A fresh list replaces any earlier one, so a repeated load discards local
                        // edits.
                        mMediaBeanList = new ArrayList<>();
                        mJourneyShare = response.travelSharing;
                        for (JourneyShareItem item : response.travelSharing.items) {
                            MediaBean mediaBean = new MediaBean();
                            mediaBean.setOriginalPath(item.image);
                            if (item.content != null) {
                                mediaBean.setContent(item.content);
                            }
                            mediaBean.setImgId(item.id);
                            mMediaBeanList.add(mediaBean);
                        }
                        mTvTitle.setText(mJourneyShare.title);
                        mReleaseImageAdapter.setNewData(mMediaBeanList);
                    }
                });
    }
}
