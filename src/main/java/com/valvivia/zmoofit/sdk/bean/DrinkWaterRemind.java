/*
 * Holds a drinking-water reminder and converts it to and from the SDK's DrinkReminder.
 * toDrinkReminder sends the period as the cycle, along with the open flag and the start and end
 * times. The DrinkReminder constructor reads the same values back, with the period raised to at
 * least 30. count and currentCups take no part in either conversion and stay 0 when built from a
 * DrinkReminder.
 */
package com.valvivia.zmoofit.sdk.bean;

import com.veldetra.sdk.bean.DrinkReminder;

public class DrinkWaterRemind {
    public boolean isOpen;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int count;
    public int period;
    public int currentCups;

    /**
     * Leaves every field at 0 or false, including a period of 0 that the DrinkReminder constructor
     * would never produce.
     */
    public DrinkWaterRemind() {
    }

    /**
     * A period below 30 is sent as it is, so converting to DrinkReminder and back turns 10 into
     * 30.
     */
    public DrinkReminder toDrinkReminder() {
        DrinkReminder drinkReminder = new DrinkReminder();
        drinkReminder.setCycle(period);
        drinkReminder.setStartHour(startHour);
        drinkReminder.setStartMinute(startMinute);
        drinkReminder.setOpen(isOpen);
        drinkReminder.setEndMinute(endMinute);
        drinkReminder.setEndHour(endHour);
        return drinkReminder;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentCups() {
        return currentCups;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getPeriod() {
        return period;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentCups(int currentCups) {
        this.currentCups = currentCups;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    @Override
    public String toString() {
        return "DrinkWaterRemind{" +
                "isOpen=" + isOpen +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", count=" + count +
                ", period=" + period +
                ", currentCups=" + currentCups +
                '}';
    }

    public DrinkWaterRemind(DrinkReminder drinkReminder) {
        // Clamps the cycle from below: 15 becomes 30, while 45 stays 45.
        this.period = Math.max(30, drinkReminder.getCycle());
        this.startHour = drinkReminder.getStartHour();
        this.startMinute = drinkReminder.getStartMinute();
        this.isOpen = drinkReminder.isOpen();
        this.endHour = drinkReminder.getEndHour();
        this.endMinute = drinkReminder.getEndMinute();
    }
}
