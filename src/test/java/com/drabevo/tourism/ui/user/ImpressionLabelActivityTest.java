/*
 * Covers impression labels on a personal page. A visitor adds one to another user's page, and the
 * page shows it once it is handed the label screen's result. The owner deletes one of three labels
 * in edit mode, and the server keeps the other two in order. tap presses the label's delete view
 * with a down and then an up event at the view's centre, in the flow layout's coordinates.
 */
package com.drabevo.tourism.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.model.User;
import com.heaven7.android.dragflowlayout.DragFlowLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.CoreRoutes.str;

public class ImpressionLabelActivityTest extends UserTestBase {

    @Test
    public void aVisitorAddsALabelThatThePageThenShows() throws Exception {
        User other = login("13900000521");
        // The later login is the current user, so the visitor (…522) is looking at the first
        // user's page.
        login("13900000522");
        PersonalCenterActivity center = open(PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(other.id));
        assertEquals(View.VISIBLE, center.findViewById(R.id.ilTagEmpty).getVisibility());
        click(center, R.id.llTag);
        Intent started = next(center);
        ImpressionLabelActivity labels = open(started);
        // Twenty characters are typed, but the counter reads 15/15, so the field keeps at most
        // fifteen.
        type(labels, R.id.edtLabel, "一二三四五六七八九十一二三四五六七八九十");
        assertEquals("15/15", text(labels, R.id.tvFontsNumber));
        type(labels, R.id.edtLabel, "靠谱");
        click(labels, R.id.tvRight);
        assertTrue(labels.isFinishing());

        // The center is given the label screen's result code with no data, which is enough for it
        // to reload and show the new label.
        shadowOf(center).receiveResult(started, shadowOf(labels).getResultCode(), null);
        DragFlowLayout tags = center.findViewById(R.id.drag_flowLayout);
        assertEquals("靠谱", ((TextView) tags.getChildAt(0).findViewById(R.id.tvTag)).getText().toString());
    }

    @Test
    public void theOwnerDeletesALabel() throws Exception {
        User me = login("13900000523");
        for (String tag : new String[]{"甲", "乙", "丙"}) {
            // Three labels are seeded for the owner; the second one, 乙, is deleted below.
            add("impressions", "userId", me.id, "tag", tag, "count", 1);
        }
        ImpressionLabelActivity labels = open(ImpressionLabelActivity.class,
                ImpressionLabelActivity.buildBundle(TravelApiClient.getPersonalCenter(me.id).blockingFirst()));
        // The first tap on the right action enters edit mode and changes its text to 确定. The
        // second tap saves and switches back to 编辑.
        click(labels, R.id.tvRight);
        assertEquals("确定", text(labels, R.id.tvRight));
        later();
        DragFlowLayout flow = labels.findViewById(R.id.drag_flowLayout);
        tap(flow, flow.getChildAt(1).findViewById(R.id.tvDelete));
        click(labels, R.id.tvRight);

        // Only the server's rows for this user are compared, in order, so the deletion must remove
        // exactly the middle label.
        assertEquals(Arrays.asList("甲", "丙"), server().db.where("impressions", o -> o.get("userId").getAsInt() == me.id)
                .stream().map(o -> str(o, "tag")).collect(Collectors.toList()));
        assertEquals("编辑", text(labels, R.id.tvRight));
        assertEquals(Activity.RESULT_OK, shadowOf(labels).getResultCode());
    }

    /**
     * getDrawingRect gives the view's bounds in its own coordinates, and
     * offsetDescendantRectToMyCoords moves them into the flow layout's. The down and up events
     * share one point, with the up 50 ms later, so the layout gets a short press on the delete
     * view.
     */
    private static void tap(DragFlowLayout flow, View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        flow.offsetDescendantRectToMyCoords(view, rect);
        long now = SystemClock.uptimeMillis();
        flow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        flow.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
    }
}
