/*
 * Lays out a RankChart 300 by 200 pixels with three bar values. It checks that a tap, sent as DOWN
 * then UP at one point, reports the index of the bar under that point.
 */
package com.bririlia.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankChartTest {

    @Test
    public void aTapOnABarReportsThatBarsIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RankChart chart = new RankChart(activity);
        activity.setContentView(chart, new ViewGroup.LayoutParams(300, 200));
        // Bars are indexed in list order: 9f is bar 0, 5f is bar 1 and 2f is bar 2.
        chart.setList(Arrays.asList(9f, 5f, 2f));
        final List<Integer> taps = new ArrayList<>();
        chart.setListener(new RankChart.ClickItemListener() {
            @Override
            public void click(int i) {
                taps.add(i);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // Taps at x 250, 20 and 150 land on the right, left and middle thirds of the 300-pixel
        // width, and must report bars 2, 0 and 1. Tapping out of index order means a shifted or
        // reversed mapping would show up. A y of 150 lies inside the 200-pixel height.
        for (float x : new float[]{250, 20, 150}) {
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 150, 0));
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 150, 0));
        }
        assertEquals(Arrays.asList(2, 0, 1), taps);
    }
}
