/*
 * Sends caller-supplied bytes as they are: getData returns the stored array with no header or
 * encryption.
 */
package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.protocol.base.BaseCmd;

public class CustomBigCmd extends BaseCmd {
    private byte[] values;

    public CustomBigCmd(byte[] values) {
        this.values = values;
    }

    @Override
    public byte[] getData() {
        return values;
    }
}
