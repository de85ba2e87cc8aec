/*
 * Keeps the list of recorded periods, checks and merges each new entry against the record nearest
 * to it, and answers per-day questions (period, predicted period, fertile, ovulation) by passing a
 * fresh copy of the list to PhysiologicalCompareImpl. Every change made through addRecord,
 * replaceRecords or removeDate ends with persist(), which hands the live list to linkRecords on
 * the same helper. getPeriodStatus collects candidate PeriodStatusResult entries for one date,
 * ranks them with sortResults and returns the first. Cycle and period lengths are read from the
 * adapter on each use, so a new setting applies on the next call.
 */
package com.veldetra.calendar.custom;

import com.veldetra.calendar.custom.physiological.data.PeriodStatusResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MenstruationManager {

    /**
     * Live list shared by every method; new records are appended, and firstRecord and lastRecord
     * read index 0 and the last index, so "first" and "last" follow the list order.
     */
    public List<MenstruationRecord> records = new ArrayList<>();

    /**
     * Built in the constructor from the same adapter; all range, nearest-record and linking logic
     * is delegated to it.
     */
    public PhysiologicalCompareImpl physiologicalCompare;

    public PhysiologicalAdapter adapter;

    /**
     * The adapter is stored without a null check and is asked for getCycleLength and
     * getPeriodLength each time they are needed.
     */
    public MenstruationManager(PhysiologicalAdapter adapter) {
        this.adapter = adapter;
        physiologicalCompare = new PhysiologicalCompareImpl(adapter);
    }

    /**
     * Turns a length into an inclusive end date: start on the 1st with days 3 gives end on the
     * 3rd. A null start or a days value of zero or less returns false before anything is stored.
     */
    public boolean addPeriodOfDays(CalendarDate startDate, int days) {
        if (startDate == null) {
            return false;
        } else if (days <= 0) {
            return false;
        } else {
            CalendarDate endDate = startDate.plusDays(days - 1);
            return addRecord(startDate, endDate);
        }
    }

    /**
     * Returns true only when a record was appended. On an empty list the range is stored as given.
     * Otherwise the nearest record, found on a copy, drives a cycle-spacing check, a
     * merge-or-standalone choice and a neighbour check, and any of the checks can return false
     * with nothing stored.
     */
    public boolean addRecord(CalendarDate startDate, CalendarDate endDate) {
        if (startDate == null || endDate == null) {
            return false;
        }

        List<MenstruationRecord> menstruationRecords = copyRecords();
        MenstruationRecord record = new MenstruationRecord();

        if (menstruationRecords.isEmpty()) {
            record.range.start = startDate;
            record.range.end = endDate;
            records.add(record);
            persist();
            return true;
        } else {
            MenstruationRecord nearestRecord = findRecord(startDate, menstruationRecords);
            //判断相邻经期满足相间天数
            if (DateComparator.isAfter(startDate, nearestRecord.range.start)) {
                // Start after the nearest start: when fewer than 5 days lie between the new start
                // and that record's end, the count from its start is tested, and values in [cycle,
                // cycle + 5) are rejected; with cycle 28 that is 28 to 32.
                int intervalDays = CalendarDateUtils.daysBetween(startDate, nearestRecord.range.end);
                if (intervalDays < 5) {
                    intervalDays = CalendarDateUtils.daysBetween(startDate, nearestRecord.range.start);
                    if (intervalDays >= adapter.getCycleLength() && intervalDays < (adapter.getCycleLength() + 5)) {
                        return false;
                    }
                }

            } else {
                // Start on or before the nearest start: a count from the nearest end in [cycle -
                // 1, cycle + 5), 27 to 32 for cycle 28, is rejected. A count of at least a cycle
                // is also rejected when the nearest start lies 5 or fewer days from the new end.
                int intervalDays = CalendarDateUtils.daysBetween(nearestRecord.range.end, startDate);
                if (intervalDays >= (adapter.getCycleLength() - 1) && intervalDays < (adapter.getCycleLength() + 5)) {
                    return false;
                } else if (intervalDays >= adapter.getCycleLength() && (CalendarDateUtils.daysBetween(nearestRecord.range.start, endDate) <= 5)) {
                    return false;
                }
            }
            //与距离最近的记录相隔不超过5天时，合并在一起

            boolean afterNearestStart = DateComparator.isAfter(startDate, nearestRecord.range.start);

            // Absolute values make the argument order irrelevant; the distance is measured to the
            // nearest record's end when the new start follows its start, otherwise to its start.
            int distance = afterNearestStart ?
                    Math.abs(CalendarDateUtils.daysBetween(startDate, nearestRecord.range.end))
                    : Math.abs(CalendarDateUtils.daysBetween(startDate, nearestRecord.range.start));

            // Within 5 days the new record is joined to the nearest one's range; further away it
            // keeps exactly the requested start and end.
            if (distance <= 5) {
                if (afterNearestStart) {
                    // In this merge branch the new record spans from the nearest start to
                    // startDate, so the requested endDate is not used.
                    record.range.end = startDate;
                    record.range.start = nearestRecord.range.start;
                } else {
                    record.range.end = nearestRecord.range.end;
                    record.range.start = startDate;
                }
            } else {
                record.range.start = startDate;
                record.range.end = endDate;
            }

            // Only the neighbour on the side the new start falls is checked: previous when the
            // start is not after the nearest start, next when it is. A gap of 5 days or fewer
            // rejects the entry.
            if (nearestRecord.previous != null && !afterNearestStart) {
                //判断数据间距天数
                int range = CalendarDateUtils.daysBetween(startDate, nearestRecord.previous.range.end);
                if (range <= 5) {
                    LogUtil.d("MenstruationManager", "添加数据无效...,距离上一次添加小于5天");
                    return false;
                }
            } else if (nearestRecord.next != null && afterNearestStart) {
                //判断数据间距天数
                int range = CalendarDateUtils.daysBetween(nearestRecord.next.range.start, startDate);
                if (range <= 5) {
                    LogUtil.d("MenstruationManager", "添加数据无效...,距离下一次添加小于5天");
                    return false;
                }
            }

            // nearestRecord is not removed here, so after a merge both it and the new record are
            // in the list when linkRecords runs.
            records.add(record);
            persist();
            return true;
        }

    }

    /**
     * New list, same record objects: callers can reorder or resize the copy without touching
     * records, but edits to a record's fields still reach the live data.
     */
    public List<MenstruationRecord> copyRecords() {
        List<MenstruationRecord> list = new ArrayList<>();
        list.addAll(records);
        return list;
    }

    public MenstruationRecord lastRecord() {
        if (records.isEmpty()) {
            return null;
        }
        return records.get(records.size() - 1);
    }

    public MenstruationRecord firstRecord() {
        if (records.isEmpty()) {
            return null;
        }
        return records.get(0);
    }

    /**
     * Delegates to the compare helper with whichever list the caller passes; addRecord passes a
     * copy.
     */
    public final MenstruationRecord findRecord(CalendarDate date, List<MenstruationRecord> menstruationRecords) {
        return physiologicalCompare.findNearestRecord(date, menstruationRecords);
    }

    /**
     * Returns null when there are no records, when compareDate against the first start is above 1,
     * or when no candidate was added. Dates with compareDate equal to 1, or not after the first
     * record's end, are judged from the first record alone via addStatusFromRecord.
     */
    public PeriodStatusResult getPeriodStatus(CalendarDate date) {
        if (records.isEmpty()) {
            return null;
        }

        MenstruationRecord lastRecord = lastRecord();
        MenstruationRecord firstRecord = firstRecord();
        List<PeriodStatusResult> resultNodes = new ArrayList<>();
        int normalCycleLength = adapter.getCycleLength();

        int firstDays = CalendarDateUtils.compareDate(date, firstRecord.range.start);
        if (firstDays > 1) {
            return null;
        } else if (firstDays == 1 || !DateComparator.isAfter(date, firstRecord.range.end)) {
            //按第一条记录计算
            List<MenstruationRecord> menstruationRecords = new ArrayList<>();
            menstruationRecords.add(firstRecord);
            addStatusFromRecord(resultNodes, firstRecord, date);
            if (resultNodes.size() > 0) {
                return resultNodes.get(0);
            } else {
                return null;
            }
        }

        List<MenstruationRecord> menstruationRecords = null;
        // A date on or after the last record's start needs only that record; earlier dates scan a
        // copy of all records.
        boolean beforeLastStart = DateComparator.isBefore(date, lastRecord.range.start);
        if (!beforeLastStart) {
            menstruationRecords = new ArrayList<>();
            menstruationRecords.add(lastRecord);
        } else {
            menstruationRecords = copyRecords();
        }

        int count = menstruationRecords.size();
        for (int i = 0; i < count; i++) {

            MenstruationRecord record = menstruationRecords.get(i);
            MenstruationRecord nextRecord = (i != count - 1) ? menstruationRecords.get(i + 1) : null;

            // A record with no next link that contains the date yields a Menstruation day number,
            // and the scan moves to the next record without ending.
            if (addIfInPeriod(resultNodes, record, date)) {
                continue;
            }

            // Records without predicted or fertile ranges cannot produce predictions and are
            // skipped.
            if (record.predictPeriod == null || record.fertilePeriod == null) {
                continue;
            }

            if (isInRange(record.range.start, date, record.range.end)) {
                // A future date inside a recorded range is labelled PredictPeriod, today or
                // earlier Menstruation; the value is the day number within the period, counted
                // from 1.
                Status status = DateComparator.isAfter(date, CalendarDateUtils.today()) ?
                        Status.PredictPeriod : Status.Menstruation;
                int diff = CalendarDateUtils.daysBetween(date, record.range.start) + 1;
                resultNodes.add(new PeriodStatusResult(status, diff));
                break;
            } else if (!DateComparator.isAfter(date, record.range.end) || record.equals(lastRecord)) {

                CalendarDate targetPeriodStart = record.range.start;
                CalendarDate targetPeriodEnd = record.range.end;
                boolean targetIsPredict = false;

                // Steps the start forward one cycle at a time until the projected period covers or
                // follows the date; end = start + periodLength - 1. Example: start day 1, date day
                // 60, cycle 28, period 3: the periods at 29 to 31 and 57 to 59 both end before day
                // 60, so the loop stops at 85 to 87.
                if (CalendarDateUtils.daysBetween(date, targetPeriodStart) >= normalCycleLength) {
                    while (DateComparator.isBefore(targetPeriodStart, date)) {
                        targetPeriodStart = targetPeriodStart.plusDays(normalCycleLength);
                        targetPeriodEnd = targetPeriodStart.plusDays(adapter.getPeriodLength() - 1);
                        //结束日期不在当前日期之前时停止
                        if (!DateComparator.isBefore(targetPeriodEnd, date)) {
                            break;
                        }
                    }
                    targetIsPredict = true;
                }


                // A date inside the projected period gives PredictPeriod with its day number and
                // ends the scan.
                if (isInRange(targetPeriodStart, date, targetPeriodEnd)) {
                    resultNodes.add(new PeriodStatusResult(Status.PredictPeriod,
                            CalendarDateUtils.daysBetween(date, targetPeriodStart) + 1));
                    break;
                }

                // The two counts differ unless the date and the record start fall on the same day;
                // then, if the date is not past the record end, a candidate with the negated count
                // to the target start is added without ending the scan, leaving sortResults to
                // rank it.
                if (CalendarDateUtils.daysBetween(record.range.start, targetPeriodStart)
                        != CalendarDateUtils.daysBetween(date, targetPeriodStart)) {
                    if (!DateComparator.isAfter(date, record.range.end)) {
                        resultNodes.add(new PeriodStatusResult(targetIsPredict ? Status.PredictPeriod : Status.Menstruation,
                                -CalendarDateUtils.daysBetween(targetPeriodStart, date)));
                    }
                }

                if (DateComparator.isBefore(date, targetPeriodStart)) {
                    //添加预测易孕期
                    CalendarDate fertileStart = targetPeriodStart.minusDays(19);
                    CalendarDate fertileEnd = targetPeriodStart.minusDays(10);
                    //是否在易孕期中
                    if (DateComparator.isBefore(date, fertileStart)) {
                        //在当前易孕期前

                        Status status = Status.FertilePeriod;
                        // Before the window the value is the negated count to the window start,
                        // still labelled FertilePeriod.
                        int diff = -CalendarDateUtils.daysBetween(fertileStart, date);
                        resultNodes.add(new PeriodStatusResult(status, diff));
                        break;

                    } else if (isInRange(fertileStart, date, fertileEnd)) {
                        //在当前易孕期内
                        int interval = record.next != null ?
                                CalendarDateUtils.daysBetween(date, record.next.range.end)
                                : (normalCycleLength - Math.abs(CalendarDateUtils.daysBetween(date, targetPeriodEnd)) % normalCycleLength);


                        // plus drops to 0 when the date is one day from the record end, which
                        // shortens the in-window count by one.
                        int plus = 1;
                        if (CalendarDateUtils.daysBetween(date, record.range.end) == 1) {
                            plus = 0;
                        }

                        // The in-window count is capped by interval, measured to the next record's
                        // end when one is linked, or otherwise from the projected end reduced
                        // modulo the cycle length.
                        int days = Math.min((CalendarDateUtils.daysBetween(date, fertileStart)
                                + plus), interval);
                        Status status = Status.FertilePeriod;
                        resultNodes.add(new PeriodStatusResult(status, days));
                        break;

                    } else {
                        //在当前易孕期后，下一个周期前
                        Status status = Status.PredictPeriod;
                        // Between the window and the next period the value is the negated count to
                        // the period start.
                        int diff = -CalendarDateUtils.daysBetween(targetPeriodStart, date);
                        resultNodes.add(new PeriodStatusResult(status, diff));
                        break;
                    }
                } else {
                    // The date is on or after the target start, so the window is taken from the
                    // following cycle, shifted by one cycle length.
                    targetPeriodStart = targetPeriodStart.plusDays(normalCycleLength);
                    CalendarDate fertileStart = targetPeriodStart.minusDays(19);
                    CalendarDate fertileEnd = targetPeriodStart.minusDays(10);
                    //是否在易孕期中
                    if (DateComparator.isBefore(date, fertileStart)) {
                        //在当前易孕期前
                        Status status = Status.FertilePeriod;
                        int diff = -CalendarDateUtils.daysBetween(fertileStart, date);
                        resultNodes.add(new PeriodStatusResult(status, diff));
                        break;

                    } else if (isInRange(fertileStart, date, fertileEnd)) {
                        //在当前易孕期内
                        int interval = CalendarDateUtils.daysBetween(date, targetPeriodEnd);
                        // interval is measured to targetPeriodEnd, which is not moved along with
                        // the shifted start.
                        int days = Math.min((CalendarDateUtils.daysBetween(date, fertileStart) + 1), interval);

                        Status status = Status.FertilePeriod;
                        resultNodes.add(new PeriodStatusResult(status, days));
                        break;

                    } else {
                        //在当前易孕期后，下一个周期前
                        Status status = Status.PredictPeriod;
                        int diff = -CalendarDateUtils.daysBetween(targetPeriodStart, date);
                        resultNodes.add(new PeriodStatusResult(status, diff));
                        break;
                    }
                }
            }
        }
        // Candidates may carry positive day numbers or negative countdowns; the first entry after
        // ranking is returned.
        sortResults(resultNodes);
        if (resultNodes.isEmpty()) {
            return null;
        } else {
            return resultNodes.get(0);
        }
    }

    /**
     * Tie-break rank for the comparators: period states (-1) rank above fertile and ovulation
     * (-2), and every other status (-3) ranks last.
     */
    public final int statusCode(Status status) {
        int code = -1;
        switch (status) {
            case Menstruation:
            case PredictPeriod:
                code = -1;
                break;
            case FertilePeriod:
            case Ovulation:
                code = -2;
                break;
            default:
                code = -3;
                break;
        }
        return code;
    }

    /**
     * Only applies to a record with no next link; the date must fall inside its recorded range.
     */
    public final boolean addIfInPeriod(List<PeriodStatusResult> resultNodes, MenstruationRecord record, CalendarDate date) {
        if (record.next == null && isInRange(record.range.start, date, record.range.end)) {
            LogUtil.d("是在经期范围内...");
            int days = CalendarDateUtils.daysBetween(date, record.range.start) + 1;
            resultNodes.add(new PeriodStatusResult(Status.Menstruation, days));
            return true;
        }
        return false;
    }

    /**
     * Always adds exactly one result and returns true. Bands by the count from the start: 0 or
     * less gives a period day (absolute value + 1); 10 to 19 is fertile and reads
     * record.fertilePeriod, which must be set; below 10 gives Menstruation with the negated count;
     * above 19 gives a fertile countdown, so a count of 22 gives -3.
     */
    public final boolean addStatusFromRecord(List<PeriodStatusResult> resultNodes, MenstruationRecord record, CalendarDate date) {
        int days = CalendarDateUtils.daysBetween(record.range.start, date);
        if (days <= 0) {
            Status status = DateComparator.isAfter(date, CalendarDateUtils.today()) ?
                    Status.PredictPeriod : Status.Menstruation;
            resultNodes.add(new PeriodStatusResult(status, Math.abs(days) + 1));
            return true;
        } else if (days >= 10 && days <= 19) {
            LogUtil.d("是在易孕期范围内...");
            resultNodes.add(new PeriodStatusResult(Status.FertilePeriod,
                    CalendarDateUtils.daysBetween(date, record.fertilePeriod.start) + 1));
            return true;
        } else if (days < 10) {
            resultNodes.add(new PeriodStatusResult(Status.Menstruation, -days));
            return true;
        } else {
            resultNodes.add(new PeriodStatusResult(Status.FertilePeriod, -(days - 19)));
            return true;
        }
    }

    /**
     * 判断一个日期是否在两个日期之间
     *
     * @param startDate  起始日期
     * @param date       判断日期
     * @param finishDate 结束日期
     */
    public boolean isInRange(CalendarDate startDate, CalendarDate date, CalendarDate finishDate) {
        return physiologicalCompare.isBetween(startDate, date, finishDate);
    }

    public boolean isEmpty() {
        return records.isEmpty();
    }

    /**
     * Each query hands the helper a new copy of the list, so changes made during the query do not
     * affect it.
     */
    public boolean isFertileDay(CalendarDate date) {
        return physiologicalCompare
                .isFertileDay(date, copyRecords());
    }

    public boolean isFertileWindow(CalendarDate date) {
        return physiologicalCompare
                .isFertileDay(date, copyRecords());
    }

    public boolean isPeriodDay(CalendarDate date) {
        return physiologicalCompare
                .isDuringPeriod(date, copyRecords());
    }

    public boolean isOvulationDay(CalendarDate date) {
        return physiologicalCompare
                .isOvulation(date, copyRecords());
    }

    public boolean isPredictPeriodDay(CalendarDate date) {
        return physiologicalCompare
                .isPredictPeriod(date, copyRecords());
    }

    public boolean isNearRecordedPeriod(CalendarDate date) {
        return physiologicalCompare
                .isOvulation(date, copyRecords());
    }

    public boolean isNearPredictedPeriod(CalendarDate date) {
        return physiologicalCompare
                .isPredictPeriod(date, copyRecords());
    }

    /**
     * Makes no storage call; it only passes the live list to linkRecords. updatePeriodEnd does not
     * call it.
     */
    public final void persist() {
        physiologicalCompare.linkRecords(records);
    }

    /**
     * The argument's elements are copied in, so later adding to or removing from that list does
     * not reach the manager, though the record objects are shared.
     */
    public void replaceRecords(List<MenstruationRecord> records) {
        this.records.clear();
        this.records.addAll(records);
        persist();
    }

    /**
     * 删除指定日期的数据
     */
    public void removeDate(CalendarDate date) {
        // Null date or empty list leaves the data unchanged and skips persist.
        if (date == null || records == null || records.isEmpty()) {
            return;
        }

        // Only the first matching record is changed, and the loop breaks at once, which also keeps
        // removal during iteration from skipping an element.
        for (int i = 0; i < records.size(); i++) {
            MenstruationRecord record = records.get(i);
            if (record.range.end.equals(date)) {
                // 如果是最后一天
                if (record.range.start.equals(record.range.end)) {
                    // 只剩一天
                    records.remove(record);
                } else {
                    // 不只一天，减一天
                    record.range.end = record.range.end.minusDays(1);
                }
                break;
            } else if (isInRange(record.range.start, date, record.range.end)) {
                if (record.range.start.equals(date)) {
                    // 是第一天
                    records.remove(record);
                } else {
                    // 不是第一天，结束日期等于当前选择日期
                    record.range.end = date;
                }
                break;
            }
        }
        persist();
    }

    /**
     * Puts positive day numbers before negative ones, then smaller absolute values first; equal
     * values go to the higher statusCode, and a tie never returns 0.
     */
    public final Comparator distanceComparator = new Comparator<PeriodStatusResult>() {
        @Override
        public int compare(PeriodStatusResult lhs, PeriodStatusResult rhs) {
            if (lhs.getDiffDays() < 0 && rhs.getDiffDays() > 0) {
                return 1;
            } else if (lhs.getDiffDays() > 0 && rhs.getDiffDays() < 0) {
                return -1;
            }

            int code = Math.abs(lhs.getDiffDays()) - Math.abs(rhs.getDiffDays());
            if (code == 0) {
                if (statusCode(lhs.getStatus()) > statusCode(rhs.getStatus())) {
                    return -1;
                } else {
                    return 1;
                }
            }
            return code;
        }
    };

    /**
     * Smaller absolute value first; at equal absolute values positive comes before negative, then
     * the higher statusCode.
     */
    public final Comparator reverseDistanceComparator = new Comparator<PeriodStatusResult>() {
        @Override
        public int compare(PeriodStatusResult lhs, PeriodStatusResult rhs) {
            int code = Math.abs(lhs.getDiffDays()) - Math.abs(rhs.getDiffDays());
            if (code == 0) {
                if (lhs.getDiffDays() < 0 && rhs.getDiffDays() > 0) {
                    return 1;
                } else if (lhs.getDiffDays() > 0 && rhs.getDiffDays() < 0) {
                    return -1;
                }
                if (statusCode(lhs.getStatus()) > statusCode(rhs.getStatus())) {
                    return -1;
                } else {
                    return 1;
                }
            }
            return code;
        }
    };

    /**
     * Example: {+3, -1} has both signs, so reverseDistanceComparator puts -1 first (1 is below 3);
     * distanceComparator would have put +3 first. Zero counts set neither flag.
     */
    public final void sortResults(List<PeriodStatusResult> resultNodes) {
        if (resultNodes == null) {
            return;
        }

        boolean hasNegative = false;
        boolean hasPositive = false;

        for (PeriodStatusResult node : resultNodes) {
            if (node.getDiffDays() < 0) {
                hasNegative = true;
            } else if (node.getDiffDays() > 0) {
                hasPositive = true;
            }

            if (hasNegative && hasPositive) {
                break;
            }
        }

        if (hasNegative && hasPositive) {
            Collections.sort(resultNodes, reverseDistanceComparator);
        } else {
            Collections.sort(resultNodes, distanceComparator);
        }
    }

    /**
     * Sets the end of the first record containing the date; with no match nothing changes.
     */
    public void updatePeriodEnd(CalendarDate date) {
        for (MenstruationRecord record : records) {
            if (isInRange(record.range.start, date, record.range.end)) {
                record.range.end = date;
                return;
            }
        }
    }

}
