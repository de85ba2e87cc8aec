/*
 * Groups a device control request: a controller id from DeviceControllerEnum, an int parameter
 * array and a raw byte payload.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.DeviceControllerEnum;

public class MultiDeviceController {
    /**
     * All three fields start as null until set, and the setters store the given arrays directly
     * rather than copies.
     */
    private DeviceControllerEnum controllerId;
    private int[] controllerParam;
    private byte[] data;

    public DeviceControllerEnum getControllerId() {
        return controllerId;
    }

    public int[] getControllerParam() {
        return controllerParam;
    }

    public byte[] getData() {
        return data;
    }

    public void setControllerId(DeviceControllerEnum controllerId) {
        this.controllerId = controllerId;
    }

    public void setControllerParam(int[] controllerParam) {
        this.controllerParam = controllerParam;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

}
