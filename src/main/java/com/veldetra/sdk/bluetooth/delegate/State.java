/*
 * Connection states reported by pushState. They are ordered by numeric value, not by declaration
 * order: Failed 0, Started 1, Connecting 2, Connected 3.
 */
package com.veldetra.sdk.bluetooth.delegate;

import com.veldetra.sdk.bean.constans.IConstantsEnum;

public enum State implements IConstantsEnum {

    Connecting(2, "连接中"),
    Connected(3, "已连接"),
    Failed(0, "已断开"),
    Started(1, "开始连接");
    private int value;
    private String remark;


    State(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    @Override
    public int getValue() {
        return value;
    }


    /**
     * True when this value is greater; for example, Connecting.isLarge(Failed) is 2 > 0.
     */
    public boolean isLarge(State state) {
        return this.getValue() > state.getValue();
    }


    @Override
    public String getRemark() {
        return remark;
    }


    public void setValue(int value) {
        this.value = value;
    }


    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

}
