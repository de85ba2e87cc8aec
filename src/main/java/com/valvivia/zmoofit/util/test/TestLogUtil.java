/*
 * Logs the given content through the debug logger with a fixed prefix, then passes it to writeFile
 * with the file name phoneLog.txt.
 */
package com.valvivia.zmoofit.util.test;

import com.valvivia.zmoofit.util.LogUtil;

public class TestLogUtil {
    public static final String TAG = TestLogUtil.class.getSimpleName() + "--->>>";

    public static void writeTestLog(String content) {
        LogUtil.debug("写入测试日志:" + content);
        writeFile("phoneLog.txt", content);
    }

    public static void writeFile(String filePath, String content) {
    }
}
