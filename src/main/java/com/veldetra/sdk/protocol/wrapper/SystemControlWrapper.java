/*
 * Builds system control commands for shutdown, factory reset, restart and motor vibration. One
 * lazily created instance supplies them; the first three are ReadCmd frames with only class and
 * id, while vibration carries one payload byte.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.ReadCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;

/**
 * System control commands
 *
 */
public class SystemControlWrapper extends BaseCmdWrapper {
    protected final byte CMD_CLASS = 0x04;
    protected final byte CMD_ID_SET_SHUTDOWN = 0x01;
    protected final byte CMD_ID_SET_RESTORE_FACTORY = 0x03;
    protected final byte CMD_ID_SET_MOTOR_VIBRATION = 0x05;
    protected final byte CMD_ID_SET_RESTART = 0x07;


    private SystemControlWrapper() {
    }

    public static SystemControlWrapper getInstance() {
        return SystemControlWrapper.SingletonHolder.INSTANCE;
    }

    public ReadCmd factory() {
        return new ReadCmd(CMD_CLASS, CMD_ID_SET_RESTORE_FACTORY);
    }

    public ReadCmd reStartDevice() {
        return new ReadCmd(CMD_CLASS, CMD_ID_SET_RESTART);
    }

    public WriteCmd setMotorVibration(int count) {
        byte[] data = new byte[1];
        // The count is truncated to a byte, so 200 goes out as -56, the same bit pattern as
        // unsigned 200, and 256 becomes 0.
        data[0] = (byte) count;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_MOTOR_VIBRATION, data);
    }

    public ReadCmd shutDown() {
        return new ReadCmd(CMD_CLASS, CMD_ID_SET_SHUTDOWN);
    }

    public static final class SingletonHolder {
        /**
         * Created on first use of the holder class; getInstance hands out this one instance.
         */
        private static final SystemControlWrapper INSTANCE = new SystemControlWrapper();

        private SingletonHolder() {
        }
    }
}
