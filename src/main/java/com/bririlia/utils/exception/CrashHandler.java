/*
 * A process-wide singleton: init installs it as the default handler for uncaught exceptions and
 * remembers the handler it replaced.
 */
package com.bririlia.utils.exception;

import android.content.Context;
import android.util.Log;

/**
 * Logs any uncaught exception, then hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // A second init does nothing, so previous never points at this handler and the hand-off
        // cannot loop.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaught in " + thread.getName(), ex);
        // With no earlier handler the exception is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
