/*
 * Requests one parameter: a 3-byte payload of a constant 1 followed by the parameter's 2-byte
 * value, under a 2-byte header that holds 3.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.constans.MultiParamEnum;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class ParamMultiPackage extends BaseMultiPackage<MultiParamEnum>{

    public ParamMultiPackage(MultiParamEnum data) {
        super(data);
    }

    @Override
    public byte[] createData(MultiParamEnum data) {
        byte[] value = createDataCmd(1 + 2);
        // Byte 0 is the constant 1, the same leading byte SimpleSwitchMultiPackage writes.
        value[0] = 1;
        System.arraycopy(ByteDataConvertUtil.intToBytes(data.getValue(), 2), 0, value, 1, 2);
        return value;
    }

    @Override
    public byte[] createHeader(MultiParamEnum data) {
        byte[] dataHeader = new byte[2];
        int dataLen = 1 + 2;
        System.arraycopy(ByteDataConvertUtil.intToBytes(dataLen, 2), 0, dataHeader, 0, 2);
        return dataHeader;
    }
}
