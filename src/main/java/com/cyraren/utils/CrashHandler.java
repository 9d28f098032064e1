package com.cyraren.utils;

import android.content.Context;

import com.cyraren.help.FilePathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Writes the stack trace of an uncaught exception to ZGWS3/crash on the SD card, then hands the
 * exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler crashHandler;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (crashHandler == null) {
            crashHandler = new CrashHandler();
        }
        return crashHandler;
    }

    /**
     * Installs this handler. Calling it again keeps the handler found the first time.
     */
    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        writeLog(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void writeLog(Thread thread, Throwable ex) {
        if (!Utils.hasSdcard()) {
            return;
        }
        try {
            File dir = new File(FilePathUtil.CRASHHANDLER_DIR);
            dir.mkdirs();
            PrintStream out = new PrintStream(new FileOutputStream(
                    new File(dir, "crash-" + SimpleDate.getCurrentDate() + ".log")), true, "UTF-8");
            out.println(context.getPackageName() + " thread " + thread.getName());
            ex.printStackTrace(out);
            out.close();
        } catch (Exception e) {
        }
    }
}
