package com.bririlia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririlia.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start: runs the app the way a phone does, with Robolectric as its host. It starts the stand-in server on
 * 127.0.0.1, points the app at it, launches the manifest's launcher activity with the application class, lets the
 * app's own code run and follows the screens it opens, then prints the visible text of the screen it reaches and
 * saves a picture of it to target/screen.png. Run: see README "Start".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String url = StubServer.start(0).url();
        System.setProperty("bririlia.server", url);
        GlobalApplication.ServiceIp = GlobalApplication.ServiceIpIn = GlobalApplication.ServiceIpOut = url;
        GlobalApplication.ServiceIpSecond = GlobalApplication.ServiceIpSecondIn = GlobalApplication.ServiceIpSecondOut = url;

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);

        Activity screen = open(launch);
        for (Intent next; (next = nextScreen(screen)) != null; ) {
            screen = open(next);
        }
        System.out.println("Screen reached: " + screen.getClass().getName());
        if (screen instanceof TabActivity) {
            // Robolectric's TabHost embeds no tab screen: the host opens the current tab's screen itself.
            print(screen.getWindow().getDecorView());
            screen = open(shadowOf(((TabActivity) screen).getTabHost()).getCurrentTabSpec() == null ? null
                    : shadowOf(shadowOf(((TabActivity) screen).getTabHost()).getCurrentTabSpec()).getContentAsIntent());
            System.out.println("Its current tab: " + screen.getClass().getName());
        }
        View root = screen.getWindow().getDecorView();
        print(root);
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app run for up to five seconds of its time and returns the next screen it opens, if any. */
    private static Intent nextScreen(Activity screen) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
        }
        return null;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
