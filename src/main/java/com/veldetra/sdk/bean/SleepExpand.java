/*
 * Groups a day's sleep into SleepExpandInfo segments, each with a start and end TimeDate and a
 * list of SleepState entries. TimeDate keeps calendar fields with a 1-based month and converts
 * them through java.util.Calendar in the JVM's default time zone, either to shift by minutes or to
 * get epoch milliseconds. toString walks every segment to dump its bounds and states.
 */
package com.veldetra.sdk.bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SleepExpand {
    private int day;
    /**
     * Starts as an empty list, so segments can be added through getExpandInfoList without calling
     * the setter; the setter can replace it with null, which toString handles by returning an
     * empty string.
     */
    private List<SleepExpandInfo> expandInfoList = new ArrayList<>();

    public int getDay() {
        return this.day;
    }

    public List<SleepExpandInfo> getExpandInfoList() {
        return this.expandInfoList;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setExpandInfoList(List<SleepExpandInfo> expandInfoList) {
        this.expandInfoList = expandInfoList;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each segment prints its start, its end and then its states back to back with no
        // separator; day is not printed.
        if (!(this.expandInfoList == null)) {
            for (SleepExpandInfo sleepExpandInfo : this.expandInfoList) {
                sb.append(sleepExpandInfo.startDate.toString() + "\n");
                sb.append(sleepExpandInfo.endDate.toString() + "\n");
                for (SleepState sleepState : sleepExpandInfo.sleepStateList) {
                    sb.append(sleepState.toString());
                }
            }
        }
        return sb.toString();
    }

    /**
     * 辅助类
     */
    public static class SleepExpandInfo {
        public TimeDate startDate = new TimeDate();
        public TimeDate endDate = new TimeDate();
        public List<SleepState> sleepStateList = new ArrayList<>();
    }

    public static class TimeDate {
        public int day;
        public int hour;
        public int minute;
        public int month;
        public int second;
        public int year;

        public TimeDate(int year, int month, int day, int hour, int minute, int second) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }

        public TimeDate() {
        }

        /**
         * Returns a new TimeDate and leaves this one unchanged. Month is shifted by one because
         * Calendar months start at zero. Calendar carries overflow into the larger fields, so
         * 23:50:00 plus 20 gives 00:10:00 on the next day, and a negative count moves backwards.
         */
        public TimeDate addMinutes(int i) {
            Calendar instance = Calendar.getInstance();
            instance.set(this.year, this.month - 1, this.day, this.hour, this.minute, this.second);
            instance.add(Calendar.MINUTE, i);
            TimeDate timeDate = new TimeDate();
            timeDate.year = instance.get(Calendar.YEAR);
            timeDate.month = instance.get(Calendar.MONTH) + 1;
            timeDate.day = instance.get(Calendar.DAY_OF_MONTH);
            timeDate.hour = instance.get(Calendar.HOUR_OF_DAY);
            timeDate.minute = instance.get(Calendar.MINUTE);
            timeDate.second = instance.get(Calendar.SECOND);
            return timeDate;
        }

        public long toLongTime() {
            Calendar instance = Calendar.getInstance();
            instance.set(this.year, this.month - 1, this.day, this.hour, this.minute, this.second);
            // Calendar.getInstance starts from the current instant, so without clearing
            // milliseconds the same fields would give a result that differs by up to 999 ms on
            // each call.
            instance.set(Calendar.MILLISECOND, 0);
            return instance.getTimeInMillis();
        }

        public String toString() {
            return "TimeDate{year=" + this.year + ", month=" + this.month + ", day=" + this.day + ", hour=" + this.hour + ", minute=" + this.minute + ", second=" + this.second + '}';
        }
    }

    public static class SleepState {
        public int minute;
        public int state;
        public TimeDate timeDate;

        public SleepState(int state, int minute, TimeDate timeDate) {
            this.state = state;
            this.minute = minute;
            this.timeDate = timeDate;
        }

        /**
         * Leaves timeDate null, which toString prints as null.
         */
        public SleepState() {
        }

        public String toString() {
            return "SleepState{state=" + this.state + ", minute=" + this.minute + ", timeDate=" + this.timeDate + '}';
        }
    }
}
