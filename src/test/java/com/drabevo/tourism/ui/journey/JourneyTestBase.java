/*
 * Shared helpers for the journey and travel-note tests. photo() writes a small real JPEG, picked()
 * and draft() build on it to fake the picker's result or a stored draft, and dragDown() and
 * swipe() feed synthetic touch streams to a RecyclerView. The touch helpers advance the main
 * looper between events so time-based touch handling sees the gesture unfold.
 */
package com.drabevo.tourism.ui.journey;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.drabevo.tourism.ServerTestBase;
import com.drabevo.tourism.app.AppConfig;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.bean.ShareTravels;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import static org.robolectric.Shadows.shadowOf;

/** What the journey and travel-note tests share: photos, screens started as their openers do. */
public abstract class JourneyTestBase extends ServerTestBase {

    /** A JPEG photo in the app's files, as the picker hands it on. */
    protected static String photo(String name) throws IOException {
        // The file is always named name.jpg, so calling this twice with one name rewrites and
        // reuses the same file. The 40x30 bitmap at quality 90 gives a decodable JPEG.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** The picker's result for these photos. */
    protected static ImageMultipleResultEvent picked(String... names) throws IOException {
        // One MediaBean per name, in argument order, with only its original path set.
        List<MediaBean> beans = new ArrayList<>();
        for (String name : names) {
            MediaBean bean = new MediaBean();
            bean.setOriginalPath(photo(name));
            beans.add(bean);
        }
        return new ImageMultipleResultEvent(beans);
    }

    /** A draft saved as the release screen saves one; returns its id. */
    protected static long draft(String title, String... photos) throws IOException {
        // The draft row is inserted first to obtain the id, and each media row is then linked to
        // that id. Photos are inserted in argument order.
        long id = AppConfig.dbManager.insertTravel(new ShareTravels(null, title, "", "2030-01-01   10:00:00", ""));
        for (MediaBean bean : picked(photos).getResult()) {
            bean.setShareTravelsId(id);
            AppConfig.dbManager.insertMedia(bean);
        }
        return id;
    }

    /** Long-presses the row at this position and drags it down past this many rows. */
    protected static void dragDown(RecyclerView rv, int position, int rows) {
        // Scrolling and settling first makes sure a view holder exists at this position before it
        // is looked up.
        rv.scrollToPosition(position);
        later();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // The touch starts at the centre of the row, in the RecyclerView's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still for one second outlasts the long-press timeout, so the drag can start
        // before any movement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each step moves a tenth of the row height, and rows*12 steps move 1.2 row heights per
        // row. For example, rows=1 with a 100px row moves 120px, past the next row's centre at
        // +100px.
        for (int step = 1; step <= rows * 12; step++) {
            y += row.getHeight() / 10f;
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The up event is sent at the final position, and later() lets the drop settle.
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        later();
    }

    /** Swipes the row at this position towards the end, two thirds of its width. */
    protected static void swipe(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        later();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // The swipe starts a tenth of the way in. Ten steps of width/15 move two thirds of the
        // width; for example, a 300px row goes from x=30 to x=230.
        float x = row.getLeft() + row.getWidth() / 10f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            x += row.getWidth() / 15f;
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // The one-second idle lets any swipe-out or snap-back animation finish before row counts
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
