/*
 * Holds one serializable laser-usage setting: a schedule type, an enabled flag, an optional cache
 * of usage items and a 1-based calendar date. Items come from the cache when it is filled, or else
 * from one of three fixed daily schedules chosen by type. Either way, applyStatus marks each item
 * finished (1), in progress (2) or not available (3) against the current clock before the list is
 * returned. A cached list is returned as the same object, so each call's status changes are
 * visible to anything else holding it.
 */
package com.valvivia.zmoofit.component.laser;

import com.valvivia.zmoofit.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LocalLaserSetting implements Serializable {
    public boolean enabled;
    public int type;
    public List<LaserUsageItem> cachedItems;
    public int year;
    public int month;
    public int day;

    /**
     * The date fields start as today, with the month converted to 1..12.
     */
    public LocalLaserSetting(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
        this.cachedItems = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        this.year = currentDate.get(Calendar.YEAR);
        this.month = currentDate.get(Calendar.MONTH) + 1;
        this.day = currentDate.get(Calendar.DATE);

    }

    public LocalLaserSetting() {
        this.type = 0;
        this.enabled = false;
        this.cachedItems = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        this.year = currentDate.get(Calendar.YEAR);
        this.month = currentDate.get(Calendar.MONTH) + 1;
        this.day = currentDate.get(Calendar.DATE);

    }

    /**
     * create usage items for specified type
     *
     * @param type
     */
    public List<LaserUsageItem> createUsageItems(int type) {
        // Each entry starts with its start minute of the day and its duration; 480 is 08:00. A
        // type other than 0, 1 or 2 yields an empty list. The result is not stored in cachedItems.
        List<LaserUsageItem> items = new ArrayList<>();
        switch (type) {
            case 0:
                items.add(new LaserUsageItem(480, 12, 1));
                items.add(new LaserUsageItem(555, 24, 1));
                items.add(new LaserUsageItem(720, 6, 2));
                items.add(new LaserUsageItem(790, 24, 2));
                items.add(new LaserUsageItem(1170, 6, 2));
                items.add(new LaserUsageItem(1260, 6, 2));
                break;
            case 1:

                items.add(new LaserUsageItem(420, 12, 1));
                items.add(new LaserUsageItem(630, 6, 1));
                items.add(new LaserUsageItem(770, 6, 2));
                items.add(new LaserUsageItem(990, 24, 2));
                items.add(new LaserUsageItem(1200, 6, 2));
                items.add(new LaserUsageItem(1290, 6, 2));

                break;
            case 2:
                items.add(new LaserUsageItem(470, 24, 1));
                items.add(new LaserUsageItem(630, 12, 1));
                items.add(new LaserUsageItem(780, 6, 2));
                items.add(new LaserUsageItem(1010, 12, 2));
                items.add(new LaserUsageItem(1170, 6, 2));
                items.add(new LaserUsageItem(1275, 6, 2));
                break;
        }
        applyStatus(items);
        return items;
    }

    public int getType() {
        return this.type;
    }

    /**
     * A null or empty cache falls back to a fresh preset for the stored type; a filled cache has
     * its statuses recomputed in place.
     */
    public List<LaserUsageItem> getItems() {
        if (this.cachedItems == null || this.cachedItems.isEmpty()) {
            return createUsageItems(this.type);
        } else {
            applyStatus(this.cachedItems);
            return this.cachedItems;
        }
    }

    public List<LaserUsageItem> getUsageItems() {
        return getItems();
    }

    public List<LaserUsageItem> getItemsForType(int type) {
        // The cache is used only for the stored type; any other type gets a fresh preset.
        if (this.type == type && !cachedItems.isEmpty()) {
            applyStatus(this.cachedItems);
            return this.cachedItems;
        } else {
            return createUsageItems(type);
        }
    }

    public List<LaserUsageItem> getTypeItems(int type) {
        return getItemsForType(type);
    }

    public final void applyStatus(List<LaserUsageItem> cachedItems) {
        //filter items by date and time
        int currentMinuteAmount;
        Calendar currentDate = Calendar.getInstance();
        int status;

        // The clone keeps the current time of day, so only the calendar day decides this test. A
        // setting date of today compares equal and takes the normal branch, while any later day
        // marks everything 3.
        Calendar settingDate = (Calendar) currentDate.clone();
        settingDate.set(Calendar.YEAR, year);
        settingDate.set(Calendar.MONTH, month - 1);
        settingDate.set(Calendar.DATE, day);
        if (currentDate.getTimeInMillis() < settingDate.getTimeInMillis()) {
            // not any items are available until setting date arrives
            for (LaserUsageItem item : cachedItems) {
                item.setStatus(3);
            }
        } else {
            //current date later or equals to the setting date
            currentMinuteAmount = currentDate.get(Calendar.HOUR_OF_DAY) * 60 + currentDate.get(Calendar.MINUTE);

            for (LaserUsageItem item : cachedItems) {
                //calc status of the use
                if (item.getStartMinute() + item.getDuration() < currentMinuteAmount) {
                    status = 1;
                } else {
                    if (currentMinuteAmount < item.getStartMinute()) {
                        status = 3;

                    } else {
                        if (Math.abs(item.getStartMinute() - currentMinuteAmount) > item.getDuration()) {
                            status = 3;

                        } else {
                            status = 2;
                        }
                    }
                }
                LogUtil.debug("开始时间,", item.getStartMinute() + " 当前时间:", currentMinuteAmount, " 治疗时间:", item.getDuration(), " status:", status);
                // A disabled setting forces 3 after the time checks, so no item shows as finished
                // or in progress.
                if (!isEnabled()) {
                    status = 3;
                }
                item.setStatus(status);
            }
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Stores the reference without copying, so later applyStatus calls change these same item
     * objects.
     */
    public void setItems(List<LaserUsageItem> cachedItems) {
        this.cachedItems = cachedItems;
    }

    public void setUsageItems(List<LaserUsageItem> cachedItems) {
        setItems(cachedItems);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnable(boolean enabled) {
        setEnabled(enabled);
    }
}
