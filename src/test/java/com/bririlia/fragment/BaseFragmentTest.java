/*
 * Tests BaseFragment's lazy loading through a minimal subclass that counts fetchData calls. In a
 * ViewPager whose offscreen limit keeps every page alive, only the selected page loads. In a
 * container where fragments are hidden and shown, a hidden fragment loads only when it is first
 * shown. Each case then switches back and forth and checks the counts stay at one, so a repeated
 * selection or show must not fetch again.
 */
package com.bririlia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** fetchData runs once per view, when the fragment is first shown (pager page or shown tab). */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    public static class Page extends BaseFragment {
        /**
         * The tests read this directly. It counts how many times fetchData ran.
         */
        int fetches;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // An empty FrameLayout is enough, because only the lifecycle is under test, not the
            // content.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void fetchData() {
            fetches++;
        }
    }

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void pagerPageLoadsWhenSelectedOnly() {
        final Page[] pages = {new Page(), new Page()};
        ViewPager pager = new ViewPager(activity);
        // FragmentPagerAdapter adds its fragments into the container by the container's id, so the
        // pager needs a real id before the adapter is set.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        // A limit of 10 keeps both pages created and attached. A fetch on page 1 can then come
        // only from selecting it, not from building it.
        pager.setOffscreenPageLimit(10);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return pages[i];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages[0].fetches);
        assertEquals(0, pages[1].fetches);
        // Going to page 1, back to 0 and to 1 again selects each page once more, and that must not
        // cause a second fetch on either.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        assertEquals(1, pages[0].fetches);
        assertEquals(1, pages[1].fetches);
        // Once a page is attached, the base fragment's activity field is expected to hold the host
        // activity.
        assertSame(activity, pages[1].activity);
    }

    @Test
    public void hiddenFragmentLoadsWhenShown() {
        FrameLayout box = new FrameLayout(activity);
        box.setId(View.generateViewId());
        activity.setContentView(box);
        Page first = new Page();
        Page second = new Page();
        // commitNow applies the transaction at once, so the counts can be checked right away
        // without idling the looper.
        activity.getSupportFragmentManager().beginTransaction().add(box.getId(), first).add(box.getId(), second).hide(second).commitNow();
        assertEquals(0, second.fetches);
        // Here second is shown for the first time and loads. Showing first again on the next line
        // must not reload first, which already fetched when it was added visible.
        activity.getSupportFragmentManager().beginTransaction().show(second).hide(first).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(first).hide(second).commitNow();
        assertEquals(1, first.fetches);
        assertEquals(1, second.fetches);
    }
}
