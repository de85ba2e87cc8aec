/*
 * Setting command with read false, framed like ReadCmd as [cmdId, key, 4, 0] before any
 * encryption.
 */
package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * description: 配置指令
 */
public class SettingCmd extends BaseCmd {

    public SettingCmd(byte cmdId, byte key) {
        super(cmdId, key);
        read = false;    //执行指令
    }
    @Override
    public byte[] getData() {
        return createCmd(cmdId,key);
    }
}
