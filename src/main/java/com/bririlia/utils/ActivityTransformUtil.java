/*
 * Thin helpers around Intent extras for moving between screens.
 */
package com.bririlia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens screens with an optional Bundle of extras and reads those extras back.
 */
public class ActivityTransformUtil {

    public static void startActivityByclassType(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context, such as a service or the application,
        // needs a new task, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Null when the intent carries no extras.
     */
    public static Bundle getData(Intent intent) {
        return intent.getExtras();
    }
}
