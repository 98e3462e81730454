/*
 * Shows images full screen in a swipeable pager, each page a zoomable PhotoView. Callers build the
 * launch extras with one of the two buildBundle methods: either a list with a start index, or a
 * single URL. initView relies on getBundleExtras having already stored those values, and turns a
 * single URL into a one-item list so both modes share one adapter. The inner adapter makes the
 * pages, closes the screen when the photo is tapped and opens a save dialog on long press, while
 * the pager's selection callback keeps the "n/total" counter current.
 */
package com.drabevo.tourism.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.utils.DeviceUtils;

import com.jaeger.library.StatusBarUtil;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.view.dialog.SavePhotoDialogFragment;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 *图片轮播详情活动
 */

public class ImageDetailActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tvNumIndicator)
    TextView mTvNumIndicator;
    private SamplePagerAdapter adapter;
    private DisplayMetrics mScreenSize;
    /**
     * Null until getBundleExtras or initView fills it; in single-URL mode it ends up holding just
     * that URL.
     */
    private ArrayList<String> imageList;   // 数据
    /**
     * Index of the image to open first; it stays 0 in single-URL mode because no position extra is
     * read.
     */
    private int position;
    /**
     * Set only when the intent carries a url extra; empty or null means list mode.
     */
    private String mUrl;

    /**
     * Extras for list mode: position is the zero-based index to show first, so 2 opens the third
     * image and the counter reads 3/n.
     */
    public static Bundle buildBundle(ArrayList<String> imageList, int position) {
        Bundle mBundle = new Bundle();
        mBundle.putStringArrayList("imageList", imageList);
        mBundle.putInt("position", position);
        return mBundle;
    }


    /**
     * Extras for single-image mode; no position is stored, so the pager opens at index 0 and the
     * counter is never made visible.
     */
    public static Bundle buildBundle(String url) {
        Bundle mBundle = new Bundle();
        mBundle.putString("url", url);
        return mBundle;
    }

    /**
     * Shows a one-based counter: position 0 of 5 images reads 1/5. position + 1 is added as
     * numbers before the string join because evaluation runs left to right, and imageList must be
     * non-null here.
     */
    private void setNumIndicator(int position) {
        mTvNumIndicator.setText(position + 1 + "/" + imageList.size());
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Checks the intent itself for the url key but reads the value from extras; when both
        // kinds of extras are present, the url wins and the list is ignored.
        if (getIntent().hasExtra("url")){
            mUrl = extras.getString("url");
        }else{
            // If the list extras are missing, getStringArrayList gives null and getInt gives 0.
            imageList = extras.getStringArrayList("imageList");
            position = extras.getInt("position");
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes the status bar translucent over the image with alpha 0; null passes no view to
        // offset below it.
        StatusBarUtil.setTranslucentForImageView(this,0,null);
        // The screen size is cached once so that every page loads its image at full screen width
        // and height.
        mScreenSize = DeviceUtils.getScreenSize(mContext);
        // Single-URL mode wraps the URL in a one-item list so the adapter handles both modes the
        // same way; only list mode shows the counter.
        if (!TextUtils.isEmpty(mUrl)){
            imageList = new ArrayList<>();
            imageList.add(mUrl);
        }else {
            Log.d("result",position+"数据");
            mTvNumIndicator.setVisibility(View.VISIBLE);
            setNumIndicator(position);
        }
        adapter = new SamplePagerAdapter(ImageDetailActivity.this,imageList);
        mVp.setAdapter(adapter);

        // A tap on the photo closes the screen; the lambda fits because View.OnClickListener has a
        // single method.
        adapter.setOnPhotoTapListener((View view) -> {
            finish();
        });

        // Keeps the counter in step with swipes; the two scroll callbacks are left empty.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setNumIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Jumps to the start page without animation, after setAdapter so the pager knows the page
        // count; ViewPager clamps an index outside 0..count-1. In single-URL mode position is 0.
        mVp.setCurrentItem(position,false);

    }

    /**
     * Builds one zoomable PhotoView per image URL when the pager asks for it; the page view is
     * also the key object, so isViewFromObject compares the two directly. As an inner class it
     * reads mScreenSize from the activity, which initView sets before creating the adapter.
     */
    class SamplePagerAdapter extends PagerAdapter {

        List<String> list;
        Context context;
        View.OnClickListener listener;

        SamplePagerAdapter(Context context,List<String> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is made for each page the pager asks for; destroyItem removes pages
            // the pager drops.
            PhotoView photoView = new PhotoView(container.getContext());
            // Loads the image at the cached screen size in pixels, for example 1080 by 1920 on
            // such a screen, so it is sized for full screen.
            ImageLoader.load(photoView, list.get(position), mScreenSize.widthPixels, mScreenSize.heightPixels);
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Forwards taps on the image to the listener set by setOnPhotoTapListener; nothing
            // happens while that listener is null.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }

                public void onOutsidePhotoTap() {

                }
            });

            // A long press opens a save dialog for this page's URL, using the position the page
            // was built with. The cast needs a BaseActivity context, and the only adapter created
            // here gets this activity. Returning false marks the long press as not consumed.
            photoView.setOnLongClickListener(v -> {
                SavePhotoDialogFragment
                        .newInstance(list.get(position))
                        .show(((BaseActivity) context).getSupportFragmentManager(), "savePhotoDialogFragment");
                return false;
            });

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added; it is the same object the pager
            // passes back as the key.
            container.removeView((View) object);
        }


        /**
         * Holds a single listener; a second call replaces the first.
         */
        public void setOnPhotoTapListener(View.OnClickListener listener) {
            this.listener = listener;
        }

    }

}
