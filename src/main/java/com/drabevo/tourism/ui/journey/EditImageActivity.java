/*
 * Shows one image at screen size and reports a decision back to its caller. The left toolbar text
 * returns isDelete true and closes. The right toolbar text picks one replacement from the gallery,
 * records it as the OK result with isDelete false and the new path, and displays it. Cancel and
 * complete both just finish, so a replacement picked earlier is still delivered; with no pick
 * there is no OK result, and the caller ignores the return.
 */
package com.drabevo.tourism.ui.journey;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.utils.DeviceUtils;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.glide.ImageLoader;

public class EditImageActivity extends BaseActivity {

    private String mPath;

    public static Bundle buildBundle(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the path straight from the intent, under the same "path" key that buildBundle
        // writes.
        mPath = getIntent().getStringExtra("path");
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edit_image;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    DisplayMetrics mScreenSize;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView mTvToolbarTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.tvLeft)
    TextView mTvLeft;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mScreenSize = DeviceUtils.getScreenSize(EditImageActivity.this);
        // The image is loaded sized to the screen's pixel width and height.
        ImageLoader.load(mIv, mPath, mScreenSize.widthPixels, mScreenSize.heightPixels);
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mTvToolbarTitle.setText("编辑图片");
            setTitle("");
            mTvRight.setText("更换");
            mTvLeft.setText("删除");
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvComplete, R.id.tvRight, R.id.tvLeft})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCancel) {
            finish();

        } else if (id == R.id.tvComplete) {
            finish();
        } else if (id == R.id.tvRight) {
            // maxSize(1) limits the multiple picker to one image, so get(0) is the single choice.
            RxGalleryFinal.with(EditImageActivity.this).image().multiple().maxSize(1).subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                @Override
                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                    mPath = imageMultipleResultEvent.getResult().get(0).getOriginalPath();
                    // The result is set without finishing: it waits until cancel or complete
                    // closes the screen, and a later pick overwrites it.
                    setResult(RESULT_OK, new Intent().putExtra("isDelete", false).putExtra("path", mPath));
                    ImageLoader.load(mIv, mPath);
                }
            }).openGallery();


        } else if (id == R.id.tvLeft) {
            // No path is sent; the caller checks isDelete before it reads a path.
            setResult(RESULT_OK, new Intent().putExtra("isDelete", true));
            finish();
        }
    }
}
