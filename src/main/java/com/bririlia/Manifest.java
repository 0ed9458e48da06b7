/*
 * Exposes the app's JPush message permission name as a constant for code that checks or requests
 * it.
 */
package com.bririlia;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bririlia.permission.JPUSH_MESSAGE";
    }
}
