/*
 * Checks the activity stack kept by the AppManager singleton, which BaseActivity instances are
 * expected to join when they are set up. finishActivity with no argument finishes the most recent
 * screen still on the stack, a destroyed screen is not picked, and finishAllActivity finishes
 * every screen still held.
 */
package com.bririlia.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bririlia.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void finishActivityClosesTheLastScreenAndFinishAllClosesEvery() {
        Activity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActivityController<BaseActivity> closed = Robolectric.buildActivity(BaseActivity.class).setup();
        // Pause, stop and destroy shut down the middle screen without finishing it, so its
        // isFinishing stays false, as the last assertion checks.
        closed.pause().stop().destroy();
        Activity last = Robolectric.buildActivity(BaseActivity.class).setup().get();

        // With no argument, finishActivity targets the screen set up last.
        AppManager.getAppManager().finishActivity();
        assertTrue(last.isFinishing());
        assertFalse(first.isFinishing());

        // last is gone and the destroyed one was dropped, so first is now the current screen
        AppManager.getAppManager().finishActivity();
        assertTrue(first.isFinishing());
        assertFalse(closed.get().isFinishing());
    }

    @Test
    public void finishAllActivityClosesEveryScreen() {
        Activity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Activity b = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Both screens set up in this test are expected to be finishing afterwards.
        AppManager.getAppManager().finishAllActivity();
        assertTrue(a.isFinishing());
        assertTrue(b.isFinishing());
    }
}
