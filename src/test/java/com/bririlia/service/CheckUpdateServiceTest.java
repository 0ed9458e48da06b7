/*
 * Starts CheckUpdateService with a download path and a version code and lets it fetch the package
 * from TestServer. It then checks that the service saves the file under the app's external files
 * directory and starts a view activity typed as an Android package for it.
 */
package com.bririlia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bririlia.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateServiceTest {

    @Test
    public void downloadsTheNewPackageAndOffersItToInstall() {
        // The server is started first, so the service's download has an endpoint to reach.
        TestServer.start();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CheckUpdateService.class)
                .putExtra("url", "upload/app-release.apk").putExtra("version", 264);
        CheckUpdateService service = Robolectric.buildService(CheckUpdateService.class, start).create().startCommand(0, 1).get();
        Intent install = null;
        // Each pass idles the main looper so posted work can run, and polls for up to 20 seconds
        // until an activity has been started. If none appears, install stays null and the
        // assertions fail.
        long end = System.currentTimeMillis() + 20000;
        while (install == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file name comes from the version extra: 264 gives update_264.apk.
        File file = new File(service.getExternalFilesDir(null), "update_264.apk");
        assertTrue(file.length() > 0);
    }
}
