/*
 * Tests the fifth tab of the main screen, both logged out and logged in. myTab opens MainActivity,
 * selects tab index 4 and returns the flMy view. It keeps the activity in main so that next(main)
 * reads the intents the tab's entries start. The logged-in test seeds a follower, a coupon, an
 * instalment and a note for the user, then checks the counts, the unread flag on the coupon entry
 * and the screen each entry opens. The last test answers the media picker with two photos to reach
 * the release screen.
 */
package com.drabevo.tourism.ui.my;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabevo.tourism.R;
import com.drabevo.tourism.model.MyMenu;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.MainActivity;
import com.drabevo.tourism.ui.home.tourdetails.FrequentFlyerActivity;
import com.drabevo.tourism.ui.journey.ReleaseShareActivity;
import com.drabevo.tourism.ui.journey.ShareWebActivity;
import com.drabevo.tourism.ui.my.bankcard.MyBankCardActivity;
import com.drabevo.tourism.ui.my.order.MyOrderActivity;
import com.drabevo.tourism.ui.my.staging.MyStagingActivity;
import com.drabevo.tourism.ui.my.wishcard.TravelWishCardActivity;
import com.drabevo.tourism.ui.user.LoginActivity;
import com.drabevo.tourism.ui.user.MyCollectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my tab: header, counts, album and the menus. */
public class MyFragmentTest extends MyTestBase {

    /**
     * myTab sets this field on every call; the tests click views and read started intents through
     * it.
     */
    private MainActivity main;

    private View myTab() {
        main = open(MainActivity.class, new Bundle());
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        later();
        return main.findViewById(R.id.flMy);
    }

    @Test
    public void loggedOutShowsDefaultsAndMenusAskToLogIn() throws Exception {
        View tab = myTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ilNotLogin).getVisibility());
        assertEquals("0.00", text(tab, R.id.tvStagingMoney));
        // When logged out, the second entry of the first menu leads to login, while the first
        // entry of the second menu opens settings directly.
        tapRow(tab.findViewById(R.id.rvMenu), 1, 0);
        assertEquals(LoginActivity.class.getName(), screen(next(main)));
        tapRow(tab.findViewById(R.id.rvMenuTwo), 0, 0);
        assertEquals(SettingsActivity.class.getName(), screen(next(main)));
    }

    @Test
    public void loggedInShowsCountsBadgeAlbumAndMenusOpenTheirScreens() throws Exception {
        // The fan logs in first so that a second user exists to follow; logging in as me last
        // leaves me as the current user.
        User fan = login("13900000611");
        User me = login("13900000610");
        add("follows", "userId", fan.id, "followId", me.id);
        like("coupons", 702, "userId", me.id);
        period(me);
        note(me, "洱海");
        View tab = myTab();
        assertEquals(me.nickName, text(tab, R.id.tvNickName));
        assertEquals("0", text(tab, R.id.tvFollow));
        assertEquals("1", text(tab, R.id.tvBeFollow));
        // The figure comes with the instalment copied from seed period 901; logged out, the same
        // field reads 0.00.
        assertEquals("1476.00", text(tab, R.id.tvStagingMoney));

        RecyclerView album = tab.findViewById(R.id.rv);
        // The album has two rows. The first opens the note's web screen, and the second starts a
        // screen given this user's id.
        assertEquals(2, album.getAdapter().getItemCount());
        tapRow(album, 0, 0);
        assertEquals(ShareWebActivity.class.getName(), screen(next(main)));
        tapRow(album, 1, 0);
        assertEquals(me.id, next(main).getIntExtra("userId", 0));

        RecyclerView menu = tab.findViewById(R.id.rvMenu);
        List<MyMenu> menus = rows(menu);
        // The coupon entry at index 2 is unread because of the new coupon. Opening it clears the
        // flag on the same MyMenu object, which the later check reads.
        assertTrue(menus.get(2).isUnread);
        // The array follows the order of rows 0 to 4 in the first menu.
        Class<?>[] screens = {MyOrderActivity.class, MyBankCardActivity.class, CouponActivity.class,
                MyCollectionActivity.class, FrequentFlyerActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tapRow(menu, i, 0);
            assertEquals(screens[i].getName(), screen(next(main)));
        }
        assertFalse(menus.get(2).isUnread);
        click(main, R.id.tvTravelWishCard);
        assertEquals(TravelWishCardActivity.class.getName(), screen(next(main)));
        click(main, R.id.llMyStaging);
        assertEquals(MyStagingActivity.class.getName(), screen(next(main)));
    }

    @Test
    public void pickedPhotosStartANote() throws Exception {
        login("13900000612");
        // The camera permission is granted before the photo tap that leads to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        myTab();
        click(main, R.id.ivPhoto);
        MediaActivity picker = Robolectric.buildActivity(MediaActivity.class, next(main)).setup().get();
        // Two file URIs in one ClipData make up the picker's multi-select answer, and the release
        // screen must receive both in its ImageMultipleResultEvent.
        ClipData photos = ClipData.newRawUri("", Uri.fromFile(new File(photo("m1"))));
        photos.addItem(new ClipData.Item(Uri.fromFile(new File(photo("m2")))));
        Intent picked = new Intent();
        picked.setClipData(photos);
        answer(picker, next(picker), picked);

        Intent release = next(main);
        assertEquals(ReleaseShareActivity.class.getName(), screen(release));
        assertEquals(2, ((ImageMultipleResultEvent) release.getSerializableExtra("imageMultipleResultEvent")).getResult().size());
    }
}
