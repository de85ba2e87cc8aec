/*
 * Describes an evenly spaced index range by its start, end and step, and maps an index to its slot
 * number through indexOf.
 */
package com.valvivia.zmoofit.sdk.bean;

public class LongsitRemindParameter {

    public int startIndex;
    public int endIndex;
    public int space;

    public LongsitRemindParameter(int startIndex, int endIndex, int space) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.space = space;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int indexOf(int index) {
        // Integer division: with start 60 and space 30, index 150 gives 3 and 75 gives 0; endIndex
        // is not checked, and space 0 throws ArithmeticException.
        return (index - startIndex) / space;
    }

    public int getSpace() {
        return space;
    }

    public int getStartIndex() {
        return startIndex;
    }

    @Override
    public String toString() {
        return "SmartClockParameter{" +
                "startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                ", space=" + space +
                '}';
    }
}
