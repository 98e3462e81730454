/*
 * Runs TravelApiClient calls against the stub server. It covers token renewal and how server
 * errors, empty lists and a missing network reach a ResponseObserver. It also covers a login
 * surviving AppConfig re-initialisation and a profile response that can be serialised.
 */
package com.drabevo.tourism.api;

import android.content.Context;
import android.net.ConnectivityManager;

import com.drabevo.tourism.ServerTestBase;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.MyResponse;
import com.drabevo.tourism.model.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TravelApiClientTest extends ServerTestBase {

    /** Subscribes as a screen does and returns the error its observer got. */
    private static ErrorThrowable errorOf(Observable<?> call) {
        // A one-slot array lets the anonymous observer hand back its error. Because RxJava runs on
        // the trampoline scheduler here, the slot is filled before subscribe returns, and it stays
        // null when no error arrives.
        ErrorThrowable[] error = new ErrorThrowable[1];
        call.subscribe(new ResponseObserver<Object>() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(ErrorThrowable t) {
                error[0] = t;
            }
        });
        return error[0];
    }

    @Test
    public void unknownTokenIsRenewedAndTheCallSucceeds() {
        TravelApiClient.fetchGlobalParams().blockingFirst();
        String oldToken = AccessTokenManager.getInstance().getAccessTokenInfo().accessToken;
        server().forgetTokens();

        // The call still succeeds, so the client noticed the rejected token, fetched a new one and
        // retried.
        assertEquals("4000000000", TravelApiClient.fetchGlobalParams().blockingFirst().phone);
        assertNotEquals(oldToken, AccessTokenManager.getInstance().getAccessTokenInfo().accessToken);
    }

    @Test
    public void serverErrorReachesTheObserverWithItsCodeAndMessage() {
        // Sends a real code first, so "bad" is checked against it.
        TravelApiClient.sendSms("13800000101", "login").blockingFirst();

        ErrorThrowable error = errorOf(TravelApiClient.login("13800000101", "bad"));
        assertEquals(ErrorCodes.ERROR_FAILED, error.code);
        assertEquals("验证码错误", error.msg);
    }

    @Test
    public void emptyListBecomesCode1004() {
        login("13800000102");

        // A fresh user has no collections, and the empty page arrives through onError with its own
        // code rather than as a success.
        assertEquals(ErrorCodes.ERROR_EMPTY_LIST, errorOf(TravelApiClient.fetchCollections(1, 10)).code);
    }

    @Test
    public void noNetworkBecomesItsCode() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow's active network is cleared, so the app's connectivity check finds none.
        shadowOf(cm).setActiveNetworkInfo(null);

        assertEquals(ErrorCodes.ERROR_NO_NETWORK, errorOf(TravelApiClient.fetchVersionInfo()).code);
    }

    @Test
    public void smsLoginIsKeptAcrossARestart() {
        User user = login("13800000103");
        assertTrue(user.id > 0);

        // Running init again reads the stored login back, so the kept user is a new object with
        // the same id and mobile.
        AppConfig.getInstance().init(RuntimeEnvironment.getApplication());

        User kept = UserManager.getInstance().getUser();
        assertNotSame(user, kept);
        assertEquals(user.id, kept.id);
        assertEquals("13800000103", kept.mobile);
    }

    @Test
    public void theProfileSummaryCanBeWrittenToAnObjectStream() throws Exception {
        login("13800000104");
        MyResponse my = TravelApiClient.getMyInfo().blockingFirst();

        // writeObject throws NotSerializableException if any object reachable from the response is
        // not Serializable, so reaching the next line is the check.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(my);
        assertEquals(0, my.orderCount.unPaidCount);
    }
}
