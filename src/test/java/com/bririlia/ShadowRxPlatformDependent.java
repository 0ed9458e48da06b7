package com.bririlia;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads the Android version through the system class loader, whose android.os.Build cannot initialise
 * under Robolectric (its natives belong to the sandbox); this answers it from the sandbox's Build instead.
 * Registered in robolectric.properties.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
