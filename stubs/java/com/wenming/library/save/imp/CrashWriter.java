// Stand-in for the wenming LogReport library: the log saver that writes one crash log file per crash.
package com.wenming.library.save.imp;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashWriter {
    public CrashWriter(Context context) {
    }

    /** Writes the time, the thread and the stack trace to dir/crash-<time>.log and returns the file (null on failure). */
    public File writeCrash(Thread thread, Throwable ex, File dir) {
        Date now = new Date();
        File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now) + ".log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            out.println("Thread: " + thread.getName());
            ex.printStackTrace(out);
            return file;
        } catch (IOException e) {
            Log.e("CrashWriter", "crash log not written", e);
            return null;
        }
    }
}
