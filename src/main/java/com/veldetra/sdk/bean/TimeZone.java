package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * Watch time zone: 0 to 12 east of UTC, 13 and up west of it (12 + hours).
 */
public class TimeZone implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "TimeZone{" +
                "type=" + type +
                '}';
    }
}
