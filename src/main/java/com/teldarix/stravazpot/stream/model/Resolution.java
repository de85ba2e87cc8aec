/*
 * Lists three resolution levels; toString returns the lowercase text in value, and getAll builds a
 * new array on every call.
 */
package com.teldarix.stravazpot.stream.model;

public enum Resolution {
    LOW("low"), MEDIUM("medium"), HIGH("high");

    public String value;

    private Resolution(String value) {
        this.value = value;
    }

    public static Resolution[] getAll() {
        return new Resolution[]{LOW, MEDIUM, HIGH};
    }

    public String toString() {
        return value;
    }
}
