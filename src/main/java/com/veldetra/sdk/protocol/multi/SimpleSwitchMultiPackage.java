/*
 * Sets one switch-style parameter: a 4-byte payload of a constant 1, the parameter's 2-byte value
 * and the switch byte, under a 2-byte header that holds 4.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.constans.MultiParamEnum;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class SimpleSwitchMultiPackage extends BaseMultiPackage<MultiParamEnum> {

    /**
     * Supplied with the constructor and copied into byte 3 of every payload this instance builds.
     */
    private byte switchValue;

    public SimpleSwitchMultiPackage(MultiParamEnum data, byte switchValue) {
        super(data);
        this.switchValue = switchValue;
    }

    @Override
    public byte[] createData(MultiParamEnum data) {
        byte[] value = createDataCmd(1 + 2 + 1);
        value[0] = 1;
        System.arraycopy(ByteDataConvertUtil.intToBytes(data.getValue(), 2), 0, value, 1, 2);
        value[3] = switchValue;
        return value;
    }

    @Override
    public byte[] createHeader(MultiParamEnum data) {
        byte[] dataHeader = new byte[2];
        int dataLen = 1 + 2 + 1;
        System.arraycopy(ByteDataConvertUtil.intToBytes(dataLen, 2), 0, dataHeader, 0, 2);
        return dataHeader;
    }
}
