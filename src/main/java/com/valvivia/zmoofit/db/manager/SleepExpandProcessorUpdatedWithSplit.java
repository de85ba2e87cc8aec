/*
 * Keeps the sleep-expand records whose start and end lie no more than three hours apart, then
 * turns each state-1 entry of those records into a SleepSegment that spans the entry's minute
 * count up to its timestamp. TimeRange, AggregatedData and SleepSegment are plain public holders,
 * filled in one pass by buildSleepSegments, and their toString methods render the millisecond
 * timestamps through java.util.Date. All segments from one record share a single stats list that
 * keeps growing while that record is read, so once the method returns each of them sees every
 * state-1 entry of its record.
 */
package com.valvivia.zmoofit.db.manager;

import com.veldetra.sdk.bean.SleepExpand;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SleepExpandProcessorUpdatedWithSplit {
    /* 聚合状态数据类 */

    public static class AggregatedData {
        public int state;           // 聚合状态
        public int totalMinutes;    // 累计分钟数
        public AggregatedData(int state, int totalMinutes) {
            this.state = state;
            this.totalMinutes = totalMinutes;
        }

        @Override
        public String toString() {
            return "AggregatedData{" +
                    "state=" + state +
                    ", totalMinutes=" + totalMinutes +
                    '}';
        }
    }


    /* SleepSegment：包含区间、状态数据列表，
     * 以及该段的有效数据开始时间和结束时间。
     */
    public static class SleepSegment {
        /**
         * Bounds in epoch milliseconds; buildSleepSegments sets them equal to actualStart and
         * actualEnd.
         */
        public TimeRange timeRange;
        public List<AggregatedData> stats;
        public Long actualStart; // 该段内的有效数据开始时间（时间戳）
        public Long actualEnd;   // 该段内的有效数据结束时间（时间戳）

        public SleepSegment(TimeRange timeRange, List<AggregatedData> stats, Long actualStart, Long actualEnd) {
            this.timeRange = timeRange;
            this.stats = stats;
            this.actualStart = actualStart;
            this.actualEnd = actualEnd;
        }

        @Override
        public String toString() {
            String dataRange;
            // A range is printed only when both bounds are present; if either is null the
            // placeholder text is shown instead.
            if (actualStart != null && actualEnd != null) {
                dataRange = new Date(actualStart) + " ~ " + new Date(actualEnd);
            } else {
                dataRange = "无有效数据";
            }
            return "SleepSegment{" +
                    "timeRange=" + timeRange +
                    ", stats=" + stats +
                    ", actualDataRange=" + dataRange +
                    '}';
        }
    }


    /* TimeRange：封装一个基于 long 时间戳的区间 */
    public static class TimeRange {
        /**
         * Epoch milliseconds, as the Date(long) calls in toString require.
         */
        public long start;
        public long end;
        public TimeRange(long startTime, long endTime) {
            this.start = startTime;
            this.end = endTime;
        }
        @Override
        public String toString() {
            return "TimeRange{" +
                    "start=" + new Date(start) +
                    ", end=" + new Date(end) +
                    '}';
        }
    }

    /**
     * 过滤掉起止时间相差超过 3 小时的睡眠扩展数据，
     * 并为每条 state == 1 的状态数据生成一个 SleepSegment，
     * 区间为该状态时间往前推 minute 分钟到该状态时间。
     *
     * @param sleepExpandInfoList 原始睡眠扩展数据列表
     * @return List<SleepSegment>：每个 SleepSegment 包含：
     *         - timeRange：该状态数据的区间，
     *         - stats：同一条原始数据内已处理的 state == 1 状态数据（同一原始数据的各段共用此列表），
     *         - actualStart/actualEnd：与 timeRange 相同的起止时间。
     */
    public static List<SleepSegment> buildSleepSegments(List<SleepExpand.SleepExpandInfo> sleepExpandInfoList) {
        // 先过滤掉无效数据：去除结束-开始时间超过3小时的数据
        List<SleepExpand.SleepExpandInfo> sleepExpandInfoNews = new ArrayList<>();
        for (SleepExpand.SleepExpandInfo info : sleepExpandInfoList) {
            long dataEndDate = info.endDate.toLongTime();
            long dataStartDate = info.startDate.toLongTime();
            // 3 * 60 * 60 * 1000 is 10,800,000 ms. Because the difference is absolute, a record
            // whose end comes before its start passes too, and a gap of exactly three hours is
            // kept.
            if (Math.abs(dataEndDate - dataStartDate) <= 3 * 60 * 60 * 1000) {
                sleepExpandInfoNews.add(info);
            }
        }

        List<SleepSegment> segments = new ArrayList<>();
        for (SleepExpand.SleepExpandInfo info : sleepExpandInfoNews) {
            // One list per record, handed by reference to every segment built from that record.
            List<AggregatedData> stats = new ArrayList<>();
            for (SleepExpand.SleepState sleepState : info.sleepStateList) {
                // 只处理 state == 1 的数据
                if (sleepState.state != 1) {
                    continue;
                }
                // Example: minute 30 with a timestamp of 02:00 gives a range from 01:30 to 02:00,
                // which is 1,800,000 ms wide.
                long dataStartLongTime = sleepState.timeDate.toLongTime() - (sleepState.minute * 60 * 1000);
                long dataEndLongTime = sleepState.timeDate.toLongTime();
                // The entry is added before the segment is built, so the new segment's list
                // already contains its own entry.
                stats.add(new AggregatedData(sleepState.state, sleepState.minute));
                segments.add(new SleepSegment(
                        new TimeRange(dataStartLongTime, dataEndLongTime),
                        stats,
                        dataStartLongTime,
                        dataEndLongTime));
            }

        }
        // The result is empty when no record passes the filter or none has a state-1 entry; the
        // input list itself must be non-null for the for-each loop.
        return segments;
    }

}
