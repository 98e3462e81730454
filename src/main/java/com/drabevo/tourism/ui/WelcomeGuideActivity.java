/*
 * Guide shown until the user leaves it by the go or close button, which saves a flag. While the
 * flag is set, the activity opens MainActivity and finishes at once. The guide is a ViewPager of
 * full-size images with one dot per page. showPage keeps the dots and the go button in step with
 * the current page.
 */
package com.drabevo.tourism.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.app.App;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.DensityUtil;
import com.drabevo.tourism.view.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页: shown on the first start only; later starts go straight on to MainActivity.
 */
public class WelcomeGuideActivity extends BaseActivity {
    /**
     * Set only in onClick, so a guide left with the back key appears again on the next start.
     */
    private static final String KEY_GUIDE_SHOWN = "key_guide_shown";
    private static final int[] GUIDE_PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    ViewPager mViewPager;
    ImageButton mIbtGo;
    LinearLayout mGuideLlPoint;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_welcome_guide;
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
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Returns before any view setup, so nothing below runs once the guide has been seen.
        if (App.getHelper().getBoolean(KEY_GUIDE_SHOWN, false)) {
            goMain();
            return;
        }
        List<ImageView> images = new ArrayList<>();
        // The dot edge is 8dp in pixels and each side margin is half of it, so neighbouring dots
        // sit 8dp apart; e.g. at density 2, dots are 16px wide and 16px apart.
        int size = DensityUtil.dp2px(this, 8);
        for (int page : GUIDE_PAGES) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(page);
            images.add(image);
            // One dot per page, so dot index i always matches page i in showPage.
            View point = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            mGuideLlPoint.addView(point, params);
        }
        mViewPager.setAdapter(new GuideAdapter(this, images));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The listener does not fire for the first page, so page 0 is marked here.
        showPage(0);
    }

    /**
     * Marks the current dot; the go button shows on the last page only.
     */
    private void showPage(int position) {
        for (int i = 0; i < mGuideLlPoint.getChildCount(); i++) {
            mGuideLlPoint.getChildAt(i).setBackgroundResource(i == position ? R.drawable.bg_guide_point_selected : R.drawable.bg_guide_point);
        }
        // The last page is index length-1, i.e. 2 with three pages; the go button and its text
        // show only there.
        int go = position == GUIDE_PAGES.length - 1 ? View.VISIBLE : View.GONE;
        mIbtGo.setVisibility(go);
        findViewById(R.id.tvGuideGo).setVisibility(go);
    }

    @OnClick({R.id.ibtGo, R.id.ibtClose})
    public void onClick(View view) {
        // Both buttons save the flag, so closing the guide early also skips it from then on.
        App.getHelper().putBoolean(KEY_GUIDE_SHOWN, true);
        goMain();
    }

    private void goMain() {
        ActivityNavigator.startActivity(this, MainActivity.class);
        // finish removes the guide from the back stack, so pressing Back on the main screen does
        // not return here.
        finish();
    }
}
