/*
 * Drives the tour-detail screens against the stub server's in-memory tables and checks what each
 * user action stores or starts. The newer screen is opened for tour 101 or 102 and exercised
 * through its menu, share dialog, advisory button, pull-up panel, fellow-traveller list and image
 * banner. The older screen is driven through an ActivityController so a second intent can reach
 * the same instance. Fixture rows are read and edited through server().db, so some expectations
 * follow whatever the tables hold. later() is called between steps before any assertion that
 * depends on queued main-thread work.
 */
package com.drabevo.tourism.ui.home.tourdetails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drabevo.tourism.R;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.ImageDetailActivity;
import com.drabevo.tourism.ui.home.HomeTestBase;
import com.drabevo.tourism.view.adapter.UserRatingAdapter;
import com.drabevo.tourism.view.dialog.SavePhotoDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowGestureDetector;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TourDetailsTest extends HomeTestBase {

    /**
     * Finds the favourites row for this user and tour; the tests expect null once the tour has
     * been un-favourited.
     */
    private static JsonObject favourite(int userId, int travelId) {
        return server().db.first("favorites", f -> f.get("userId").getAsInt() == userId && f.get("travelId").getAsInt() == travelId);
    }

    @Test
    public void detailsShowAndFavouriteShareAndAskLeadOn() {
        User me = login("13900000811");
        NewTourDetailsActivity details = open(NewTourDetailsActivity.class, NewTourDetailsActivity.buildBundle(101));
        assertEquals("云南大理丽江6日游", text(details, R.id.tvName));
        assertEquals("12", text(details, R.id.tvPeriodTypeNum));
        assertEquals(View.VISIBLE, details.findViewById(R.id.llStaging).getVisibility());
        assertEquals("满3000减100", text(details, R.id.tvCouponDiscount));

        // The collection item is a toggle. The first click must add a favourites row and set
        // RESULT_OK, and the second must remove the row again, so the order of these clicks
        // matters.
        shadowOf(details).clickMenuItem(R.id.action_collection);
        assertNotNull(favourite(me.id, 101));
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        shadowOf(details).clickMenuItem(R.id.action_collection);
        assertNull(favourite(me.id, 101));

        // Share shows a dialog fragment tagged shareDialogFragment. Its tvShareWx entry must start
        // a chooser that wraps an intent whose text holds the tour's share page path.
        shadowOf(details).clickMenuItem(R.id.action_share);
        click(inDialog(details, "shareDialogFragment", R.id.tvShareWx));
        Intent share = next(details);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("share/101.html"));

        // The advisory button must open the chat screen with the id extra "kefu".
        click(details.findViewById(R.id.btnAdvisory));
        Intent chat = next(details);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu", chat.getStringExtra("id"));

        // pageOne is taken before the pull-up and read after a one-second idle, so any animation
        // has finished. The page must end translated up by exactly its own measured height; for
        // example, a 600px page ends at translationY -600.
        View first = details.findViewById(R.id.pageOne);
        click(details, R.id.ibtPullUp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(first.getMeasuredHeight() > 0);
        assertEquals(-first.getMeasuredHeight(), (int) first.getTranslationY());
    }

    @Test
    public void fellowTravellersCanBeJoined() {
        login("13900000812");
        NewTourDetailsActivity details = open(NewTourDetailsActivity.class, NewTourDetailsActivity.buildBundle(101));
        // The teammate strip must show for tour 101. Tapping "all" starts AllFriendsActivity, and
        // the extras of that started intent are reused to open it here.
        assertEquals(View.VISIBLE, details.findViewById(R.id.llTeammate).getVisibility());
        click(details.findViewById(R.id.tvAll));
        AllFriendsActivity friends = open(AllFriendsActivity.class, next(details).getExtras());
        RecyclerView rv = friends.findViewById(R.id.rv);
        // The row count must equal the number of joins rows for tour 101, so adding joins to the
        // fixture changes this expectation with it.
        assertEquals(server().db.where("joins", j -> j.get("travelId").getAsInt() == 101).size(), rv.getAdapter().getItemCount());
        // The travel button in the first row must start an order for that join's date and for
        // specification id 1.
        tapRow(rv, 0, R.id.btnTravel);
        Intent order = next(friends);
        assertEquals(NewOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("2030-05-10", order.getStringExtra("date"));
        assertEquals(1, order.getIntExtra("travelSpecificationId", 0));
    }

    @Test
    public void imagesOpenFullScreenAndOfferToSaveOnLongPress() throws IOException {
        login("13900000813");
        // The first image of tour 102 gets a fullUrl pointing at a real JPEG written by photo(),
        // so the viewer opened below has a readable file.
        JsonObject image = server().db.byId("tours", 102).getAsJsonArray("images").get(0).getAsJsonObject();
        image.addProperty("fullUrl", photo("tour102"));
        NewTourDetailsActivity details = open(NewTourDetailsActivity.class, NewTourDetailsActivity.buildBundle(102));
        // The first child of the banner container is its ViewPager. Clicking the first page must
        // start ImageDetailActivity.
        ViewPager banner = (ViewPager) ((ViewGroup) details.findViewById(R.id.convenientBanner)).getChildAt(0);
        click(banner.getChildAt(0));
        Intent open = next(details);
        assertEquals(ImageDetailActivity.class.getName(), open.getComponent().getClassName());

        ImageDetailActivity images = open(ImageDetailActivity.class, open.getExtras());
        // A tour with one image shows the indicator "1/1".
        assertEquals("1/1", text(images, R.id.tvNumIndicator));
        // the photo as shown (Glide decodes on threads of its own here), long pressed
        ImageView photo = (ImageView) ((ViewPager) images.findViewById(R.id.vp)).getChildAt(0);
        // Clearing Glide's request on this view keeps the 40x30 bitmap set just below as the shown
        // image.
        Glide.clear(photo);
        photo.setImageBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        long now = SystemClock.uptimeMillis();
        // Dispatching a down event makes this view's gesture detector the last active one. Its
        // listener then receives onLongPress directly instead of waiting out the long-press
        // timeout.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0);
        photo.dispatchTouchEvent(down);
        shadowOf(ShadowGestureDetector.getLastActiveDetector()).getListener().onLongPress(down);
        later();
        // A long press must show the save dialog. Tapping save must dismiss it, so the fragment is
        // gone after the next later().
        SavePhotoDialogFragment save = (SavePhotoDialogFragment) images.getSupportFragmentManager().findFragmentByTag("savePhotoDialogFragment");
        assertNotNull(save);
        click(save.getDialog().findViewById(R.id.tvSave));
        later();
        assertNull(images.getSupportFragmentManager().findFragmentByTag("savePhotoDialogFragment"));
    }

    /**
     * Builds a rating comment in the shape the tourDetails rows use: a user with nickName, content
     * derived from that name, and an images array holding one fullUrl object per argument. With no
     * image arguments the array is empty.
     */
    private static JsonObject comment(String nickName, String... images) {
        JsonObject c = new JsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("nickName", nickName);
        c.add("user", user);
        c.addProperty("content", nickName + "的评价");
        JsonArray list = new JsonArray();
        for (String image : images) {
            JsonObject i = new JsonObject();
            i.addProperty("fullUrl", image);
            list.add(i);
        }
        c.add("images", list);
        return c;
    }

    @Test
    public void theOlderDetailsScreenShowsWhenStarted() {
        // The controller keeps the same activity so newIntent can be sent to it. Tour 102's name
        // and its three tabs are checked first.
        ActivityController<TourDetailsActivity> screen = controller(TourDetailsActivity.class, TourDetailsActivity.buildBundle(102));
        TourDetailsActivity details = screen.get();
        assertEquals("三亚海岛5日游", text(details, R.id.tvName));
        assertEquals(3, ((TabLayout) details.findViewById(R.id.tlTab)).getTabCount());

        // started again for another tour, the pages show that tour and its ratings
        JsonArray comments = server().db.first("tourDetails", d -> d.get("travelId").getAsInt() == 101).getAsJsonArray("comments");
        // Two comments with two images each are added to tour 101's details just before the new
        // intent and removed right after it. The test therefore relies on the details being
        // fetched during newIntent, and the shared fixture is left as it was. Removing index 1
        // before index 0 keeps both indices valid.
        comments.add(comment("甲", "a1.jpg", "a2.jpg"));
        comments.add(comment("乙", "b1.jpg", "b2.jpg"));
        screen.newIntent(new Intent().putExtras(TourDetailsActivity.buildBundle(101)));
        comments.remove(1);
        comments.remove(0);
        later();
        ViewPager pages = details.findViewById(R.id.vp);
        // The WebView page must now point at tour 101's page rather than tour 102's.
        assertEquals("https://tour.example/tour-app/travel/101.html", ((WebView) pages.findViewById(R.id.wv)).getUrl());
        // The ratings list is on the third page (index 2). It must hold exactly the two comments
        // added above.
        pages.setCurrentItem(2);
        later();
        RecyclerView ratings = pages.findViewById(R.id.rv);
        UserRatingAdapter adapter = (UserRatingAdapter) ratings.getAdapter();
        assertEquals(2, adapter.getData().size());

        // rows bound again to other comments keep one spacing and open the images of their comment
        Collections.reverse(adapter.getData());
        // After the in-place reverse, row 0 is rebound to the second comment with images b1 and
        // b2. Its image list must still carry exactly one item decoration. Tapping image 1 must
        // open the viewer on b2, which is found by indexing imageList with the position extra.
        adapter.notifyDataSetChanged();
        later();
        RecyclerView images = ratings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvImage);
        assertEquals(1, images.getItemDecorationCount());
        tapRow(images, 1, 0);
        Intent viewer = next(details);
        assertEquals("b2.jpg", viewer.getStringArrayListExtra("imageList").get(viewer.getIntExtra("position", 0)));
    }
}
