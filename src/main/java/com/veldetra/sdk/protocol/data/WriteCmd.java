package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * description: 写指令
 */
public class WriteCmd extends BaseCmd {
    protected byte[] bytes;

    public WriteCmd(byte cmdId, byte key,byte[] bytes) {
        super(cmdId, key);
        read = false;
        this.bytes = bytes;
    }

    @Override
    public byte[] getData() {
        // Rebuilt on every call. A null bytes array throws when the command is built.
        return createCmd(cmdId,key,bytes);
    }

    /**
     * Returns the command ready to send; subclasses may check it first and return null.
     */
    public BaseCmd build() {
        return this;
    }
}
