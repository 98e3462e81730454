/*
 * Shows a journey share's page by loading its path into a web view, and offers delete, edit and
 * share actions in the toolbar. The share action captures the web view as a long image file
 * through WebViewShotUtils and passes the file's path to ShareDialogFragment. ListenUrl events
 * arrive over EventBus only between onStart and onStop. Each event hides or shows the menu, and
 * right after a first release it also schedules an automatic capture that briefly shows a preview.
 * mFile holds the last captured image and stays null until a capture succeeds.
 */
package com.drabevo.tourism.ui.journey;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.base.utils.WebViewShotUtils;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.JourneyShare;
import com.drabevo.tourism.model.event.ListenUrl;
import com.drabevo.tourism.model.event.LoginEvent;
import com.drabevo.tourism.view.dialog.ShareDialogFragment;
import com.drabevo.tourism.view.widget.ShowImageWebView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享界面,只加载URL
 * <p>
 * Shows a shared journey's page in a web view and lets the user share a long screenshot of it.
 */

public class ShareWebActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.wv)
    ShowImageWebView mWv;
    @BindView(R.id.tvRight)
    TextView mTvRight;

    @BindView(R.id.llShareLongPic)
    LinearLayout mLlShareLongPic;
    @BindView(R.id.ivShareLongPic)
    ImageView mIvShareLongPic;

    /**
     * 内容页URL地址
     */
    private String mWebUrl = null;
    /**
     * 是否是编辑
     */
    private boolean mIsEdit;
    /**
     * 是否是刚发布
     */
    private boolean mIsFirstRelease;

    /**
     * Set from each ListenUrl event. While true, onCreateOptionsMenu returns false and no menu is
     * shown.
     */
    private boolean mIsShareList = false;
    private JourneyShare mJourneyShare;
    /**
     * Both share paths read this field and show a "please wait" toast while it is still null.
     */
    private File mFile;

    /**
     * The keys here must match those read in getBundleExtras and onNewIntent. journeyShare must
     * not be null, because getData reads its path.
     */
    public static Bundle buildBundle(boolean isFirstRelease, boolean isEdit, JourneyShare journeyShare) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit", isEdit);
        bundle.putBoolean("isFirstRelease", isFirstRelease);
        bundle.putSerializable("journeyShare", journeyShare);
        return bundle;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_share_web;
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
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        mJourneyShare = (JourneyShare) extras.getSerializable("journeyShare");
        // A missing flag defaults to false, which gives the plain share menu and a capture on
        // every share tap.
        mIsEdit = extras.getBoolean("isEdit", false);
        mIsFirstRelease = extras.getBoolean("isFirstRelease", false);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Clears the title so the toolbar shows only the up button and the menu.
            setTitle("");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mIsEdit) {
            getMenuInflater().inflate(R.menu.menu_edit_share_web, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_share_web, menu);
        }
        // Returning false keeps the menu hidden. mIsShareList turns it off whenever the last URL
        // heard contained "list".
        return !mIsShareList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_delete) {
            // On success this posts a LoginEvent, sets RESULT_OK for the caller and closes the
            // screen. getSubscribe is given the progress text and the success handler.
            TravelApiClient.deleteSharing(mJourneyShare.id)
                    .subscribe(getSubscribe(R.string.deleteIng, response -> {
                        ToastUtils.show(R.string.deleteSuccess);
                        EventBus.getDefault().post(new LoginEvent());
                        setResult(RESULT_OK);
                        finish();

                    }));
            return true;
        } else if (id == R.id.action_edit) {
            // Opens the editor with only the share id and closes this screen, so returning from
            // the editor does not come back here.
            ActivityNavigator.startActivityWithExtras(this, EditShareActivity.class, EditShareActivity.buildBundle(mJourneyShare.id));
            finish();
            return true;
        } else if (id == R.id.action_share) {
            // A screen that is not a first release captures a fresh image on every tap. A first
            // release reuses the image captured automatically in firstSaveLongPic.
            if (!mIsFirstRelease) {
                saveLongPic();
            } else {
                if (mFile == null) {
                    ToastUtils.show("正在保存长图中,请稍后再试!");
                } else {
                    ShareDialogFragment.newImageInstance(mFile.getAbsolutePath())
                            .show(getSupportFragmentManager(), "shareDialogFragment");
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick({R.id.tvRight, R.id.llShareLongPic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                finish();
                break;
            case R.id.llShareLongPic:
                // The preview strip is only made visible after mFile is set, so this null branch
                // is reached only if the strip is tapped by another route.
                if (mFile == null) {
                    ToastUtils.show("正在生成长图中,请稍后再试!");
                } else {
                    ShareDialogFragment.newImageInstance(mFile.getAbsolutePath())
                            .show(getSupportFragmentManager(), "shareDialogFragment");
                }
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the share and the edit flag but keeps mIsFirstRelease, then reloads. The new
        // intent must carry extras, since getExtras() is dereferenced directly.
        mJourneyShare = (JourneyShare) intent.getExtras().getSerializable("journeyShare");
        mIsEdit = intent.getExtras().getBoolean("isEdit", false);
        getData();
    }


    private void getData() {
        mWebUrl = mJourneyShare.path;
        mWv.listenUrl = true;
        // An empty or null path loads nothing and only shows a toast, so no ListenUrl event and no
        // automatic capture follow.
        if (!TextUtils.isEmpty(mWebUrl)) {
            mWv.loadUrl(mWebUrl);
        } else {
            ToastUtils.show("获取URL地址失败");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairing register in onStart with unregister in onStop means URL events raised while the
        // screen is stopped are never delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListenUrl(ListenUrl listenUrl) {
        // Every ListenUrl event on a first release schedules its own capture. Two page loads
        // therefore capture twice, and the later result replaces mFile.
        if (mIsFirstRelease) {
            firstSaveLongPic();
        }
        // A plain substring test: any URL containing "list" anywhere, for example
        // ".../share/list?id=3", counts as the list page.
        if (listenUrl.url.contains("list")) {
            mIsShareList = true;
        } else {
            mIsShareList = false;
        }
        // Makes the system call onCreateOptionsMenu again, so the new mIsShareList value takes
        // effect.
        invalidateOptionsMenu();

    }


    private void saveLongPic() {
        // The dialog is dismissed in both callbacks, so a failed capture does not leave it
        // showing.
        mProgressDialogUtils.show("生成长图中...");
        WebViewShotUtils.captureWebViewAsImage(mWv, new WebViewShotUtils.ScreenshotCallback() {
            @Override
            public void onSuccess(File file) {
                // Caching the file lets later code reuse this capture without taking a new one.
                mFile = file;
                mProgressDialogUtils.dismiss();
                ShareDialogFragment.newImageInstance(mFile.getAbsolutePath())
                        .show(getSupportFragmentManager(), "shareDialogFragment");
            }

            @Override
            public void onError(Throwable exception) {
                mProgressDialogUtils.dismiss();
                ToastUtils.show("生成长图失败,请稍后再试!");
            }
        });
    }

    /**
     * 保存第一次分享的长图
     */
    private void firstSaveLongPic() {

        // Waits 2 seconds before capturing, giving the page time to render; a screen destroyed
        // before then captures nothing.
        Observable.timer(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("result", "你");
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        Log.d("result", "你你");
                        // The timer emits off the main thread, so the capture, which touches the
                        // web view, is posted to the UI thread.
                        runOnUiThread(() -> WebViewShotUtils.captureWebViewAsImage(mWv, new WebViewShotUtils.ScreenshotCallback() {
                            @Override
                            public void onSuccess(File file) {
                                mFile = file;
                                // This second timer drives a preview of about three seconds.
                                // onSubscribe runs at once and shows the thumbnail, and onNext
                                // hides it when the timer fires. The lifecycle binding cuts the
                                // timer short if the screen ends first.
                                Observable.timer(3, TimeUnit.SECONDS)
                                        .compose(bindToLifecycle())
                                        .subscribe(new Observer<Long>() {
                                            @Override
                                            public void onSubscribe(@NonNull Disposable d) {
                                                Log.d("result", "啊啊");
                                                runOnUiThread(() -> {
                                                    ImageLoader.load(mIvShareLongPic, mFile.getAbsolutePath());
                                                    // unbind sets the bound views to null, so a callback
                                                    // that runs after teardown must not touch them.
                                                    if (mLlShareLongPic != null) {
                                                        mLlShareLongPic.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onNext(@NonNull Long aLong) {
                                                Log.d("result", "啊啊啊");
                                                runOnUiThread(() -> {
                                                    if (mLlShareLongPic != null) {
                                                        mLlShareLongPic.setVisibility(View.GONE);
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                                Log.d("result", "啊啊啊啊");
                                            }

                                            @Override
                                            public void onComplete() {
                                                Log.d("result", "啊啊啊啊啊");
                                            }
                                        });
                            }

                            @Override
                            public void onError(Throwable exception) {
                                // A failed automatic capture leaves mFile null, so a later tap on
                                // share shows the "still saving" toast.
                                ToastUtils.show("生成长图失败,请稍后再试!");
                            }
                        }));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("result", "你你你");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("result", "你你你你");

                    }
                });


    }


}
