package com.valvivia.zmoofit.util;

import android.app.Application;

import com.valvivia.zmoofit.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 全局异常捕获
 * <p>
 * Logs an uncaught exception, writes it to crash/crash-&lt;time&gt;.txt under the app's files folder,
 * marks App.crashed and then hands it on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private Application application;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        // Installing twice would make this handler its own successor.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        App.crashed = true;
        String stackTrace = Utils.getStackTraceString(throwable);
        LogUtil.error("CrashHandler, thread = ", thread.getName(), "\n", stackTrace);
        saveCrashLog(stackTrace);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    public void saveCrashLog(String stackTrace) {
        if (application == null) {
            return;
        }
        File dir = new File(application.getFilesDir(), "crash");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = TimeUtil.formatDate(new java.util.Date(), "yyyyMMdd-HHmmss");
        File file = new File(dir, "crash-" + time + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(stackTrace);
        } catch (IOException e) {
            LogUtil.error("CrashHandler, saveCrashLog failed: ", e.getMessage());
        }
    }
}
