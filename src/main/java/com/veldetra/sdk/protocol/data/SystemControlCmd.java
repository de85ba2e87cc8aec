/*
 * Control command: the constructor's cmdClass and cmdKey become cmdId and key, sent as [cmdClass,
 * cmdKey, 4, 0].
 */
package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * description: 系统控制指令
 */
public class SystemControlCmd extends BaseCmd {


    public SystemControlCmd(byte cmdClass, byte cmdKey) {
        super(cmdClass, cmdKey);
        read   = false;
    }

    @Override
    public byte[] getData() {
        return createCmd(cmdId,key);
    }
}
