package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.SingleMeasureEnum;

import java.io.Serializable;

/**
 * Starts or stops one measurement of the given kind.
 */
public class SingleMeasure implements Serializable {

    private SingleMeasureEnum type;
    private boolean open;

    public SingleMeasureEnum getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setType(SingleMeasureEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SingleMeasure{" +
                "type=" + type +
                ", open=" + open +
                '}';
    }
}
