/*
 * Represents a date range by its start and end CalendarDate, compares ranges by value, and derives
 * new ranges from another node or from a MenstruationRecord's start date.
 */
package com.veldetra.calendar.custom.physiological.data;

import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.MenstruationRecord;

import java.io.Serializable;
import java.util.Objects;


public class Node implements Serializable {

    public CalendarDate start;
    public CalendarDate end;

    public Node() {
    }

    public static Node shiftRange(Node node) {
        // For a node starting on the 30th, this gives the 11th through the 20th.
        return new Node(node.start.minusDays(19), node.start.minusDays(10));
    }

    public static Node fromRecord(MenstruationRecord record, int dayOfStart, int dayOfEnd) {
        // dayOfStart is 1-based: dayOfStart 1 with dayOfEnd 5 yields the record's first day
        // through five days later.
        return new Node(record.range.start.plusDays(-1 + dayOfStart),
                record.range.start.plusDays(-1 + dayOfStart + dayOfEnd));
    }

    public Node(CalendarDate start, CalendarDate end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Node node = (Node) o;
        // Null ends match only null ends, and hashCode hashes the same two fields so the two
        // methods stay consistent.
        return Objects.equals(start, node.start) && Objects.equals(end, node.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }

    @Override
    public String toString() {
        return "Node{" +
                "start=" + start +
                ", end=" + end +
                '}';
    }
}
