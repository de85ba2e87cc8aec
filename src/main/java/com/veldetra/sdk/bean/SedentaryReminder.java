/*
 * Holds sedentary reminder settings: an on/off flag, a daily start and end time, the reminder
 * period length, a count, and a do-not-disturb start and end time. Four constructors exist: the
 * no-arg one sets defaults itself, the six-argument one passes num 1 with a zero DND window to the
 * full constructor, and the ten-argument one passes num 2 with the given DND window. Getters and
 * setters read and write each field with no range checks.
 */
package com.veldetra.sdk.bean;

public class SedentaryReminder {
    /**
     * 是否开启久坐提醒
     */
    private boolean isOpen;

    /**
     * 开始提醒时间的时
     */
    private int startHour;

    /**
     * 开始提醒时间的分
     */
    private int startMinute;

    /**
     * 结束提醒时间的时
     */
    private int endHour;

    /**
     * 结束提醒时间的分
     */
    private int endMinute;

    /**
     * 提醒时间段时长
     */
    private int time;

    /**
     *提醒次数
     */
    private int num;

    /**
     * 免打扰模式开始时间的时
     */
    private int startDndHour;

    /**
     * 免打扰模式开始时间的分
     */
    private int startDndMinute;

    /**
     * 免打扰模式结束时间的时
     */
    private int endDndHour;

    /**
     * 免打扰模式结束时间的分
     */
    private int endDndMinute;

    /**
     * Defaults give a closed reminder from 10:00 to 22:00 with time 30 and num 1; the DND fields
     * are not assigned here and so stay at 0, making a 00:00 to 00:00 window.
     */
    public SedentaryReminder() {
        isOpen = false;
        startHour = 10;
        startMinute = 0;
        endHour = 22;
        endMinute = 0;
        time = 30;
        num = 1;
    }

    public int getEndDndHour() {
        return endDndHour;
    }

    public int getEndDndMinute() {
        return endDndMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getNum() {
        return num;
    }

    public int getStartDndHour() {
        return startDndHour;
    }

    public int getStartDndMinute() {
        return startDndMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getTime() {
        return time;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setEndDndHour(int endDndHour) {
        this.endDndHour = endDndHour;
    }

    public void setEndDndMinute(int endDndMinute) {
        this.endDndMinute = endDndMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setStartDndHour(int startDndHour) {
        this.startDndHour = startDndHour;
    }

    public void setStartDndMinute(int startDndMinute) {
        this.startDndMinute = startDndMinute;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SedentaryReminder{" +
                "isOpen=" + isOpen +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", time=" + time +
                ", num=" + num +
                ", startDndHour=" + startDndHour +
                ", startDndMinute=" + startDndMinute +
                ", endDndHour=" + endDndHour +
                ", endDndMinute=" + endDndMinute +
                '}';
    }

    /**
     * Chains with num 1 and a DND window of 00:00 to 00:00, so the result matches the no-arg
     * defaults except for the values given.
     */
    public SedentaryReminder(boolean isOpen, int startHour, int startMinute, int endHour, int endMinute, int time) {
        this(isOpen, startHour, startMinute, endHour, endMinute, time, 1, 0,0,0,0);
    }

    /**
     * Chains with num fixed to 2 whenever a DND window is given; for example new
     * SedentaryReminder(true, 9, 0, 18, 0, 60, 12, 0, 14, 0) yields num 2 with DND 12:00 to 14:00.
     */
    public SedentaryReminder(boolean isOpen, int startHour, int startMinute, int endHour, int endMinute, int time, int startDndHour, int startDndMinute, int endDndHour, int endDndMinute) {
        this(isOpen, startHour, startMinute, endHour, endMinute, time, 2, startDndHour, startDndMinute, endDndHour, endDndMinute);
    }

    /**
     * Assigns every field from its argument with no checks, so hours, minutes, time and num are
     * stored as given, even out of range.
     */
    public SedentaryReminder(boolean isOpen, int startHour, int startMinute, int endHour, int endMinute, int time,
                             int num, int startDndHour, int startDndMinute, int endDndHour, int endDndMinute) {
        this.isOpen = isOpen;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.time = time;
        this.num = num;
        this.startDndHour = startDndHour;
        this.startDndMinute = startDndMinute;
        this.endDndHour = endDndHour;
        this.endDndMinute = endDndMinute;
    }
}
