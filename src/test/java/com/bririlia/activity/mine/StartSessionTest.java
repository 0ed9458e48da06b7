/*
 * Drives the app's start path under Robolectric: the launcher, the guide pager and the login
 * screen, with login answered by TestServer. Each test builds its own activities and reads what
 * they launched from the shadow's queue of started intents. The public helpers login and toastText
 * are shared with other tests. Those tests rely on login's contract: it starts TestServer and
 * submits the form. It waits only when both fields are non-empty, and stops at the first toast,
 * when the screen finishes, or after twenty seconds.
 */
package com.bririlia.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bririlia.R;
import com.bririlia.TestServer;
import com.bririlia.activity.MainActivity;
import com.bririlia.activity.NetworkMainActivity;
import com.bririlia.adapter.GuideVpAdapter;
import com.bririlia.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartSessionTest {

    @Test
    public void firstStartGoesFromLauncherThroughGuideToLogin() {
        // Left with Back before its second is up, the launcher opens nothing.
        ActivityController<CommStartActivity> left = Robolectric.buildActivity(CommStartActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Advancing the paused main looper by one second lets any delayed start run, so the null
        // check after it proves none was queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        CommStartActivity start = Robolectric.buildActivity(CommStartActivity.class).setup().get();
        // This launcher is left running, so the same one-second advance yields the guide's intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent guideIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(CommGuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        CommGuideActivity guide = Robolectric.buildActivity(CommGuideActivity.class, guideIntent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.comm_guide_pager);
        // getCount() - 1 is the last page index; a four-page adapter gives 3. The jump uses no
        // smooth scroll, and idling the looper lets the pager build that page before its children
        // are read.
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The last page holds the picture and, over it, the button that ends the guide.
        ViewGroup lastPage = (ViewGroup) pager.getChildAt(pager.getChildCount() - 1);
        // Index 1 depends on the picture being added to the page before the button; reordering the
        // page's children sends this click elsewhere.
        lastPage.getChildAt(1).performClick();

        // Ending the guide stores true under GuideVpAdapter.isFirst, starts login and finishes the
        // guide.
        assertTrue(MySharedPreferences.getInstance(guide).getBoolean(GuideVpAdapter.isFirst));
        assertEquals(CommLoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginOpensTheShellOfTheUsersType() {
        // An admin account maps to type 1 and MainActivity, a company account to type 2 and
        // NetworkMainActivity.
        CommLoginActivity login = login("admin", "123456");
        MySharedPreferences prefs = MySharedPreferences.getInstance(login);
        assertShellOpens(login, MainActivity.class);
        // The default of 0 matches neither type, so an unwritten type fails the check.
        assertEquals(1, prefs.getInt("type", 0));
        assertEquals("1", prefs.getString("fire_authorities_id"));
        assertTrue(login.isFinishing());

        // The second login writes into the same preferences, so type changes from 1 to 2 and the
        // owner's keys appear.
        login = login("company", "123456");
        assertShellOpens(login, NetworkMainActivity.class);
        assertEquals(2, prefs.getInt("type", 0));
        assertEquals("1", prefs.getString("owner_id"));
        assertEquals("13800000002", prefs.getString("phone"));
        assertEquals("李华", prefs.getString("name"));
        assertFalse(prefs.getString("token").isEmpty());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        // An empty field is refused with a toast; login() skips its wait because one field is
        // empty.
        CommLoginActivity login = login("", "123456");
        assertEquals("用户名不能为空", toastText());
        login = login("company", "");
        assertEquals("密码不能为空", toastText());

        // The server's refusal comes back as a toast, no screen starts and the stored token stays
        // an empty string.
        login = login("company", "wrong");
        assertEquals("用户名或密码错误", toastText());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", MySharedPreferences.getInstance(login).getString("token"));
    }

    /**
     * Builds the shell from the started intent and checks that it does not finish itself during
     * setup with the session just stored.
     */
    private static void assertShellOpens(CommLoginActivity login, Class<? extends android.app.Activity> shell) {
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(shell.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(shell, next).setup().get().isFinishing());
    }

    /** The latest toast's text, whether shown with Toast.makeText or ToastUtil's own view. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null means no toast since the last ShadowToast.reset().
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // When the shadow holds no text, as for a toast built on its own view, the text is read
        // from that view's R.id.message TextView.
        return text != null ? text : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    /** Fills the login screen and submits; waits for the server's answer when both fields are filled. */
    public static CommLoginActivity login(String name, String password) {
        TestServer.start();
        CommLoginActivity login = Robolectric.buildActivity(CommLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.comm_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.comm_login_password)).setText(password);
        // Clearing earlier toasts makes the loop's toast check see only this submit's answer.
        ShadowToast.reset();
        login.findViewById(R.id.comm_login_submit).performClick();
        // The loop never fails on timeout; a stalled request returns the screen unchanged and the
        // caller's asserts fail instead.
        long end = System.currentTimeMillis() + 20000;
        while (!name.isEmpty() && !password.isEmpty() && !login.isFinishing() && ShadowToast.getLatestToast() == null
                && System.currentTimeMillis() < end) {
            // Idling runs callbacks posted to the main looper, such as a response delivered there;
            // yield lets other threads run between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return login;
    }
}
