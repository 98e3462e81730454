package com.drabevo.tourism.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabevo.tourism.ServerTestBase;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.model.event.LoginEvent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the chat tests share: a login that also signs the chat client in (as the login screen's
 * LoginEvent does), screens opened as their openers start them and closed after the test, taps.
 */
public abstract class ChatTestBase extends ServerTestBase {

    /** Seed users: 1 (em_user1) and 2 (em_user2, "阿哲") are both in group group101. */
    protected static final String USER1 = "13800000001", USER2 = "13800000002";

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void loggedOut() {
        UserManager.getInstance().setUser(null);
        later();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    protected static void chatLogin(String mobile) {
        login(mobile);
        EventBus.getDefault().post(new LoginEvent());
    }

    /** A text the logged-in user sent to this chat user earlier. */
    protected static void sent(String to, String text) {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
    }

    protected <T extends Activity> T open(Class<T> screen, Bundle extras) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras), screen);
    }

    /** Opens the screen that this intent, as another screen started it, names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent started) throws ClassNotFoundException {
        return open(started, (Class<T>) Class.forName(started.getComponent().getClassName()));
    }

    private <T extends Activity> T open(Intent intent, Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The screen this one started last, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity screen, int id) {
        later();
        screen.findViewById(id).performClick();
    }

    /** Taps the view with this id in the row at this adapter position (the row itself for 0). */
    protected static void tapRow(RecyclerView rv, int position, int id) {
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

    protected static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }
}
