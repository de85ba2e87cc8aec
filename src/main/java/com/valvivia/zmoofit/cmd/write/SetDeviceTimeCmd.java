/*
 * Wraps a DeviceTime object as a WriteCmd payload under the fixed code 0x03e9.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.DeviceTime;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

public class SetDeviceTimeCmd extends WriteCmd<DeviceTime> {
    /**
     * 设置手环时间
     */
    public SetDeviceTimeCmd(DeviceTime data) {
        super(0x03e9, data);
    }

}
