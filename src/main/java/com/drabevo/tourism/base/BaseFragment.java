package com.drabevo.tourism.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabevo.tourism.base.utils.LoadingHelper;
import com.drabevo.tourism.dao.ResponseObserver;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.functions.Action1;

/**
 * Base of the app's fragments: inflates getContentViewID, binds the views, then initView.
 * onLazyInitView runs once, when the fragment is first visible (for pages of a ViewPager, when the
 * page is first shown).
 */
public abstract class BaseFragment extends RxFragment {
    protected Context mContext;
    protected LoadingHelper mProgressDialogUtils;
    private Unbinder mUnbinder;
    private VaryViewHelper mVaryViewHelper = new VaryViewHelper(this::getLoadingTargetView);
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mProgressDialogUtils = new LoadingHelper(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContentViewID() != 0) {
            return inflater.inflate(getContentViewID(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        if (getUserVisibleHint()) {
            lazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded() && getView() != null) {
            lazyInit();
        }
    }

    private void lazyInit() {
        if (mLazyInitDone) return;
        mLazyInitDone = true;
        onLazyInitView(mSavedInstanceState);
    }

    /**
     * Called once, when the fragment is first visible to the user.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mVaryViewHelper = new VaryViewHelper(this::getLoadingTargetView);
        mLazyInitDone = false;
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (mProgressDialogUtils != null) mProgressDialogUtils.dismiss();
        super.onDestroy();
    }

    protected abstract int getContentViewID();

    /**
     * The view the loading and error views take the place of; null for none.
     */
    protected abstract View getLoadingTargetView();

    protected abstract void initView(View view);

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
