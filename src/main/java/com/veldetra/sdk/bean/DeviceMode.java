package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * Device mode switch: the mode type and whether it is on.
 */
public class DeviceMode implements Serializable {

    private int type;
    private boolean open;

    public int getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DeviceMode{" +
                "type=" + type +
                ", open=" + open +
                '}';
    }
}
