package com.drabevo.tourism;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.app.App;
import com.drabevo.tourism.model.User;

import com.drabevo.tourism.base.utils.ClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Base of tests that talk to the backend stand-in: the app runs as {@link TestApp}, which starts
 * the stand-in (once per JVM sandbox), points the app at it and makes RxJava run synchronously, so
 * a screen's call has finished when the code that started it returns. Each test starts logged
 * out; the screens it opens are destroyed after it, so they stop listening for events.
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

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void loggedOut() {
        UserManager.getInstance().setUser(null);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) screen.destroy();
        }
        screens.clear();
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

    protected static <T extends Activity> ActivityController<T> controller(Intent intent, Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    protected static <T extends Activity> ActivityController<T> controller(Class<T> screen, Bundle extras) {
        return controller(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras), screen);
    }

    /** Opens the screen with these extras, as its openers start it. */
    protected static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        return controller(screen, extras).get();
    }

    /** Opens the screen that this intent, as another screen started it, names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent started) throws ClassNotFoundException {
        return controller(started, (Class<T>) Class.forName(started.getComponent().getClassName())).get();
    }

    /** The screen this one started last, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers a started screen with RESULT_OK and this data. */
    protected static void answer(Activity activity, Intent started, Intent data) {
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
    }

    /** A tap that counts (see {@link #later()}). */
    protected static void click(View view) {
        later();
        view.performClick();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps the view with this id in the row at this position (the row itself for 0). */
    protected static void tapRow(RecyclerView rv, int position, int id) {
        rv.scrollToPosition(position);
        later();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** Taps the view with this id in the dialog the screen shows under this tag. */
    protected static void tapDialog(FragmentActivity screen, String tag, int id) {
        later();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(id).performClick();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
