package com.bririlia.utils;

import android.content.Context;

public class UtilHelper {

    /** Converts dp to pixels for the context's screen density, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
