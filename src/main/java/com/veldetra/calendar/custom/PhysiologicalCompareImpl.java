/*
 * Decides for a calendar date whether it falls in a recorded period, a predicted period, the
 * fertile window or on ovulation, working from a list of MenstruationRecord entries and the cycle
 * and period lengths held by the PhysiologicalAdapter. linkRecords sorts that list, merges records
 * lying close together and sets each record's previous and next links, which isCycleUsable and
 * checkLastCycle then read. isFertileDay and isOvulation sort the caller's list in place and pick
 * each record to test. They gate it with isCycleUsable, then count days from its start, folded
 * onto the cycle length.
 */
package com.veldetra.calendar.custom;

import com.veldetra.calendar.custom.imp.PhysiologicalCompare;
import com.veldetra.calendar.custom.physiological.data.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PhysiologicalCompareImpl implements PhysiologicalCompare {
    /**
     * Sorts by the day difference between the two start dates, breaking ties on the end dates.
     * getFirstRecord and getLastRecord take the two ends of a list sorted this way.
     */
    public static final Comparator RECORD_ORDER = new Comparator<MenstruationRecord>() {
        @Override
        public int compare(MenstruationRecord menstruationRecord, MenstruationRecord menstruationRecord2) {
            int daysBetweenCalendars = CalendarDateUtils.daysBetweenCalendars(menstruationRecord.range.start.toCalendar(), menstruationRecord2.range.start.toCalendar());
            if (daysBetweenCalendars != 0) {
                return daysBetweenCalendars;
            }
            return CalendarDateUtils.daysBetweenCalendars(menstruationRecord.range.end.toCalendar(), menstruationRecord2.range.end.toCalendar());
        }
    };
    /**
     * The cycle and period lengths are read from here on every call, so a changed length takes
     * effect on the next check.
     */
    public PhysiologicalAdapter adapter;

    public PhysiologicalCompareImpl(PhysiologicalAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns false unless isCycleUsable accepts the date, then tests the offset
     * daysBetween(start, date). A positive offset counts when it is 10 to 19, is not 14 and does
     * not exceed the cycle length. With cycle 28, offsets 10 and 19 are fertile while 14 and 20
     * are not.
     */
    public final boolean isFertileWindow(MenstruationRecord menstruationRecord, MenstruationRecord nextRecord, CalendarDate calendarDate) {
        boolean usable = isCycleUsable(menstruationRecord, nextRecord, calendarDate);
        if (!usable) {
            return false;
        }
        int daysBetween = CalendarDateUtils.daysBetween(menstruationRecord.range.start, calendarDate);
        if (daysBetween > 0) {
            return daysBetween <= adapter.getCycleLength() ? (daysBetween >= 10) && (daysBetween != 14) && (daysBetween <= 19) : false;
        }
        // Non-positive offsets are folded onto the cycle. With cycle 28 the window is remainder 9
        // to 18 except 14, so an offset of -40 gives 40 % 28 = 12 and counts as fertile.
        daysBetween = Math.abs(daysBetween);
        if (daysBetween < adapter.getCycleLength()) {
            return (daysBetween <= adapter.getCycleLength() - 10) && daysBetween >= (adapter.getCycleLength() - 19) && daysBetween != (adapter.getCycleLength() - 14) ? true : false;
        }
        // The cycle length has to be positive: with zero, the remainder throws
        // ArithmeticException.
        return (daysBetween % adapter.getCycleLength()) <= adapter.getCycleLength() - 10 && (daysBetween % adapter.getCycleLength()) >= (adapter.getCycleLength() - 19) && (daysBetween % adapter.getCycleLength()) != (adapter.getCycleLength() - 14) ? true : false;
    }

    /**
     * Returns the list's first element, without comparing the date to any record. Gives null for
     * an empty list or when monthsBetween(today, date) is 3 or more.
     */
    public final MenstruationRecord findCurrentRecord(CalendarDate calendarDate, List list) {
        MenstruationRecord firstRecord = getFirstRecord(list);
        if (firstRecord == null) {
            return null;
        }
        return CalendarDateUtils.monthsBetween(CalendarDateUtils.today(), calendarDate) >= 3 ? null : firstRecord;
    }

    /**
     * With no next link this returns true. Otherwise it steps from the record start in whole
     * cycles and keeps the last step whose monthsBetween from the start stays under 3. It accepts
     * the date only if the date lies before that step or in the same month as it.
     */
    public boolean checkLastCycle(MenstruationRecord menstruationRecord, int daysFromStart, CalendarDate calendarDate) {
        if (menstruationRecord.next == null) {
            if (CalendarDateUtils.monthsBetween(menstruationRecord.range.start, calendarDate) < 2) {
                return true;
            }
            CalendarDate projectedEnd = menstruationRecord.range.end;
            while (DateComparator.isBefore(projectedEnd, calendarDate)) {
                projectedEnd = projectedEnd.plusDays(adapter.getCycleLength());
            }
            CalendarDateUtils.monthsBetween(CalendarDateUtils.today(), projectedEnd);
            return true;
        } else {
            CalendarDate cycleStart = menstruationRecord.range.start;
            while (CalendarDateUtils.monthsBetween(menstruationRecord.range.start, cycleStart) <= 3) {
                CalendarDate nextCycleStart = cycleStart.plusDays(adapter.getCycleLength());
                if (CalendarDateUtils.monthsBetween(menstruationRecord.range.start, nextCycleStart) >= 3) {
                    break;
                }
                cycleStart = nextCycleStart;
            }
            return DateComparator.isBefore(calendarDate, cycleStart) || CalendarDateUtils.isSameMonth(cycleStart, calendarDate);
        }
    }

    /**
     * Uses the same gate and offset folding as isFertileWindow, but only one day matches: offset
     * 14 when positive, else a folded value equal to cycle minus 14. With cycle 28, offsets 14,
     * -14 and -42 (42 % 28 = 14) match; 0 and -28 do not.
     */
    public final boolean isOvulationOf(MenstruationRecord menstruationRecord, MenstruationRecord nextRecord, CalendarDate calendarDate) {
        boolean usable = isCycleUsable(menstruationRecord, nextRecord, calendarDate);
        if (!usable) {
            return false;
        }
        int daysBetween = CalendarDateUtils.daysBetween(menstruationRecord.range.start, calendarDate);
        if (daysBetween > 0) {
            return daysBetween <= adapter.getCycleLength() ? daysBetween == 14 : false;
        }
        daysBetween = Math.abs(daysBetween);
        if (daysBetween < adapter.getCycleLength()) {
            return daysBetween == adapter.getCycleLength() - 14 ? true : false;
        }
        return (daysBetween % adapter.getCycleLength()) == adapter.getCycleLength() - 14 ? true : false;
    }

    /**
     * Takes the last element as the list stands, so the result depends on the list having been
     * sorted; a null list throws NullPointerException from isEmpty.
     */
    public MenstruationRecord getLastRecord(List list) {
        if (list.isEmpty()) {
            return null;
        }
        return (MenstruationRecord) list.get(list.size() - 1);
    }

    public MenstruationRecord getFirstRecord(List list) {
        if (list.isEmpty()) {
            return null;
        }
        return (MenstruationRecord) list.get(0);
    }

    /**
     * Distance is measured to the record's end when the date is after its start, otherwise to its
     * start. Only a strictly smaller distance replaces the best so far, so on a tie the earlier
     * list element wins.
     */
    public MenstruationRecord findNearestRecord(CalendarDate calendarDate, List list) {
        MenstruationRecord menstruationRecord = null;
        if (list == null || list.isEmpty()) {
            return null;
        }
        int minDistance = Integer.MAX_VALUE;
        Iterator it = list.iterator();
        while (true) {
            // menstruationRecord doubles as the best record so far: each pass copies it into
            // nearest, and the else branch restores it when the new element loses.
            MenstruationRecord nearest = menstruationRecord;
            if (!it.hasNext()) {
                return nearest;
            }
            menstruationRecord = (MenstruationRecord) it.next();
            int distance;
            if (DateComparator.isAfter(calendarDate, menstruationRecord.range.start)) {
                distance = Math.abs(CalendarDateUtils.daysBetween(calendarDate, menstruationRecord.range.end));
            } else {
                distance = Math.abs(CalendarDateUtils.daysBetween(calendarDate, menstruationRecord.range.start));
            }
            if (distance < minDistance) {
                nearest = menstruationRecord;
                minDistance = distance;
            } else {
                menstruationRecord = nearest;
            }
        }
    }

    /**
     * Argument order is (start, date, end). A zero difference passes on either side, so both
     * bounds count as inside.
     */
    public boolean isBetween(CalendarDate start, CalendarDate date, CalendarDate end) {
        return CalendarDateUtils.daysBetween(date, start) >= 0 && CalendarDateUtils.daysBetween(end, date) >= 0;
    }

    public final boolean isCycleUsable(MenstruationRecord menstruationRecord, MenstruationRecord nextRecord, CalendarDate calendarDate) {
        // Every path first rejects dates 3 or more months from today.
        int monthsBetween = CalendarDateUtils.monthsBetween(CalendarDateUtils.today(), calendarDate);
        if (monthsBetween >= 3) {
            return false;
        }
        boolean usable = false;
        boolean isAfter;
        int days;
        boolean oneMonthToStart;
        // First record: usable when monthsBetween(date, start) is 1 or less, zero and negative
        // values included; 2 or more is rejected.
        if (menstruationRecord.previous == null) {
            monthsBetween = CalendarDateUtils.monthsBetween(calendarDate, menstruationRecord.range.start);
            if (monthsBetween < 1) {
                return true;
            } else if (monthsBetween == 1) {
                usable = true;
            } else {
                usable = false;
            }
            LogUtil.d("第一个经期是否可用?" + usable);
            return usable;
        } else if (DateComparator.isBefore(calendarDate, menstruationRecord.range.start)) {
            // With no following record, the offset daysBetween(start, date) must be 10 to 19 and
            // the date must be after the previous end, so offsets 9 and 20 are refused.
            if (nextRecord == null) {
                days = CalendarDateUtils.daysBetween(menstruationRecord.range.start, calendarDate);
                if (days < 10 || days > 19) {
                    LogUtil.d("与下一次经期的间隔时间小于10天 或者大于19天");
                    return false;
                }
                return DateComparator.isAfter(calendarDate, menstruationRecord.previous.range.end);
            }
            // If the record and its predecessor start in the same month, the date is refused when
            // the next record also starts in that month. Otherwise it counts only after the
            // previous end.
            if (CalendarDateUtils.isSameMonth(menstruationRecord.range.start, menstruationRecord.previous.range.start)) {
                if (CalendarDateUtils.isSameMonth(menstruationRecord.range.start, nextRecord.range.start)) {
                    return false;
                }
                if (DateComparator.isAfter(calendarDate, menstruationRecord.previous.range.end)) {
                    return true;
                }
                return false;
            } else if (CalendarDateUtils.daysBetween(calendarDate, menstruationRecord.previous.range.end) > 0) {
                return true;
            } else {
                // Remaining case: the date counts only if it is exactly one month before the
                // start, not before the previous end, and the two starts differ by more than 14
                // days.
                if (CalendarDateUtils.monthsBetween(calendarDate, menstruationRecord.range.start) == 1) {
                    oneMonthToStart = true;
                } else {
                    oneMonthToStart = false;
                }
                if (oneMonthToStart && DateComparator.isBefore(calendarDate, menstruationRecord.previous.range.end)) {
                    return false;
                }
                days = CalendarDateUtils.daysBetween(menstruationRecord.range.start, menstruationRecord.previous.range.start);
                if (oneMonthToStart && days > 14) {
                    usable = true;
                }
                LogUtil.d("非第一个经期是否可用?" + usable);
                return usable;
            }
        } else if (menstruationRecord.next == null) {
            isAfter = DateComparator.isAfter(calendarDate, menstruationRecord.range.end);
            LogUtil.d("最后一个经期是否可用?" + isAfter);
            return isAfter;
        } else if (!DateComparator.isAfter(calendarDate, menstruationRecord.range.end)) {
            return false;
        } else {
            // Each check below rejects the date: next starts in the same month, fewer than 14 days
            // between the two starts, offset from the next start outside 10 to 19, or a date
            // before the previous end. nextRecord must be non-null here.
            if (CalendarDateUtils.isSameMonth(menstruationRecord.range.start, nextRecord.range.start)) {
                return false;
            }
            if (CalendarDateUtils.daysBetween(nextRecord.range.start, menstruationRecord.range.start) < 14) {
                LogUtil.d("上一次跟下一次间隔时间超过14天,不可用");
                return false;
            }
            int daysBetween = CalendarDateUtils.daysBetween(nextRecord.range.start, calendarDate);
            if (daysBetween < 10 || daysBetween > 19) {
                LogUtil.d("与下一次经期的间隔时间小于10天 或者大于19天");
                return false;
            }
            if (DateComparator.isBefore(calendarDate, menstruationRecord.previous.range.end)) {
                return false;
            }
            isAfter = DateComparator.isAfter(calendarDate, menstruationRecord.range.end);
            if (isAfter) {
                LogUtil.d(calendarDate + "可用");
                return true;
            }
            return isAfter;
        }
    }

    /**
     * Sorts the caller's list in place, then walks it in order; the first record whose fertile
     * window covers the date ends the walk with true.
     */
    public boolean isFertileDay(CalendarDate calendarDate, List list) {
        boolean fertile = false;
        if (list == null || list.isEmpty()) {
            return false;
        }
        Collections.sort(list, RECORD_ORDER);
        MenstruationRecord findCurrentRecord = findCurrentRecord(calendarDate, list);
        MenstruationRecord lastRecord = getLastRecord(list);
        if (findCurrentRecord == null) {
            return false;
        }
        int size = list.size();
        int i = 0;
        while (i < size) {
            MenstruationRecord menstruationRecord = (MenstruationRecord) list.get(i);
            // A record is skipped only when it is not equal to the last record and the date is
            // after its end.
            if (!(menstruationRecord.equals(lastRecord) || !DateComparator.isAfter(calendarDate, menstruationRecord.range.end))) {
                i++;
            } else if (i == size - 1 && !checkLastCycle(menstruationRecord, CalendarDateUtils.daysBetween(menstruationRecord.range.start, calendarDate), calendarDate)) {
                break;
            } else {
                MenstruationRecord nextRecord;
                if (i == size - 1) {
                    nextRecord = null;
                } else {
                    nextRecord = (MenstruationRecord) list.get(i + 1);
                }
                boolean isFertileWindow = isFertileWindow(menstruationRecord, nextRecord, calendarDate);
                i++;
                fertile = isFertileWindow;
                if (isFertileWindow) {
                    break;
                }
            }
        }
        return fertile;
    }

    @Override
    public boolean isDuringPeriod(CalendarDate calendarDate, List list) {
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                MenstruationRecord menstruationRecord = (MenstruationRecord) it.next();
                if (isBetween(menstruationRecord.range.start, calendarDate, menstruationRecord.range.end)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Besides lying in a record's range, the date must equal today and the record must end after
     * it. A period whose end date is today therefore gives false on that day.
     */
    public boolean isMenstruatingToday(CalendarDate today, List list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MenstruationRecord menstruationRecord = (MenstruationRecord) it.next();
            if (isBetween(menstruationRecord.range.start, today, menstruationRecord.range.end) && today.equals(CalendarDateUtils.today()) && DateComparator.isAfter(menstruationRecord.range.end, today)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPeriodDistant(CalendarDate calendarDate, List list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        MenstruationRecord findNearestRecord = findNearestRecord(calendarDate, list);
        if (DateComparator.isAfter(calendarDate, findNearestRecord.range.start)) {
            return CalendarDateUtils.daysBetween(calendarDate, findNearestRecord.range.end) > 5;
        } else {
            CalendarDateUtils.daysBetween(findNearestRecord.range.start, calendarDate);
            return true;
        }
    }

    @Override
    public boolean isOvulation(CalendarDate calendarDate, List list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        Collections.sort(list, RECORD_ORDER);
        MenstruationRecord findCurrentRecord = findCurrentRecord(calendarDate, list);
        MenstruationRecord lastRecord;
        if (findCurrentRecord == null) {
            return false;
        }
        lastRecord = getLastRecord(list);
        int size = list.size();
        int i = 0;
        while (i < size) {
            MenstruationRecord menstruationRecord = (MenstruationRecord) list.get(i);
            if (menstruationRecord.equals(lastRecord) || !DateComparator.isAfter(calendarDate, menstruationRecord.range.end)) {
                if (i == size - 1 && !checkLastCycle(menstruationRecord, CalendarDateUtils.daysBetween(menstruationRecord.range.start, calendarDate), calendarDate)) {
                    return false;
                }
                MenstruationRecord nextRecord;
                if (i == size - 1) {
                    nextRecord = null;
                } else {
                    nextRecord = (MenstruationRecord) list.get(i + 1);
                }
                boolean isOvulationOf = isOvulationOf(menstruationRecord, nextRecord, calendarDate);
                if (isOvulationOf) {
                    return isOvulationOf;
                }
            }
            i++;
        }
        return false;
    }

    @Override
    public boolean isPredictPeriod(CalendarDate date, List list) {
        if (list != null && !list.isEmpty()) {
            // The list is not sorted here, so the last element is taken in whatever order the
            // caller left, such as the order linkRecords produces.
            MenstruationRecord lastRecord = getLastRecord(list);
            if (lastRecord == null) {
                return false;
            }
            if (CalendarDateUtils.monthsBetween(CalendarDateUtils.today(), date) >= 3) {
                return false;
            }
            int daysBetween = CalendarDateUtils.daysBetween(lastRecord.range.start, date);
            int cycle = adapter.getCycleLength();
            // The offset daysBetween(start, date) must be minus one cycle or lower, and its
            // magnitude modulo the cycle under the period length. With cycle 28 and period 5,
            // offset -30 gives 2 and is true, -33 gives 5 and is false, and -20 is refused here.
            if (daysBetween > -cycle) {
                return false;
            }
            daysBetween = Math.abs(daysBetween);
            if (daysBetween >= cycle && (daysBetween % cycle) < adapter.getPeriodLength()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void linkRecords(List list) {
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, RECORD_ORDER);
            ArrayList merged = new ArrayList();
            merged.addAll(list);
            int size = list.size();
            int cycle = adapter.getCycleLength();
            int period = adapter.getPeriodLength();
            // Merge a record into the following one when they are at most 5 days apart
            for (int i = 0; i < size; i++) {
                MenstruationRecord menstruationRecord = (MenstruationRecord) list.get(i);
                if (i != size - 1) {
                    MenstruationRecord menstruationRecord2 = (MenstruationRecord) list.get(i + 1);
                    // A difference of 5 or less, negative ones for overlaps included, moves the
                    // current start onto the following record and drops the current one. The
                    // following record is then compared with its own successor, so a run of close
                    // records collapses into its last element, keeping the first start.
                    if (CalendarDateUtils.daysBetween(menstruationRecord2.range.start, menstruationRecord.range.end) <= 5) {
                        menstruationRecord2.range.start = menstruationRecord.range.start;
                        merged.remove(menstruationRecord);
                    }
                }
            }
            // Links are set between surviving records only: the first gets no previous and the
            // last no next.
            for (int i = 0; i < merged.size(); i++) {
                MenstruationRecord record = (MenstruationRecord) merged.get(i);
                if (i == 0) {
                    record.previous = null;
                } else {
                    record.previous = (MenstruationRecord) merged.get(i - 1);
                }
                if (i == merged.size() - 1) {
                    record.next = null;
                } else {
                    record.next = (MenstruationRecord) merged.get(i + 1);
                }
                if (record.previous == null) {
                    if (record.next == null) {
                        record.fertilePeriod = Node.shiftRange(record.range);
                        record.predictPeriod = Node.fromRecord(record, cycle, period);
                    } else {
                        record.fertilePeriod = Node.shiftRange(record.range);
                        record.predictPeriod = Node.fromRecord(record, cycle, period);
                    }
                } else if (record.next == null) {
                    record.fertilePeriod = Node.shiftRange(record.range);
                    record.predictPeriod = Node.fromRecord(record, cycle, period);
                } else {
                    record.fertilePeriod = Node.shiftRange(record.range);
                    record.predictPeriod = Node.fromRecord(record, cycle, period);
                }
            }
            list.clear();
            list.addAll(merged);
        }
    }
}
