// Stand-in for the wenming LogReport library: keeps the crash-log settings, has uncaught exceptions written to the
// log dir by the log saver, and hands the logs to the upload type (which sends nothing here).
package com.wenming.library;

import android.content.Context;

import com.wenming.library.save.imp.CrashWriter;
import com.wenming.library.upload.email.EmailReporter;

import java.io.File;

public class LogReport {
    private static final LogReport INSTANCE = new LogReport();
    private static boolean handlerInstalled;

    private long cacheSize;
    private String logDir;
    private boolean wifiOnly;
    private CrashWriter logSaver;
    private EmailReporter uploadType;

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public LogReport setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    public LogReport setLogDir(Context context, String logDir) {
        this.logDir = logDir;
        return this;
    }

    public LogReport setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public LogReport setLogSaver(CrashWriter logSaver) {
        this.logSaver = logSaver;
        return this;
    }

    public LogReport setUploadType(EmailReporter uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    /** Installs (once) a default uncaught-exception handler that saves the crash, then passes it on. */
    public void init(Context context) {
        synchronized (LogReport.class) {
            if (handlerInstalled) {
                return;
            }
            handlerInstalled = true;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                if (logSaver != null && logDir != null) {
                    logSaver.writeCrash(thread, ex, new File(logDir));
                }
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    public void upload(Context context) {
        if (uploadType != null && logDir != null) {
            uploadType.sendFile(new File(logDir));
        }
    }
}
