/*
 * Holds an LED setting: the function the LED serves, its list of colors, a time and a shot
 * interval. The two object fields never hold null, since they start with defaults and each setter
 * swaps null for BATTERY_HINT or an empty list.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedFunction;

import java.util.ArrayList;
import java.util.List;

public class MultiLedSetting {
    private LedFunction ledFunction = LedFunction.BATTERY_HINT;
    private List<LedColor> ledColors = new ArrayList<>();
    private int time;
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

    /**
     * A non-null list is kept as passed, so later changes by the caller show through getLedColors.
     */
    public void setLedColors(List<LedColor> ledColors) {
        this.ledColors = ledColors;
        if(null == ledColors) this.ledColors = new ArrayList<>();
    }

    public void setLedFunction(LedFunction ledFunction) {
        this.ledFunction = ledFunction;
        if(null == ledFunction ) this.ledFunction = LedFunction.BATTERY_HINT;
    }

    /**
     * time and shotInterval are stored without range checks.
     */
    public void setShotInterval(int shotInterval) {
        this.shotInterval = shotInterval;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "LedSetting{" +
                "ledFunction=" + ledFunction +
                ", ledColors=" + ledColors +
                ", time=" + time +
                ", shotInterval=" + shotInterval +
                '}';
    }
}
