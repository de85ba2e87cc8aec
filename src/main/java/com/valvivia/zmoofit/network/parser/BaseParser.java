package com.valvivia.zmoofit.network.parser;

import android.text.TextUtils;

import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Base for two-way converters between network data (T) and stored entities (C). Subclasses supply
 * the single-item convert and from. The list forms here map every item and then pass the result
 * through a filter hook, which returns the list unchanged unless a subclass overrides it. Helpers
 * join and split details strings, where items are separated by commas and the fields of each item
 * by hyphens. Other helpers derive day keys, midnight stamps and minute offsets from timestamps
 * given in seconds.
 */
public abstract class BaseParser<T,C> {
    protected final String SPLIT_REP = ",";
    protected final String APPEND_REP = "-";
    /**
     * Joins values that are not null and not empty with hyphens, then drops the trailing hyphen,
     * so [120, 80, 65] gives "120-80-65". If nothing was appended the builder is empty, and
     * deleteCharAt(-1) throws StringIndexOutOfBoundsException.
     */
    public String appendDataSub(List<Object> dataSub) {
        StringBuilder sb = new StringBuilder();
        for (Object o : dataSub) {
            if (o == null) {
                continue;
            }
            String oStr = o.toString();
            if (TextUtils.isEmpty(oStr)) {
                continue;
            }
            sb.append(oStr).append(APPEND_REP);
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Same joining but with commas. Because nulls and empty strings are skipped, a caller can pass
     * details that are not yet set as the first argument: (null, "120-80-65") gives "120-80-65",
     * and ("120-80-65", "118-79-70") gives "120-80-65,118-79-70".
     */
    public String appendDetails(Object... dataDetail) {
        StringBuilder sb = new StringBuilder();
        for (Object o : dataDetail) {
            if (o == null) {
                continue;
            }
            String oStr = o.toString();
            if (TextUtils.isEmpty(oStr)) {
                continue;
            }
            sb.append(oStr).append(SPLIT_REP);
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public abstract C convert(T data);
    /**
     * A null or empty input returns a new empty list without reaching filterConvertDataList.
     */
    public List<C> convert(List<T> originDataList) {
        List<C> result = new ArrayList<>();
        if (originDataList == null || originDataList.isEmpty()) {
            return result;
        }
        for (T t : originDataList) {
            result.add(convert(t));
        }
        return filterConvertDataList(result);
    }
    /**
     * Hook applied after every item is converted; by default it returns the same list.
     */
    public List<C> filterConvertDataList(List<C> result) {
        return result;
    }
    public abstract T from(C entity);
    public List<T> from(List<C> entityList) {
        List<T> result = new ArrayList<>();
        if (entityList == null || entityList.isEmpty()) {
            return result;
        }
        for (C entity : entityList) {
            result.add(from(entity));
        }
        return filterFromDataList(result);
    }
    /**
     * Hook applied after every entity is mapped back; by default it returns the same list.
     */
    public List<T> filterFromDataList(List<T> result) {
        return result;
    }

    /**
     * Splits on the separators used when joining; split reads its argument as a regex, and both
     * characters match literally.
     */
    public String[] getDataSubStringArray(String item) {
        return item.split("-");
    }
    public String[] getDetailsSubStringArray(String details) {
        return details.split(",");
    }

    /**
     * Both inputs are seconds, and the result is whole minutes truncated toward zero: 3900 seconds
     * apart gives 65. Multiplying by 1000 and dividing back cancels out, so it equals the plain
     * second difference divided by 60.
     */
    public int getMinuteDiff(long timeStamp, long compareTimeStamp) {
        long diffMillis = (timeStamp * 1000) - (compareTimeStamp * 1000);
        long diffSeconds = diffMillis / 1000;
        return (int) (diffSeconds / 60);
    }

    /**
     * Formats the local calendar day of a seconds timestamp as yyyy-MM-dd; BaseSingleParser uses
     * this string to group readings by day.
     */
    public String long2TimeKey(long timeStamp) {
        Calendar clendar = Calendar.getInstance();
        clendar.setTimeInMillis(timeStamp * 1000);
        clendar.set(Calendar.HOUR_OF_DAY, 0);
        clendar.set(Calendar.MINUTE, 0);
        clendar.set(Calendar.SECOND, 0);
        return TimeUtil.formatDate(clendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * Returns local midnight of the same day in seconds; the millisecond field is already zero
     * because the input is whole seconds, so dividing by 1000 loses nothing.
     */
    public long timeCurrentStamp(long timeStamp) {
        Calendar clendar = Calendar.getInstance();
        clendar.setTimeInMillis(timeStamp * 1000);
        clendar.set(Calendar.HOUR_OF_DAY, 0);
        clendar.set(Calendar.MINUTE, 0);
        clendar.set(Calendar.SECOND, 0);
        return clendar.getTimeInMillis() / 1000;
    }
}
