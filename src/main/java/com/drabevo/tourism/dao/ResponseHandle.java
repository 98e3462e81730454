/*
 * Supplies the RxJava 2 operators that turn server replies and transport failures into
 * ErrorThrowable errors. The mappers check the code in each reply's mResponseInfo: code 0 emits
 * the payload, and any other code becomes an ErrorThrowable holding the server's code and message.
 * errorResumeFunction rewrites every other Throwable into an ErrorThrowable with a code from
 * ErrorCodes and a localized message from AppConfig. authRetryPredicate decides whether a failed
 * call is resubscribed after a token or login refresh. It acts only on an ErrorThrowable carrying
 * 107 or 108, which the mappers build from a reply and errorResumeFunction passes on unchanged.
 */
package com.drabevo.tourism.dao;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.dao.exception.EncryptException;
import com.drabevo.tourism.dao.exception.NoNetworkException;
import com.drabevo.tourism.dao.exception.RefreshLoginException;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.AddTraveller;
import com.drabevo.tourism.model.BaseInfo;
import com.drabevo.tourism.model.ListData;
import com.drabevo.tourism.model.Response;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public class ResponseHandle {
    private static final String TAG = "ResponseHandle";
    /**
     * Cap checked against the predicate's count argument: with the count starting at 1, failures 1
     * to 4 may be retried after a refresh, and the fifth (5 > 4) is passed on as an error.
     */
    private static final int MAX_RETRY_COUNT = 4;

    private static String getString(int stringID) {
        return AppConfig.getString(stringID);
    }

    /**
     * 解析RxJava 2.X error并返回
     */
    public static <T> Function<Throwable, ? extends Observable<? extends T>> errorResumeFunction() {
        // The order of the instanceof tests decides the code when a throwable matches more than
        // one branch, and anything unrecognized ends up as ERROR_UNKNOWN.
        return new Function<Throwable, Observable<? extends T>>() {

            @Override
            public Observable<? extends T> apply(@NonNull Throwable throwable) throws Exception {
                if (throwable instanceof JsonParseException) {
                    return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_PARSE, getString(R.string.error_system_error)));
                } else if (throwable instanceof UnknownHostException
                        || throwable instanceof ConnectException
                        || throwable instanceof SocketTimeoutException) {
                    // Unknown host, refused connection and socket timeout all share
                    // ERROR_CONNECTION, so callers cannot tell these apart by code.
                    return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_CONNECTION, getString(R.string.error_unknown)));
                } else if (throwable instanceof NoNetworkException) {
                    return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_NO_NETWORK, AppConfig.getString(R.string.no_network)));
                } else if (throwable instanceof EncryptException) {
                    return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_ENCRYPT, AppConfig.getString(R.string.error_encrypt)));
                } else if (throwable instanceof RefreshLoginException) {
                    return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_LOGIN_TIMEOUT, AppConfig.getString(R.string.error_login_timeout)));
                } else if (throwable instanceof SSLHandshakeException) {
                    // A failed TLS handshake gets the same code and message as having no network.
                    return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_NO_NETWORK, AppConfig.getString(R.string.no_network)));
                } else if (throwable instanceof ErrorThrowable) {
                    // Errors already built by a result mapper are passed on unchanged, so the
                    // server's own code and message reach the observer.
                    return Observable.error(throwable);
                } else {
                    return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_UNKNOWN, AppConfig.getString(R.string.error_unknown)));
                }
            }
        };
    }


    /**
     * 请求失败重试规则
     */
    public static BiPredicate<Integer, Throwable> authRetryPredicate() {
        return new BiPredicate<Integer, Throwable>() {

            @Override
            public boolean test(Integer t, Throwable throwable) throws Exception {
                boolean retry = false;
                // The count is checked first, so once past the cap no refresh starts even for 107
                // or 108.
                if (t <= MAX_RETRY_COUNT && throwable instanceof ErrorThrowable) {// 重试最大次数
                    switch (((ErrorThrowable) throwable).code) {
                        case ErrorCodes.ERROR_TOKEN_INVALID:// token失效
                            Log.e(TAG, "token失效");
                            // The refresh is started inside the predicate, before the true result
                            // makes RxJava resubscribe to the request.
                            AccessTokenManager.getInstance().refreshToken();
                            retry = true;
                            break;
                        case ErrorCodes.ERROR_LOGIN_INVALID://登录信息失效
                            Log.e(TAG, "登录信息失效");
                            AccessTokenManager.getInstance().refreshLogin();
                            retry = true;
                            break;
                        default:
                            break;
                    }
                }
                return retry;
            }
        };

    }

    public static ResultMapper newResultMapper() {
        return new ResultMapper<>();
    }

    public static ListResultMapper newListResultMapper() {
        return new ListResultMapper<>();
    }

    public static SimpleResultMapper newSimpleResultMapper() {
        return new SimpleResultMapper();
    }


    /**
     * Raw Function: apply casts its argument to Response and returns the Observable from
     * mapResponse, so it fits flatMap over the Response streams of TourismApi; a value of another
     * type fails the cast with ClassCastException.
     */
    public static class ResultMapper<E> implements Function {

        private ResultMapper() {
        }

        @Override
        public Object apply(@NonNull Object response) throws Exception {
            return mapResponse((Response<E>) response);
        }

        public Observable<E> mapResponse(@NonNull Response<E> response) throws Exception {
            if (response.mResponseInfo.code == ErrorCodes.SUCCESS) {
                // A BaseInfo payload also receives the server's success message. Null data with
                // code 0 reaches Observable.just, which rejects null with a NullPointerException.
                if (response.data instanceof BaseInfo && response.data!=null){
                    ((BaseInfo)response.data).setSuccessHintMsg(response.mResponseInfo.msg);
                }
                return Observable.just(response.data);
            } else {
                // Any non-zero code, including the 107 and 108 that authRetryPredicate handles,
                // becomes an error carrying the server's code and message.
                return Observable.error(new ErrorThrowable(response.mResponseInfo.code, response.mResponseInfo.msg));

            }
        }
    }

    /**
     * For replies such as AddTraveller that hold mResponseInfo themselves instead of sitting
     * inside a Response; on code 0 the whole object is emitted, not a payload field.
     */
    public static class SimpleResultMapper implements Function {

        private SimpleResultMapper() {
        }

        @Override
        public Object apply(@NonNull Object response) throws Exception {
            return mapResponse((AddTraveller) response);
        }

        public Observable mapResponse(@NonNull AddTraveller response) throws Exception {
            if (response.mResponseInfo.code == ErrorCodes.SUCCESS) {
                return Observable.just(response);
            } else {
                return Observable.error(new ErrorThrowable(response.mResponseInfo.code, response.mResponseInfo.msg));
            }
        }
    }

    /**
     * Unlike the other mappers its constructor is public, so instances need not come from
     * newListResultMapper. On success it emits the whole Response, not only the list.
     */
    public static class ListResultMapper<E> implements Function {
        @Override
        public Object apply(@NonNull Object response) throws Exception {
            return mapListResponse((Response<ListData<E>>) response);
        }

        public Observable<Response<ListData<E>>> mapListResponse(@NonNull Response<ListData<E>> response) throws Exception {
            if (response.mResponseInfo.code == ErrorCodes.SUCCESS) {
                // A null data object, a null list and a list of size 0 all count as empty; for
                // example, code 0 with list [] yields ERROR_EMPTY_LIST (1004) with the server's
                // message instead of an item.
                if (response.data == null || response.data.list == null || response.data.list.size() <= 0) {
                    return Observable.error(new ErrorThrowable(ErrorCodes.ERROR_EMPTY_LIST, response.mResponseInfo.msg));
                } else {
                    return Observable.just(response);
                }
            } else {
                return Observable.error(new ErrorThrowable(response.mResponseInfo.code, response.mResponseInfo.msg));
            }
        }
    }
}
