/*
 * Holds an integer type and an integer count for an exercise entry, both 0 until set, and prints
 * them through toString.
 */
package com.veldetra.sdk.bean;

public class ExerciseData {
    private int type;
    private int count;

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ExerciseData{" +
                "type=" + type +
                ", count=" + count +
                '}';
    }
}
