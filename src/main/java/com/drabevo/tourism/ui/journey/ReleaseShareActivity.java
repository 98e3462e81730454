/*
 * Lets the user arrange, edit and publish picked photos as a travel note, or keep them as a local
 * draft. The photos arrive in a serialized ImageMultipleResultEvent and fill a RecyclerView whose
 * rows can be dragged, swiped away or tapped. A tap stores the row in mPosition, so
 * onActivityResult applies the editor's reply to that same row. The delete button, swiping and the
 * image editor's delete reply each stop once one photo remains. Publishing compresses every photo,
 * swaps each path for its compressed file, then uploads the list with mOrderId and the title.
 */
package com.drabevo.tourism.ui.journey;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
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
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.bean.ShareTravels;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ImageCompressor;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.model.JourneyShareResponse;
import com.drabevo.tourism.model.event.LoginEvent;
import com.drabevo.tourism.model.event.RefreshOrdersStatus;
import com.drabevo.tourism.view.adapter.ReleaseImageAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：发布笔记
 *
 */
public class ReleaseShareActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each must
     * stay distinct so a result is routed to the right branch.
     */
    public static final int REQUEST_CODE_IMAGE = 16;
    public static final int REQUEST_CODE_TEXT = 17;
    public static final int REQUEST_CODE_TITLE = 18;
    public static final int REQUEST_CODE_REFRESH = 19;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    /**
     * Backs the list; its data list is read and changed directly by the click handlers, the save
     * and release paths and onActivityResult.
     */
    private ReleaseImageAdapter mReleaseImageAdapter;
    /**
     * Row last tapped in onItemChildClick; onActivityResult uses it to find which photo an edit or
     * delete reply belongs to, so it must be set before an editor is started.
     */
    private int mPosition;
    private ImageMultipleResultEvent mImageMultipleResultEvent;
    /**
     * Order sent with the upload; stays 0 when the screen was opened with the one-argument
     * buildBundle.
     */
    private int mOrderId;
    /**
     * Used only when saving a draft; curDate is taken once in initView, so every save from this
     * screen stores the moment the screen was built rather than the moment of saving.
     */
    private SimpleDateFormat formatter;
    private Date curDate;

    /**
     * Bundle without an order id; getBundleExtras then falls back to 0 for mOrderId.
     */
    public static Bundle buildBundle(ImageMultipleResultEvent imageMultipleResultEvent) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageMultipleResultEvent", imageMultipleResultEvent);
        return bundle;
    }

    /**
     * Adds the order id, as SelectOrderActivity does when an order was ticked.
     */
    public static Bundle buildBundle(ImageMultipleResultEvent imageMultipleResultEvent, int orderId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageMultipleResultEvent", imageMultipleResultEvent);
        bundle.putInt("orderId", orderId);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Keys must match those written by buildBundle; a missing orderId yields 0.
        mImageMultipleResultEvent = (ImageMultipleResultEvent) getIntent().getSerializableExtra("imageMultipleResultEvent");
        mOrderId = extras.getInt("orderId", 0);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        curDate = new Date(System.currentTimeMillis());
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The list neither takes focus nor runs its own nested scrolling.
        mRv.setNestedScrollingEnabled(false);
        mRv.setFocusable(false);
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // Paints the lifted card white while it is being dragged.
                holder.setBackgroundColor(R.id.cardView, Color.WHITE);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            }
        };
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("result", "View Swiped: " + pos);
            }

            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("result", "view swiped start: " + pos);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("result", "View reset: " + pos);
                // Runs after a swipe settles; once the swipe has left a single photo, swiping is
                // turned off so the last photo cannot be removed that way.
                if (mReleaseImageAdapter.getData().size() == 1) {
                    mReleaseImageAdapter.disableSwipeItem();
                }
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }
        };
        mReleaseImageAdapter = new ReleaseImageAdapter();
        // The callback wraps the adapter so ItemTouchHelper moves and removes rows in the
        // adapter's data; attaching it to mRv starts gesture handling.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mReleaseImageAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRv);
        // Swipes are accepted toward both the start and the end edge.
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        // 开启滑动删除
        mReleaseImageAdapter.enableSwipeItem();
        mReleaseImageAdapter.setOnItemSwipeListener(onItemSwipeListener);
        mReleaseImageAdapter.setOnItemDragListener(onItemDragListener);
        // Dragging reuses the same ItemTouchHelper that handles swipes.
        mReleaseImageAdapter.enableDragItem(itemTouchHelper);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                mContext, LinearLayoutManager.VERTICAL, new ColorDrawable(getResources().getColor(R.color.transparent)));
        itemDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_10));
        mRv.addItemDecoration(itemDecoration);
        mRv.setAdapter(mReleaseImageAdapter);
        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before any editor starts so the reply in onActivityResult reaches this
                // row.
                mPosition = position;
                MediaBean mediaBean = mReleaseImageAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv:
                        // The image editor's reply carries either a new path or an isDelete flag,
                        // both handled under REQUEST_CODE_IMAGE.
                        ActivityNavigator.startActivityForResult(ReleaseShareActivity.this, EditImageActivity.class,
                                EditImageActivity.buildBundle(mediaBean.getOriginalPath()), REQUEST_CODE_IMAGE);
                        break;
                    case R.id.ibtDelete:
                        // Deleting is refused while one photo remains, and a delete that leaves
                        // one also disables swiping. For example, with 2 photos, deleting one
                        // leaves 1 and turns swipe off.
                        if (mReleaseImageAdapter.getData().size() == 1) {
                            ToastUtils.showToast("至少保留一个哦!");
                        } else {
                            mReleaseImageAdapter.getData().remove(mediaBean);
                            mReleaseImageAdapter.notifyDataSetChanged();
                            if (mReleaseImageAdapter.getData().size() == 1) {
                                mReleaseImageAdapter.disableSwipeItem();
                            }
                        }
                        break;
                    case R.id.tvText:
                        // The edited caption comes back as the text extra under REQUEST_CODE_TEXT.
                        ActivityNavigator.startActivityForResult(ReleaseShareActivity.this, EditTextActivity.class,
                                EditTextActivity.buildBundle(mediaBean.getContent(), true), REQUEST_CODE_TEXT);
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // mImageMultipleResultEvent must be non-null here, so the screen has to be started with
        // one of the buildBundle bundles.
        mReleaseImageAdapter.setNewData(mImageMultipleResultEvent.getResult());
        // A single photo cannot be swiped away either, as clearView ensures after a swipe.
        if (mReleaseImageAdapter.getData().size() == 1) {
            mReleaseImageAdapter.disableSwipeItem();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_share;
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("编辑照片");
            // The right toolbar text becomes the add-photos action handled in onClick.
            mTvRight.setText("添加照片");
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

    @OnClick({R.id.tvRight, R.id.tvTitle, R.id.btnSave, R.id.btnRelease})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvRight) {
            // Caps the picker so the list stays within 100 photos: with 3 shown, up to 97 more can
            // be picked. New photos are appended and swiping is re-enabled, undoing the
            // single-photo lock.
            RxGalleryFinal.with(this).image().multiple().maxSize(100 - mReleaseImageAdapter.getItemCount()).subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                @Override
                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                    mReleaseImageAdapter.addData(imageMultipleResultEvent.getResult());
                    mReleaseImageAdapter.enableSwipeItem();
                }
            }).openGallery();
        } else if (id == R.id.tvTitle) {
            String title = mTvTitle.getText().toString();
            // The placeholder label means no title has been set yet, so the editor opens empty
            // instead of showing the placeholder.
            if (title.equals(getString(R.string.clickSetTitle))) {
                title = "";
            }
            ActivityNavigator.startActivityForResult(ReleaseShareActivity.this, EditTextActivity.class,
                    EditTextActivity.buildBundle(title, false), REQUEST_CODE_TITLE);
        } else if (id == R.id.btnSave) {
            // Creates the draft record with the current title, the first photo's path as cover,
            // the formatted screen-open time and an empty last field. Each photo is then linked to
            // it through shareTravelsId. A returned id of 0 is reported as a failure and the
            // screen stays open.
            long draftId = AppConfig.dbManager.insertTravel(new ShareTravels(null, mTvTitle.getText().toString(),
                            mReleaseImageAdapter.getData().get(0).getOriginalPath(), formatter.format(curDate), ""));
            for (int i = 0; i < mReleaseImageAdapter.getData().size(); i++) {
                MediaBean mediaBean = mReleaseImageAdapter.getData().get(i);
                mediaBean.setShareTravelsId(draftId);
                AppConfig.dbManager.insertMedia(mediaBean);
            }
            if (draftId != 0) {
                ToastUtils.showToast("保存成功");
                finish();
            }
            else ToastUtils.showToast("保存失败");
        } else if (id == R.id.btnRelease) {
            String title = mTvTitle.getText().toString().trim();
            // The trimmed title is compared with the placeholder; a note still showing the
            // placeholder is not published.
            if (title.equals(getString(R.string.clickSetTitle))) {
                ToastUtils.showToast(R.string.notTitle);
            } else {
                mProgressDialogUtils.show(R.string.releaseIng);
                // Compressed files are keyed by item, so the same photo added twice counts twice.
                final Map<MediaBean, File> compressedFiles = new HashMap<>();

                for (MediaBean mediaBean : mReleaseImageAdapter.getData()) {
                    // Each photo is compressed through its own callback; results are gathered in
                    // the map, and the upload waits until every photo has one.
                    ImageCompressor.with(this)
                            .load(mediaBean.getOriginalPath())
                            .compress(new ImageCompressor.CompressCallback() {
                                @Override
                                public void onSuccess(File file) {
                                    compressedFiles.put(mediaBean, file);
                                    // Only the callback that fills the last slot proceeds. With 4
                                    // photos, the fourth success finds 4 entries and starts the
                                    // upload. Each item's path is then replaced by its compressed
                                    // file, so the upload sends the compressed images.
                                    if (compressedFiles.size() == mReleaseImageAdapter.getData().size()) {
                                        for (int i = 0; i < mReleaseImageAdapter.getData().size(); i++) {
                                            MediaBean item = mReleaseImageAdapter.getData().get(i);
                                            Log.d("result", item.getOriginalPath() + "数据啊" + compressedFiles.get(item).getAbsolutePath());
                                            item.setOriginalPath(compressedFiles.get(item).getAbsolutePath());
                                            mReleaseImageAdapter.getData().set(i, item);
                                        }
                                        // Uploads with id 0, the chosen order (0 if none) and the
                                        // trimmed title. On success it opens the share page for
                                        // the returned journeyShare, reports RESULT_OK to the
                                        // caller, posts the two events for their subscribers and
                                        // closes.
                                        TravelApiClient.shareJourney(0, mOrderId, title, mReleaseImageAdapter.getData()).subscribe(
                                        getSubscribe(R.string.releaseIng, (JourneyShareResponse response) -> {
                                            ToastUtils.showToast(R.string.releaseSuccess);
                                            ActivityNavigator.startActivityWithExtras(ReleaseShareActivity.this, ShareWebActivity.class,
                                                    ShareWebActivity.buildBundle(true, true, response.journeyShare));
                                            setResult(RESULT_OK);
                                            EventBus.getDefault().post(new RefreshOrdersStatus("comments"));
                                            EventBus.getDefault().post(new LoginEvent());
                                            finish();
                                        }));
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.d("result", "图片上传失败");
                                    // Views are touched on the UI thread. A failure on any photo
                                    // dismisses the dialog and shows a retry message, and no
                                    // upload follows, since the map can no longer reach the list
                                    // size.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mProgressDialogUtils.dismiss();
                                            ToastUtils.showToast("图片上传失败,请稍后再试!");
                                        }
                                    });
                                }
                            });
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed editors change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (REQUEST_CODE_TEXT == requestCode) {
            // Writes the returned caption into the row saved in mPosition.
            MediaBean mediaBean = mReleaseImageAdapter.getData().get(mPosition);
            mediaBean.setContent(data.getStringExtra("text"));
            mReleaseImageAdapter.getData().set(mPosition, mediaBean);
            mReleaseImageAdapter.notifyDataSetChanged();
        }
        if (REQUEST_CODE_TITLE == requestCode) {
            mTvTitle.setText(data.getStringExtra("text"));
        }
        if (REQUEST_CODE_IMAGE == requestCode) {
            // The image editor reports either a delete request or the path of the edited image.
            if (data.getBooleanExtra("isDelete", false)) {
                // As with the delete button, the last photo stays.
                if (mReleaseImageAdapter.getData().size() == 1) {
                    ToastUtils.showToast(R.string.keepOnePhoto);
                } else {
                    mReleaseImageAdapter.getData().remove(mPosition);
                    mReleaseImageAdapter.notifyDataSetChanged();
                    if (mReleaseImageAdapter.getData().size() == 1) {
                        mReleaseImageAdapter.disableSwipeItem();
                    }
                }
            } else {
                // Otherwise the row's path is replaced with the edited image's path, so later
                // saves and uploads use that image.
                MediaBean mediaBean = mReleaseImageAdapter.getData().get(mPosition);
                mediaBean.setOriginalPath(data.getStringExtra("path"));
                mReleaseImageAdapter.getData().set(mPosition, mediaBean);
                mReleaseImageAdapter.notifyDataSetChanged();
            }
        }
    }
}
