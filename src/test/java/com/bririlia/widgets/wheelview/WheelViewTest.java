/*
 * Drags a WheelView of six string items, five of them visible, upward by 2.7 item heights. It
 * checks the listener sequence: one scrolling start, one change per item passed, and a finish once
 * the wheel settles on item 3. The item height is the measured height divided by the five visible
 * items, so the drag distances scale with whatever height layout gives the wheel.
 */
package com.bririlia.widgets.wheelview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bririlia.widgets.wheelview.adapter.ArrayWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void draggingTurnsTheWheelAndReportsEachChangeThenTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, Arrays.asList("0", "1", "2", "3", "4", "5")));
        // Five visible items is what makes getHeight() / 5 one item height below.
        wheel.setVisibleItems(5);
        final List<String> events = new ArrayList<>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                events.add(oldValue + ">" + newValue);
            }
        });
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                events.add("start");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                events.add("end@" + w.getCurrentItem());
            }
        });
        // The width is fixed at 200 and the height left to wrap, so the wheel sizes itself from
        // its visible item count.
        activity.setContentView(wheel, new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        int item = wheel.getHeight() / 5;
        float y = wheel.getHeight() / 2f;

        // Drag up by 2.7 items (the wheel is five items high), slowly, so the release settles without a fling.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each of the 10 moves comes 200 ms after the last and adds 0.27 item heights, so the
            // final move is 2.7 items above the start.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, 10, y - i * item * 0.27f, 0));
        }
        // UP comes 400 ms after the last move, at the same y, so there is no motion at release to
        // turn into a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2400, MotionEvent.ACTION_UP, 10, y - 2.7f * item, 0));
        // One second of looper time lets the wheel settle on the nearest item, 3, and report the
        // end of scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Changes arrive one item at a time rather than as a single jump, and the end comes only
        // after the last change.
        assertEquals(Arrays.asList("start", "0>1", "1>2", "2>3", "end@3"), events);
        assertEquals(3, wheel.getCurrentItem());
    }
}
