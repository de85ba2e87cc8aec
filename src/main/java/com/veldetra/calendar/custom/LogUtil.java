/*
 * Joins all arguments with no separator, skipping nulls, and writes the result as one debug line
 * under the tag "LogUtil".
 */
package com.veldetra.calendar.custom;

import android.util.Log;

public class LogUtil {
    public static void d(Object... messages) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object obj : messages) {
            if (obj != null) {
                stringBuilder.append(obj);
            }
        }
        Log.d("LogUtil", stringBuilder.toString());
    }
}
