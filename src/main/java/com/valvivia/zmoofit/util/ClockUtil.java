package com.valvivia.zmoofit.util;

import android.content.res.Resources;

import com.valvivia.zmoofit.sdk.bean.SmartClock;

import java.text.DateFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 闹钟工具类
 * <p>
 * Repeat arrays run from Sunday to Saturday.
 */
public class ClockUtil {

    /**
     * The smallest id from 0 up that none of the clocks uses.
     */
    public static int findFreeClockId(List<SmartClock> clocks) {
        int id = 0;
        while (isIdUsed(clocks, id)) {
            id++;
        }
        return id;
    }

    public static boolean isIdUsed(List<SmartClock> clocks, int id) {
        if (clocks == null) {
            return false;
        }
        for (SmartClock clock : clocks) {
            if (clock != null && clock.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * The short names of the repeat days in the resources' language, separated by spaces, e.g.
     * "Mon Wed Fri"; "" when no day repeats.
     */
    public static String getRepeatDescription(boolean[] repeats, Resources resources) {
        if (repeats == null) {
            return "";
        }
        Locale locale = resources.getConfiguration().getLocales().get(0);
        // Index 1 is Sunday, as in Calendar.SUNDAY.
        String[] names = DateFormatSymbols.getInstance(locale).getShortWeekdays();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < repeats.length && i < 7; i++) {
            if (repeats[i]) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(names[i + 1]);
            }
        }
        return builder.toString();
    }

    public static String getRepeatText(boolean[] repeats, Resources resources) {
        return getRepeatDescription(repeats, resources);
    }
}
