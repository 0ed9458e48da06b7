/*
 * Pins down how TimeUtils converts between date text and milliseconds. The one-argument toLong
 * must use a pattern that reads yyyy-MM-dd HH:mm:ss text. The failure cases split: toLong throws
 * IllegalArgumentException on null, empty or unparsable text, while toLongToString returns an
 * empty string.
 */
package com.bririlia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void convertsTheCallersFormats() {
        // The two times are 1 minute 30 seconds apart, which is 90,000 ms, so both overloads must
        // read the text the same way.
        assertEquals(TimeUtils.toLong("2020-03-05 08:07:00", "yyyy-MM-dd HH:mm:ss") + 90_000,
                TimeUtils.toLong("2020-03-05 08:08:30"));
        assertEquals("03/05 08:07", TimeUtils.toString(TimeUtils.toLong("2020-03-05 08:07:00"), "MM/dd HH:mm"));
        assertEquals("3/5", TimeUtils.toLongToString("yyyy-MM-dd", "2020-03-05", "M/d"));
        assertEquals("03-05 08:07", TimeUtils.toLongToString("yyyy-MM-dd HH:mm:ss", "2020-03-05 08:07:00", "MM-dd HH:mm"));
    }

    @Test
    public void badInputThrowsUncheckedFromToLongAndGivesEmptyTextFromToLongToString() {
        for (String bad : new String[]{null, "", "soon"}) {
            try {
                TimeUtils.toLong(bad);
                fail("parsed " + bad);
            } catch (IllegalArgumentException expected) {
            }
            assertEquals("", TimeUtils.toLongToString("yyyy-MM-dd HH:mm:ss", bad, "MM-dd HH:mm"));
        }
    }
}
