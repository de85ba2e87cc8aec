/*
 * Wraps a connection priority, fixed at construction, as a BaseCmd; getData sends no payload
 * bytes, so the value reaches callers through getConnectionPriority.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.protocol.base.BaseCmd;

public class ConnectionPriorityCmd extends BaseCmd{
    private int connectionPriority;

    public ConnectionPriorityCmd(int connectionPriority) {
        this.connectionPriority = connectionPriority;
    }

    public int getConnectionPriority() {
        return connectionPriority;
    }

    @Override
    public byte[] getData() {
        return new byte[0];
    }
}
