/*
 * Appends timestamped, version-tagged monitoring lines to monitor.txt inside the directory given
 * by AppConstant.getMonitorDir(). init must run first: it stores the app version name and creates
 * the directory. Until logDir exists, writeLog silently drops every message. d is a shorthand for
 * writeLog, and each thread gets its own lazily created SimpleDateFormat.
 */
package com.valvivia.zmoofit.monitor;

import android.content.Context;

import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.LogUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogMonitor {
    /**
     * Set only by ensureLogDir and null before init; writeLog checks it before every write.
     */
    public static File logDir;
    //需要检测的app版本
    public static String appVersion;
    /**
     * No initial value is supplied, so get() returns null on a thread's first use and
     * getDateFormat fills it. Each thread keeps its own formatter because SimpleDateFormat is not
     * thread-safe.
     */
    public static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<SimpleDateFormat>() {
    };

    public static void ensureLogDir() {
        String dirPath = AppConstant.getMonitorDir();
        logDir = new File(dirPath);
        if (!logDir.exists()) {
            // The result of mkdirs is not checked; if it fails, exists() stays false and writeLog
            // skips writing.
            logDir.mkdirs();
        }
    }

    /**
     * 时间日志格式
     */
    public static SimpleDateFormat getDateFormat() {
        SimpleDateFormat dateFormat = dateFormatHolder.get();
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            dateFormatHolder.set(dateFormat);
        }
        return dateFormat;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        appVersion = AppUtil.getVersionName(context);
        ensureLogDir();
    }

    public static void d(Object... params) {
        writeLog(params);
    }

    public static void writeLog(Object... params) {
        if (logDir == null || !logDir.exists()) {
            return;
        }
        final StringBuffer logBuffer = new StringBuffer();
        //添加时间日志前缀
        SimpleDateFormat dateFormat = getDateFormat();
        String timeStr = dateFormat == null ? " ---- 未知时间" : dateFormat.format(new Date());
        logBuffer.append(timeStr);
        logBuffer.append("监控内容:");
        //添加版本信息
        logBuffer.append("app版本:");
        logBuffer.append(appVersion);
        logBuffer.append("  ");
        //添加遍历日志
        for (Object param : params) {
            if (param != null) {
                logBuffer.append(param.toString());
            }
        }
        logBuffer.append("\n");

        String logFileName = String.format("%s.txt", "monitor");
        BufferedWriter bw = null;
        try {
            // The stream opens in append mode (true), so each call adds one line to the same file
            // instead of replacing it, written as UTF-8 through a 1024-char buffer.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(logDir, logFileName), true), "utf8"), 1024);
            bw.write(logBuffer.toString());
            // The same line is also passed to LogUtil.
            LogUtil.log("监控日志:" + logBuffer.toString());
            bw.flush();
            bw.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Repeats the close to cover the exception paths; closing a BufferedWriter that is
            // already closed has no effect.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException ignored) {
                }
            }
        }

    }
}
