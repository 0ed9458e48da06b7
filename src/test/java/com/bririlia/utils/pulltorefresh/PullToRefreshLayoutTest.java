/*
 * Drives PullToRefreshLayout with synthetic touch drags over a PullableScrollView and checks the
 * whole cycle. A downward pull fires onRefresh and moves the content down, and refreshFinish lets
 * it slide back to the top. An upward drag fires onLoadMore and moves the content up, and
 * loadmoreFinish brings it back. Once pull-down is disabled, a downward drag fires nothing. The
 * layout field is shared with drag, so it must be set before any drag.
 */
package com.bririlia.utils.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

    private PullToRefreshLayout layout;

    /**
     * Sends one gesture at x 100: DOWN at the first y, a MOVE for each later y 20 ms apart, and UP
     * at the last y. It then advances the main looper by 300 ms so work posted by the layout can
     * run.
     */
    private void drag(float... ys) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + ys.length * 20, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void pullsHandRefreshAndLoadMoreToTheListenerAndFinishingPutsTheContentBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PullToRefreshLayout(activity, null);
        PullableScrollView content = new PullableScrollView(activity);
        content.addView(new TextView(activity));
        layout.addView(content);
        activity.setContentView(layout);
        final List<String> calls = new ArrayList<>();
        layout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout l) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout l) {
                calls.add("more");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // After layout, getPullableView is expected to return the scroll view added above.
        assertEquals(content, layout.getPullableView());

        // Dragging from y 100 to y 400 is a 300-pixel pull down, which must produce exactly one
        // listener call.
        drag(100, 200, 300, 400);
        assertEquals(1, calls.size());
        assertTrue(content.getTop() > 0);
        // The two finish calls pass different arguments, 0 here and 2 below. In both cases the
        // content must be back at top 0 after two seconds of looper time.
        layout.refreshFinish(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, content.getTop());

        // The reverse drag is a 300-pixel pull up. It must fire onLoadMore and leave the content
        // above its resting position.
        drag(400, 300, 200, 100);
        assertEquals(2, calls.size());
        assertEquals("more", calls.get(1));
        assertTrue(content.getTop() < 0);
        layout.loadmoreFinish(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, content.getTop());

        // With pull-down disabled, the same downward drag must reach neither listener method, so
        // the count stays at 2.
        layout.setPullDownEnable(false);
        drag(100, 200, 300, 400);
        assertEquals(2, calls.size());
    }
}
