package com.bririlia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between date strings and milliseconds. toLong throws IllegalArgumentException on a
 * string that does not parse (callers catch it); toLongToString gives "" instead.
 */
public class TimeUtils {

    public static long toLong(String time) {
        return toLong(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static long toLong(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("bad time \"" + time + "\" for " + pattern, e);
        }
    }

    public static String toString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Re-renders time from inPattern to outPattern, e.g. ("yyyy-MM-dd", "2020-03-05", "M/d") is "3/5". */
    public static String toLongToString(String inPattern, String time, String outPattern) {
        try {
            return toString(toLong(time, inPattern), outPattern);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
