package com.drabevo.tourism.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.MenuItem;
import android.view.View;

import com.drabevo.tourism.base.utils.LoadingHelper;
import com.drabevo.tourism.dao.ResponseObserver;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import rx.functions.Action1;

/**
 * Base of the app's activities: reads the intent extras, sets the layout, binds the views, then
 * initToolbar and initView. Gives the loading dialog, the loading/error views over
 * getLoadingTargetView and the request observers.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Activity open/close animation, used when toggleOverridePendingTransition returns true.
     */
    public enum TransitionMode {
        LEFT, FADE
    }

    protected Context mContext;
    public LoadingHelper mProgressDialogUtils;
    private VaryViewHelper mVaryViewHelper = new VaryViewHelper(this::getLoadingTargetView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (toggleOverridePendingTransition()) {
            overrideTransition(getOverridePendingTransitionMode());
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        mProgressDialogUtils = new LoadingHelper(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        setContentView(getContentViewLayoutID());
        ButterKnife.bind(this);
        initToolbar();
        initView(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        if (toggleOverridePendingTransition()) {
            overrideTransition(getOverridePendingTransitionMode());
        }
    }

    @Override
    protected void onDestroy() {
        mProgressDialogUtils.dismiss();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The toolbar's up arrow closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void overrideTransition(TransitionMode mode) {
        if (mode == null) return;
        switch (mode) {
            case LEFT:
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case FADE:
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    /**
     * Called with the intent's extras, before the layout is set; only when there are extras.
     */
    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    /**
     * The view the loading and error views take the place of; null for none.
     */
    protected abstract View getLoadingTargetView();

    protected abstract TransitionMode getOverridePendingTransitionMode();

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract void initToolbar();

    protected abstract void initView(Bundle savedInstanceState);

    protected void toggleShowLoading(boolean toggle, String msg) {
        mVaryViewHelper.toggleLoading(toggle, msg);
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        mVaryViewHelper.toggleNetworkError(toggle, onClickListener);
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        mVaryViewHelper.toggleError(toggle, msg, onClickListener);
    }

    /**
     * Shows the loading dialog with the message while the request runs, toasts the error message
     * on failure and hands the result to callback on success.
     */
    public <T> ResponseObserver<T> getSubscribe(@StringRes int loadingMsg, Action1<T> callback) {
        return LoadingHelper.observer(mProgressDialogUtils, loadingMsg, callback);
    }

    /**
     * As getSubscribe, without the loading dialog.
     */
    public <T> ResponseObserver<T> getNotProSubscribe(Action1<T> callback) {
        return LoadingHelper.observer(null, 0, callback);
    }
}
