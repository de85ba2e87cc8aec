/*
 * Lists two series types; toString returns the lowercase text in value, and getAll builds a new
 * array on every call.
 */
package com.teldarix.stravazpot.stream.model;

public enum SeriesType {
    TIME("time"), DISTANCE("distance");

    public String value;

    private SeriesType(String value) {
        this.value = value;
    }

    public static SeriesType[] getAll() {
        return new SeriesType[]{TIME, DISTANCE};
    }

    public String toString() {
        return value;
    }
}
