/*
 * Checks the start path: the guide forwards to MainActivity with its five tabs and its popup, and
 * the guide is skipped after the first launch. It also checks that no popup appears when the
 * server's global parameters have none. followToMain is shared by the launcher tests and builds
 * MainActivity from the exact intent the guide started.
 */
package com.drabevo.tourism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.drabevo.tourism.app.App;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.ui.MainActivity;
import com.drabevo.tourism.ui.WelcomeGuideActivity;
import com.drabevo.tourism.ui.home.HomeFragment;
import com.drabevo.tourism.ui.my.MyFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends ServerTestBase {

    /**
     * Fails when the guide started anything other than MainActivity; building from its intent
     * keeps any extras it passed.
     */
    private static MainActivity followToMain(WelcomeGuideActivity launcher) {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void launcherLeadsToMainActivityWithItsTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(AppConfig.head);

        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        guide.findViewById(R.id.ibtClose).performClick();
        MainActivity main = followToMain(guide);

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.rlHome) instanceof HomeFragment);
        // Tab index 4 is the last of the five, and selecting it puts MyFragment into flMy.
        tabs.getTabAt(4).select();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flMy) instanceof MyFragment);
        // the global params are kept for the screens that read them, and their popup shows
        assertNotNull(App.getHelper().getAsObject("globalParams"));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("advertisingDialogFragment"));
    }

    @Test
    public void guideShowsOnTheFirstStartOnly() {
        WelcomeGuideActivity first = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        ViewPager pages = first.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        assertFalse(first.isFinishing());
        pages.setCurrentItem(2);
        // ibtGo is tapped on the last of the three pages, as a user finishing the guide would.
        first.findViewById(R.id.ibtGo).performClick();
        followToMain(first);

        // Clears the tap and start debounce, so the second forward to MainActivity is not dropped
        // as a repeat.
        allowNextTap();
        WelcomeGuideActivity again = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        // The first run is remembered, so the second guide finishes at once yet still forwards to
        // MainActivity.
        assertTrue(again.isFinishing());
        followToMain(again);
    }

    @Test
    public void noPopupWithoutOne() {
        JsonObject params = server().db.obj("globalParams");
        // The stub server keeps one database per sandbox, so the removed popup is put back in
        // finally for the tests that follow.
        JsonObject popup = params.remove("popup").getAsJsonObject();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertNull(main.getSupportFragmentManager().findFragmentByTag("advertisingDialogFragment"));
        } finally {
            params.add("popup", popup);
        }
    }
}
