/*
 * Holds a custom LED pattern: a list of LedColor values, an on-time, a flash interval and a list
 * of LedStatusEnum values. Both lists start empty and are returned live by their getters. The
 * setters store whatever list is given, null included, with no length check between colors and
 * statuses.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedStatusEnum;

import java.util.ArrayList;
import java.util.List;

public class LedCustomSetting {

    /**
     * 灯的颜色设置
     */
    private List<LedColor> ledColors = new ArrayList<>();

    /**
     * 每个灯亮时间
     */
    private int time;

    /**
     * LED闪烁间隔时间
     */
    private int shotInterval;

    /**
     * led点亮方式设置
     */
    private List<LedStatusEnum> ledStatusEnums = new ArrayList<>();

    public List<LedColor> getLedColors() {
        return ledColors;
    }

    public List<LedStatusEnum> getLedStatusEnums() {
        return ledStatusEnums;
    }

    public int getShotInterval() {
        return shotInterval;
    }

    public int getTime() {
        return time;
    }

    public void setLedColors(List<LedColor> ledColors) {
        this.ledColors = ledColors;
    }

    public void setLedStatusEnums(List<LedStatusEnum> ledStatusEnums) {
        this.ledStatusEnums = ledStatusEnums;
    }

    public void setShotInterval(int shotInterval) {
        this.shotInterval = shotInterval;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // A list set to null prints as null here rather than failing, since string concatenation
        // handles null.
        return "LedCustomSetting{" +
                "ledColors=" + ledColors +
                ", time=" + time +
                ", shotInterval=" + shotInterval +
                ", ledStatusEnums=" + ledStatusEnums +
                '}';
    }

}
