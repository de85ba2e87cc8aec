/*
 * Plain settings holder for a low-battery reminder: an on/off flag, a battery threshold, a
 * reminder count and a cycle, each read and written through its own getter and setter with no
 * checks.
 */
package com.veldetra.sdk.bean;

public class LowBatteryRemind {
    /**
     * 是否开启低电量提醒
     */
    private boolean  isOpen;

    /**
     * 提醒电量阀值
     */
    private int battery;

    /**
     * 提醒次数
     */
    private int count;

    /**
     * 提醒频率
     */
    private int cycle;

    public int getBattery() {
        return battery;
    }

    public int getCount() {
        return count;
    }

    public int getCycle() {
        return cycle;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    /**
     * The setter is named setOpen while the field is isOpen, so bean tools see the property as
     * "open".
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public String toString() {
        return "LowBatteryRemind{" +
                "isOpen=" + isOpen +
                ", battery=" + battery +
                ", count=" + count +
                ", cycle=" + cycle +
                '}';
    }
}
