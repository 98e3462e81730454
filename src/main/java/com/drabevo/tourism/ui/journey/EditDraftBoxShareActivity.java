/*
 * Edits a saved journey draft, loaded from the local database by id, made of a title and a list of
 * media items that each hold an image path and text. The list is shown in a RecyclerView where
 * items can be swiped and dragged. Tapping an item's text, image or delete view opens
 * EditTextActivity or EditImageActivity for a result, or removes the item. The tapped index is
 * kept in mPosition so onActivityResult applies the returned text, path or deletion to that item.
 * Save writes the title, cover and list back to the database, while release compresses every
 * image, swaps in the compressed paths and uploads the journey.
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
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.bean.ShareTravels;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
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
import com.drabevo.tourism.view.adapter.ReleaseImageAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 编辑日记界面
 */
public class EditDraftBoxShareActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult matches to decide whether the returning editor changed
     * an item's text, an item's image or the title.
     */
    public static final int REQUEST_CODE_TEXT = 17;
    public static final int REQUEST_CODE_IMAGE = 16;
    public static final int REQUEST_CODE_TITLE = 18;
    public static final int REQUEST_CODE_REFRESH = 19;
    private ReleaseImageAdapter mReleaseImageAdapter;

    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Index of the item whose child view was last tapped. It is set before an editor is launched,
     * so the result can be applied to that item when the editor returns.
     */
    private int mPosition;
    /**
     * Draft id taken from the launch bundle; initView uses it to load mShareTravels.
     */
    private Long mId;
    private ShareTravels mShareTravels;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvRight)
    TextView mTvRight;

    /**
     * Builds the extras this activity expects, under the same "id" key that getBundleExtras reads.
     * putLong unboxes the Long, so id must not be null.
     */
    public static Bundle buildBundle(Long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // When the key is absent, getLong returns 0, and that value is then used as the draft id.
        mId = extras.getLong("id");
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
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
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The draft has to be loaded first, because its title and media list fill the views at the
        // end of initView.
        mShareTravels = AppConfig.dbManager.loadTravel(mId);
        // The divider is transparent, so items are separated only by a gap of dimen_10 height.
        DividerItemDecoration divider = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, new ColorDrawable(getResources().getColor(R.color.transparent)));
        divider.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_10));
        mRv.addItemDecoration(divider);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off and focus is refused, so the list neither starts nested scrolls
        // of its own nor takes focus.
        mRv.setNestedScrollingEnabled(false);
        mRv.setFocusable(false);
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("result", "view swiped start: " + pos);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("result", "View reset: " + pos);
                // When a swipe ends with one item left, swiping is switched off so the last item
                // cannot be swiped away. The gallery callback in onClick switches it back on after
                // adding images.
                if (mReleaseImageAdapter.getData().size() == 1) {
                    mReleaseImageAdapter.disableSwipeItem();
                }
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("result", "View Swiped: " + pos);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }
        };
        mReleaseImageAdapter = new ReleaseImageAdapter();
        // The callback turns ItemTouchHelper gestures into adapter moves and swipes. START|END
        // allows a horizontal swipe in either direction, and enableDragItem hands the helper to
        // the adapter for dragging.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mReleaseImageAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRv);
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        mReleaseImageAdapter.enableSwipeItem();
        mReleaseImageAdapter.setOnItemSwipeListener(onItemSwipeListener);
        mReleaseImageAdapter.enableDragItem(itemTouchHelper);
        mRv.setAdapter(mReleaseImageAdapter);

        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Stored before any editor is launched, so onActivityResult updates the same item.
                mPosition = position;
                MediaBean item = mReleaseImageAdapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.tvText) {
                    ActivityNavigator.startActivityForResult(EditDraftBoxShareActivity.this, EditTextActivity.class, EditTextActivity.buildBundle(item.getContent(), true), REQUEST_CODE_TEXT);
                } else if (id == R.id.iv) {
                    ActivityNavigator.startActivityForResult(EditDraftBoxShareActivity.this, EditImageActivity.class, EditImageActivity.buildBundle(item.getOriginalPath()), REQUEST_CODE_IMAGE);
                } else if (id == R.id.ibtDelete) {
                    // The item leaves the shown list and its database row at once, without waiting
                    // for Save.
                    mReleaseImageAdapter.getData().remove(item);
                    mReleaseImageAdapter.notifyDataSetChanged();
                    AppConfig.dbManager.deleteMedia(item);
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mTvTitle.setText(mShareTravels.title);

        // The adapter shows the draft's media list; Save later writes the adapter's list back to
        // the draft.
        mReleaseImageAdapter.setNewData(mShareTravels.getMediaBeanList());

    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("编辑照片");
            mTvRight.setText("添加照片");
        }
    }

    @OnClick({R.id.tvTitle, R.id.tvRight, R.id.btnRelease, R.id.btnSave})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvTitle) {
            String text = mTvTitle.getText().toString();
            // The placeholder text means no title has been set, so the editor opens empty instead
            // of showing the hint as text.
            text = text.equals(getString(R.string.clickSetTitle)) ? "" : text;
            ActivityNavigator.startActivityForResult(EditDraftBoxShareActivity.this, EditTextActivity.class, EditTextActivity.buildBundle(text, false), REQUEST_CODE_TITLE);
        } else if (id == R.id.tvRight) {
            // Caps the total number of items at 100: with 7 already listed, up to 93 more can be
            // picked. Swiping is re-enabled after adding, because clearView may have turned it off
            // when one item was left.
            RxGalleryFinal.with(EditDraftBoxShareActivity.this).image().multiple().maxSize(100 - mReleaseImageAdapter.getItemCount()).subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                @Override
                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {

                    mReleaseImageAdapter.addData(imageMultipleResultEvent.getResult());
                    mReleaseImageAdapter.enableSwipeItem();
                }
            }).openGallery();

        } else if (id == R.id.btnRelease) {
            //发表
            //0.判断是否设置了标题
            String title = mTvTitle.getText().toString().trim();
            // Only the exact placeholder text counts as an unset title.
            if (title.equals(getString(R.string.clickSetTitle))) {
                ToastUtils.show(R.string.notTitle);
                return;
            }
            // As with saving, at least one item must stay; with none no compression would ever
            // report back.
            if (mReleaseImageAdapter.getData().size() < 1) {
                ToastUtils.show(R.string.keepOneImageText);
                return;
            }
            // Stays shown through both compression and upload; onError dismisses it when a
            // compression fails.
            mProgressDialogUtils.show(R.string.releaseIng);
            //1.压缩
            final Map<MediaBean, File> compressedFiles = new HashMap<>();
            for (MediaBean mediaBean : mReleaseImageAdapter.getData()) {

                // Each image is compressed on its own callback; callbacks can finish in any order,
                // so results are keyed by item, not by position (nor by path, which the same
                // photo added twice shares).
                ImageCompressor.with(EditDraftBoxShareActivity.this).load(mediaBean.getOriginalPath()).compress(new ImageCompressor.CompressCallback() {
                    @Override
                    public void onSuccess(File file) {
                        compressedFiles.put(mediaBean, file);
                        // Only the callback that completes the last image goes on to upload. If
                        // any image fails, the count never reaches the list size and no upload
                        // happens; onError then ends the wait.
                        if (compressedFiles.size() == mReleaseImageAdapter.getData().size()) {
                            // In list order, each item's path is replaced by the path of its
                            // compressed file, so the upload sends the compressed images. The
                            // items are changed in place.
                            for (int i = 0; i < mReleaseImageAdapter.getData().size(); i++) {
                                MediaBean item = mReleaseImageAdapter.getData().get(i);
                                Log.d("result", item.getOriginalPath() + "数据啊" + compressedFiles.get(item).getAbsolutePath());
                                item.setOriginalPath(compressedFiles.get(item).getAbsolutePath());
                                mReleaseImageAdapter.getData().set(i, item);
                            }
                            TravelApiClient.shareJourney(0, 0, title, mReleaseImageAdapter.getData())
                                    .subscribe(getSubscribe(R.string.releaseIng, (JourneyShareResponse response) -> {
                                        ToastUtils.show(R.string.releaseSuccess);
                                        ActivityNavigator.startActivityWithExtras(EditDraftBoxShareActivity.this, ShareWebActivity.class, ShareWebActivity.buildBundle(true, true, response.journeyShare));
                                        EventBus.getDefault().post(new LoginEvent());
                                        finish();
                                    }));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.d("result", "图片上传失败");
                        // onError runs once for each image that fails, so several failures show
                        // the toast several times.
                        mProgressDialogUtils.dismiss();
                        ToastUtils.show("图片上传失败,请稍后再试!");
                    }
                });
            }

        } else if (id == R.id.btnSave) {
            // At least one item is needed because the cover image comes from the first item; on an
            // empty list, get(0) would throw.
            if (mReleaseImageAdapter.getData().size() < 1) {
                ToastUtils.show("至少保留一个图文哦");
                return;
            }
            mShareTravels.setCoverImage(mReleaseImageAdapter.getData().get(0).getOriginalPath());
            mShareTravels.setTitle(mTvTitle.getText().toString());
            // The draft takes the adapter's list, so updateTravel stores the current order and
            // edits.
            mShareTravels.mediaBeanList = mReleaseImageAdapter.getData();
            AppConfig.dbManager.updateTravel(mShareTravels);
            ToastUtils.show("保存成功");
            // RESULT_OK tells the caller that the draft was saved.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果不是RESULT_OK就直接返回
        if (resultCode != RESULT_OK)
            return;
        // Each branch reads mPosition, which onItemChildClick set before launching the editor, and
        // the "text" or "path" extra that the editor put in its OK result.
        if (REQUEST_CODE_TEXT == requestCode) {
            //编辑日记返回的
            MediaBean mediaBean = mReleaseImageAdapter.getData().get(mPosition);
            mediaBean.setContent(data.getStringExtra("text"));
            mReleaseImageAdapter.getData().set(mPosition, mediaBean);
            mReleaseImageAdapter.notifyDataSetChanged();
        }
        if (REQUEST_CODE_TITLE == requestCode) {
            //编辑标题返回的
            mTvTitle.setText(data.getStringExtra("text"));
        }
        if (REQUEST_CODE_IMAGE == requestCode) {
            //编辑图片返回的
            if (data.getBooleanExtra("isDelete", false)) {
                AppConfig.dbManager.deleteMedia(mReleaseImageAdapter.getData().get(mPosition));
                mReleaseImageAdapter.getData().remove(mPosition);
                mReleaseImageAdapter.notifyDataSetChanged();
            } else {
                MediaBean mediaBean = mReleaseImageAdapter.getData().get(mPosition);
                // Only the path changes here; the new image is compressed later, when the journey
                // is released.
                mediaBean.setOriginalPath(data.getStringExtra("path"));
                mReleaseImageAdapter.getData().set(mPosition, mediaBean);
                mReleaseImageAdapter.notifyDataSetChanged();
            }

        }
    }
}
