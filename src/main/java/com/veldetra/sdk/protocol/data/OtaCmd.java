/*
 * OTA payloads go out as CrcUtil.setParamCRC applied to the given bytes, then passed through
 * getAesData; no class or id header is added here.
 */
package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.util.CrcUtil;

public class OtaCmd extends BaseCmd {

    protected byte[] value;

    public OtaCmd(byte[] value) {
        this.value = value;
    }

    public OtaCmd(byte cmdId, byte[] value) {
        this.cmdId = cmdId;
        this.value = value;
    }

    @Override
    public byte[] getData() {
        byte[] setParamCRC = CrcUtil.setParamCRC(value);
        return getAesData(setParamCRC);
    }
}
