package com.drabevo.tourism;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.app.App;
import com.drabevo.tourism.model.User;

import com.drabevo.tourism.base.utils.ClickUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Base of tests that talk to the backend stand-in: the app runs as {@link TestApp}, which starts
 * the stand-in (once per JVM sandbox), points the app at it and makes RxJava run synchronously, so
 * a screen's call has finished when the code that started it returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestBase.TestApp.class)
public abstract class ServerTestBase {

    /** App, with the stand-in started before App.onCreate reads the base URL. */
    public static class TestApp extends App {
        static {
            System.setProperty("tourism.baseUrl", StubServer.start().baseUrl());
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
            RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        }
    }

    protected static StubServer server() {
        return StubServer.get();
    }

    /** SMS login as the login screen does it: send the code, read it on the phone, submit it. */
    protected static User login(String mobile) {
        TravelApiClient.sendSms(mobile, "login").blockingFirst();
        User user = TravelApiClient.login(mobile, server().lastSmsCode(mobile)).blockingFirst().user;
        UserManager.getInstance().setUser(user);
        return user;
    }

    /**
     * ActivityNavigator ignores a start within 500 ms of the last one (wall-clock time) and a
     * ButterKnife click turns clicks off until the main looper runs again: the next tap counts.
     */
    @Before
    public void allowNextTap() {
        later();
    }

    /** The next tap is not a double tap, and the screen has been laid out again. */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
