/*
 * Sends a single integer option as a one-byte payload behind a fixed 7-byte header.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.util.ByteDataConvertUtil;

public class MessageDialogFunctionMultiPackage extends BaseMultiPackage<Integer>{

    private final int HEAD_LEN = 7;
    public MessageDialogFunctionMultiPackage(Integer data) {
        super(data);
    }

    @Override
    public byte[] createData(Integer data) {
        byte[] value = createDataCmd(1);
        // byteValue keeps only the low 8 bits, so 300 is sent as 44.
        value[0] = data.byteValue();
        return value;
    }

    @Override
    public byte[] createHeader(Integer data) {
        byte[] dataHeader = new byte[HEAD_LEN];
        int dataLen = 6;
        // All header fields are constants: 6 in bytes 0–1, 1 in byte 2, 35 in bytes 3–4 and 3 in
        // bytes 5–6.
        System.arraycopy(ByteDataConvertUtil.intToBytes(dataLen, 2), 0, dataHeader, 0, 2);
        dataHeader[2] = 1;
        System.arraycopy(ByteDataConvertUtil.intToBytes(35, 2), 0, dataHeader, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(3, 2), 0, dataHeader, 5, 2);
        return dataHeader;
    }
}
