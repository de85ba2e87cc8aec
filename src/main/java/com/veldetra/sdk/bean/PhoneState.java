/*
 * Wraps a single PhoneStateEnum state, null until setState is called, and shows that value in
 * toString for logging.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.PhoneStateEnum;

public class PhoneState {
    //设备状态枚举
    private PhoneStateEnum state;

    public PhoneStateEnum getState() {
        return state;
    }

    public void setState(PhoneStateEnum state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "PhoneState{" +
                "state=" + state +
                '}';
    }
}
