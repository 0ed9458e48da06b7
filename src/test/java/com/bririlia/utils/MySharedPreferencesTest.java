/*
 * Round-trips a string, an int and a boolean through the MySharedPreferences singleton built on
 * the application context. Unset keys give an empty string, the caller's int default and false,
 * and each value written comes back from the matching getter.
 */
package com.bririlia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySharedPreferencesTest {

    @Test
    public void unsetKeysGiveDefaultsAndSetValuesComeBack() {
        MySharedPreferences msp = MySharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("", msp.getString("token"));
        assertEquals(0, msp.getInt("type", 0));
        assertFalse(msp.getBoolean("isFirst"));

        msp.setString("token", "t1");
        msp.setInt("type", 1);
        msp.setBoolean("isFirst", true);
        assertEquals("t1", msp.getString("token"));
        assertEquals(1, msp.getInt("type", 0));
        assertTrue(msp.getBoolean("isFirst"));
    }
}
