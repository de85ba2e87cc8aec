/*
 * Extends BaseSmartClock with a public count and always starts at type 0 and count 0. The
 * constructor is protected, so only this package and subclasses can create one.
 */
package com.valvivia.zmoofit.sdk.bean;

import java.util.Arrays;

public class RemindClock extends BaseSmartClock {
    public int count;

    @Override
    public String toString() {
        return "RemindClock{" +
                "count=" + count +
                "type=" + type +
                ", id=" + id +
                ", hour=" + hour +
                ", minute=" + minute +
                ", enable=" + enable +
                ", repeatMode=" + Arrays.toString(repeatMode) +
                '}';
    }

    protected RemindClock() {
        super(0);
    }
}
