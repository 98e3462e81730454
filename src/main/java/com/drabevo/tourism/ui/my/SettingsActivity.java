/*
 * Settings screen that leads to About and, only while a user is logged in, offers logging out.
 * initView decides once whether the logout button is shown, so it does not change while the screen
 * stays open. One click handler covers both views and switches on the view id. Logging out clears
 * the stored user, posts a LoginEvent on the default EventBus and closes the screen.
 */
package com.drabevo.tourism.ui.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.model.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: the way to About and, when logged in, to logging out; a LoginEvent then lets the tabs
 * refresh.
 */
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.btnLogout) Button mBtnLogout;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_settings;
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
        getSupportActionBar().setTitle("设置");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // GONE rather than INVISIBLE, so a logged-out user sees no gap where the button would be.
        mBtnLogout.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tvAbout, R.id.btnLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAbout:
                ActivityNavigator.startActivityWithExtras(mContext, AboutActivity.class, AboutActivity.buildBundle());
                break;
            case R.id.btnLogout:
                // The user is cleared before the event is posted, so subscribers that read
                // UserManager on LoginEvent already see no user.
                UserManager.getInstance().setUser(null);
                EventBus.getDefault().post(new LoginEvent());
                // The screen closes after logout, so the now-hidden state of the button never has
                // to be refreshed here.
                finish();
                break;
        }
    }
}
