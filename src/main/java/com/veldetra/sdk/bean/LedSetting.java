/*
 * Holds an LED setting for one LedFunction, BATTERY_HINT by default, with a color list, an on-time
 * and a flash interval. The list and function setters turn null into an empty list or
 * BATTERY_HINT, so neither field is ever null.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedFunction;

import java.util.ArrayList;
import java.util.List;

public class LedSetting {

    private LedFunction ledFunction = LedFunction.BATTERY_HINT;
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

    public List<LedColor> getLedColors() {
        return ledColors;
    }

    public LedFunction getLedFunction() {
        return ledFunction;
    }

    public int getShotInterval() {
        return shotInterval;
    }

    public int getTime() {
        return time;
    }

    public void setLedColors(List<LedColor> ledColors) {
        this.ledColors = ledColors;
        // Assigning first and then replacing null keeps the field pointing at a list in every
        // case.
        if(ledColors == null){
            this.ledColors = new ArrayList<>();
        }
    }

    public void setLedFunction(LedFunction ledFunction) {
        this.ledFunction = ledFunction;
        if(ledFunction == null){
            this.ledFunction = LedFunction.BATTERY_HINT;
        }
    }

    public void setShotInterval(int shotInterval) {
        this.shotInterval = shotInterval;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // getRemark is called on ledFunction directly, which works because setLedFunction never
        // lets it become null.
        return "LedSetting{" +
                "ledFunction=" + ledFunction.getRemark() +
                ", ledColors=" + ledColors +
                ", time=" + time +
                ", shotInterval=" + shotInterval +
                '}';
    }

}
