/*
 * Lists why a connection was refused or stopped, and BleConnectDelegate passes these to
 * onConnectStop. Each constant carries a numeric value and a display remark through
 * IConstantsEnum.
 */
package com.veldetra.sdk.bluetooth.delegate;

import com.veldetra.sdk.bean.constans.IConstantsEnum;

/**
 * @description: 蓝牙连接失败原因
 */
public enum Reason implements IConstantsEnum {

    Connecting(0, "连接中"),

    BLE_NOT_ENABLE(1, "蓝牙不可用"),

    RUN_ON_THREAD(2, "连接在子线程"),

    ADDRESS_NOT_LEGAL(3, "蓝牙地址不合法"),

    BLE_DEVICE_NOT_FOUND(4, "找不到BLE设备"),

    BLE_CONNECT_NO_RESPONSE(5, "ble连接无响应"),

    BLE_CONNECT_PERMISSION_DENIED(6, "BLE连接无权限"),

    BLE_DISCOVERY_SERVICE_FAILED(7, "发现服务失败"),

    BLE_ENABLE_DESCRIPTOR_FAILED(8, "写入特征失败");


    private int value;
    private String remark;

    Reason(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * The setters change the single shared constant, so a new value or remark is seen by every
     * user in the process.
     */
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }


}
