/*
 * Builds the about screen: it shows the contact phone taken from the cached GlobalParams object
 * and a version line, and gives three tappable rows for calling, checking for updates and opening
 * the license page. An update check fetches version info and, when the server's code is newer,
 * shows a dialog whose button starts a progress dialog and a download. The progress dialog is
 * dismissed when an InstallApkEvent arrives. That needs the EventBus registration made in
 * initView, which onDestroy undoes.
 */
package com.drabevo.tourism.ui.my;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.app.App;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.AppUtils;
import com.drabevo.tourism.base.utils.DownloadUtils;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.model.GlobalParams;
import com.drabevo.tourism.model.event.InstallApkEvent;
import com.drabevo.tourism.ui.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * About
 */

public class AboutActivity extends BaseActivity {
    /**
     * These fields are filled by AboutActivity_ViewBinding before initToolbar and initView use
     * them.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tvPhone) TextView mTvPhone;
    @BindView(R.id.tvVersionInfo) TextView mTvVersionInfo;

    /**
     * Returns an empty Bundle, since getBundleExtras reads nothing for this screen.
     */
    public static Bundle buildBundle() {
        return new Bundle();
    }

    /**
     * Holds the cached global parameters; the phone row and the license row both read it.
     */
    private GlobalParams mGlobalParams;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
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
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("关于与游");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The cache must hold a GlobalParams object under "globalParams", because the next line
        // reads its phone field straight away.
        mGlobalParams = (GlobalParams) App.getHelper().getAsObject("globalParams");
        mTvPhone.setText(mGlobalParams.phone);
        mTvVersionInfo.setText("android版" + AppUtils.getAppVersionName(mContext) + "\nCopyright2014-2017\n与游版权所有");
        // Registered only after the views are filled, so a delivered event can use the progress
        // dialog; onDestroy removes it again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the superclass teardown, so no InstallApkEvent reaches an activity
        // that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The update download has ended (DownloadUtils), so its progress dialog goes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEnd(InstallApkEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so touching the dialog here is
        // allowed.
        mProgressDialogUtils.dismiss();
    }

    /**
     * All three ids go to this one handler, and the switch picks the action by view id.
     */
    @OnClick({R.id.llCallPhone, R.id.tvCheckUpdates, R.id.tvLicense})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCallPhone:
                AppUtils.callPhone(this, mGlobalParams.phone);
                break;
            case R.id.tvCheckUpdates:
                checkForUpdates();
                break;
            case R.id.tvLicense:
                ActivityNavigator.startActivityWithExtras(mContext, WebActivity.class, WebActivity.buildBundle(mGlobalParams.license));
                break;
        }
    }

    /**
     * 版本检测
     */
    private void checkForUpdates() {
        TravelApiClient.fetchVersionInfo()
                .subscribe(getNotProSubscribe(versionInfo -> {
                    // Only a strictly greater server code counts as an update: with a local code
                    // of 12, a server code of 13 opens the dialog, while 12 shows the no-update
                    // toast.
                    if (versionInfo.verCode > Integer.valueOf(AppConfig.versionCode) ) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                                .setTitle("版本更新")
                                .setMessage(versionInfo.updateInfo)
                                .setPositiveButton("更新", (dialog, which) -> {
                                    // The progress dialog is shown before the download begins and
                                    // stays up until onDownloadEnd dismisses it.
                                    mProgressDialogUtils.show("下载更新中");
                                    DownloadUtils.download(AppConfig.getContext(), versionInfo.downloadUrl);
                                });

                        // With cancel disabled and only a positive button, back presses and
                        // outside taps do not close the dialog.
                        builder.setCancelable(false);
                        builder.create();
                        builder.show();
                    } else {
                        ToastUtils.show("没有更新");
                    }
                }));
    }
}
