/*
 * Installed once through init as the process-wide uncaught exception handler. On a crash it writes
 * a log file with the package name, device model, Android release and stack trace, then forwards
 * the exception to the handler that was set before init. init must run first, because
 * uncaughtException reads the stored context.
 */
package com.example.tuituivr.api;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception to <storage>/tui360/log/BeeBirdLog-<time>.log (MyService uploads
 * these), then hands it to the system's handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // Saved before being replaced, so the crash still reaches the earlier handler afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "tui360/log");
            dir.mkdirs();
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
            // One file per crash, named to the second; two crashes within the same second would
            // use the same name.
            try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "BeeBirdLog-" + time + ".log")))) {
                pw.println("package: " + context.getPackageName());
                pw.println("model: " + Build.MODEL + ", android " + Build.VERSION.RELEASE);
                ex.printStackTrace(pw);
            }
        } catch (Exception e) {
            // A failure while writing the log, including a null context, is only printed, so the
            // forwarding below still runs.
            e.printStackTrace();
        }
        // Null when no handler was set before init; the exception then ends here.
        if (defaultHandler != null) defaultHandler.uncaughtException(thread, ex);
    }
}
