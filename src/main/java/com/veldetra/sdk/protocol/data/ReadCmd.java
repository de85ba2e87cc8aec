/*
 * Read request: marks read true and sends the four-byte frame [cmdId, key, 4, 0], encrypted as
 * configured.
 */
package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * description: 读指令
 */
public class ReadCmd extends BaseCmd {
    public ReadCmd(byte cmdId, byte key) {
        super(cmdId, key);
        read = true;
    }

    @Override
    public byte[] getData() {
        return createCmd(cmdId,key);
    }
}
