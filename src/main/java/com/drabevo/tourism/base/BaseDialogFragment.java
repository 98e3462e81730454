/*
 * Base dialog fragment that publishes each lifecycle step into a BehaviorSubject so Rx streams can
 * be cut off at a chosen step. It also binds ButterKnife views and builds response observers that
 * show a loading dialog and toast errors. Subclasses give a layout id and fill views in initViews,
 * which onViewCreated calls after binding and emitting CREATE_VIEW. onAttach stores the context
 * that onCreate then hands to the LoadingHelper, so the loader exists before any callback runs.
 */
package com.drabevo.tourism.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drabevo.tourism.base.utils.LoadingHelper;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

public abstract class BaseDialogFragment extends DialogFragment implements LifecycleProvider<FragmentEvent> {
    protected Context context = null;
    public LoadingHelper loader;
    private Unbinder unbinder;

    @Override
    @CheckResult
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return bindEvent(event);
    }

    /**
     * Keeps the latest event, so a stream bound later still starts from the current lifecycle
     * step.
     */
    private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        lifecycleSubject.onNext(FragmentEvent.CREATE);


        loader = new LoadingHelper(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initViews(view);
    }

    /**
     * 获取布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     *
     * @param view
     */
    protected abstract void initViews(View view);

    @Override
    @CheckResult
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events without letting callers push new ones.
        return lifecycleSubject.hide();
    }

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the step that pairs with the current one; for example, a stream
        // subscribed after START ends at STOP.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        this.context = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Closing steps are emitted before super so bound streams stop while the fragment is still
        // intact; opening steps are emitted after super.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // unbinder is null if onViewCreated never ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    public <T> ResponseObserver<T> createCallback(Callback<T> callback) {
        // Defaults to loadingType 0, the standard loading dialog.
        return createCallback(0, callback);
    }

    public <T> ResponseObserver<T> createCallback(int loadingType, Callback<T> callback) {

        return new ResponseObserver<T>() {
            @Override
            public void onPrepare() {
                // -1 不显示加载框，0 默认加载框
                if (loadingType != -1) {
                    if (loadingType == 0) {
                        loader.show();
                    } else {
                        // Any loadingType other than -1 and 0 is passed to LoadingHelper.show(int)
                        // as is.
                        loader.show(loadingType);
                    }
                }

            }

            @Override
            public void onError(ErrorThrowable errorThrowable) {
                // On error the callback is never called; the message is toasted and any loader
                // closed.
                ToastUtils.show(errorThrowable.msg);
                if (loadingType != -1) {
                    loader.dismiss();
                }
            }

            @Override
            public void onSuccess(T data) {
                // The loader is closed before the callback runs; a null callback just closes the
                // loader.
                if (loadingType != -1) {
                    loader.dismiss();
                }
                if (callback != null) {
                    callback.onResult(data);
                }
            }
        };
    }


    public interface Callback<T> {
        void onResult(T result);
    }

    /**
     * Behaves like createCallback with -1: no loader, a toast on error, and the result passed to
     * the callback.
     */
    public <T> ResponseObserver<T> createSimpleCallback(Callback<T> callback) {
        return new ResponseObserver<T>() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onError(ErrorThrowable throwable) {
                ToastUtils.show(throwable.msg);
            }

            @Override
            public void onSuccess(T data) {
                if (callback != null) {
                    callback.onResult(data);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        // Closes any loader still showing so it does not outlive the fragment.
        loader.dismiss();
        super.onDestroy();
    }
}
