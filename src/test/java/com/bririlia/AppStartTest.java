/*
 * Checks that starting the app under Robolectric registers the GlobalApplication singleton,
 * installs CrashHandler as the default uncaught-exception handler, and creates the "notes-db"
 * database with six app tables.
 */
package com.bririlia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.bririlia.utils.exception.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithCrashHandlerAndPatrolCache() {
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GlobalApplication.getApplication());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertEquals("notes-db", new java.io.File(app.getDb().getPath()).getName());
        List<String> tables = new ArrayList<>();
        // The filter drops SQLite's and Android's own bookkeeping tables such as android_metadata,
        // and ORDER BY name gives the list a fixed order so it can be compared with an exact list.
        try (Cursor c = app.getDb().rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'android%' AND name NOT LIKE 'sqlite%' ORDER BY name", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        assertEquals(Arrays.asList("HIDDEN_PERIL", "PATROL_ITEM", "PATROL_POINT", "PATROL_REPORT", "PICTURE", "SEARCH_HISTORY"), tables);
    }
}
