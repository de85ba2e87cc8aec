/*
 * Builds the multi-package device-controller command: one shared instance encodes a
 * MultiDeviceController through DeviceControllerMultiPackage and frames the payload in a
 * NewMultiPackCmd under a fixed class and command id, reached through getInstance.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.bean.MultiDeviceController;
import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.NewMultiPackCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;
import com.veldetra.sdk.protocol.multi.DeviceControllerMultiPackage;

/**
 * 多包数据管理
 */
public class MultiPackageDeviceControllerCmdWrapper extends BaseCmdWrapper {

    protected final byte CMD_CLASS = -86;

    protected final byte CMD_ID_DEVICE_CONTROLLER = -121;


    private MultiPackageDeviceControllerCmdWrapper() {
    }

    public static MultiPackageDeviceControllerCmdWrapper getInstance() {
        return MultiPackageDeviceControllerCmdWrapper.SingletonHolder.INSTANCE;
    }

    public WriteCmd deviceController(MultiDeviceController controller) {
        // The package object is used only to produce the payload bytes and is not kept by the
        // wrapper.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_DEVICE_CONTROLLER, new DeviceControllerMultiPackage(controller).getData());
    }


    public static final class SingletonHolder {
        /**
         * The JVM initializes the nested holder class on first access to INSTANCE, so the single
         * instance is created lazily and only once.
         */
        private static final MultiPackageDeviceControllerCmdWrapper INSTANCE = new MultiPackageDeviceControllerCmdWrapper();

        private SingletonHolder() {
        }
    }
}
