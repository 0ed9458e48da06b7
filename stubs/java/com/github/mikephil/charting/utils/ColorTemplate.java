// Stand-in for MPAndroidChart: colour helpers.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /** "#rrggbb" (or "rrggbb") as an opaque colour int. */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return 0xFF000000 | color;
    }
}
