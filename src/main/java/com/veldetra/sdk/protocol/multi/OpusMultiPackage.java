/*
 * Passes a byte array through unchanged as the payload and adds a 2-byte length header whose form
 * depends on the first payload byte.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.util.ByteDataConvertUtil;

public class OpusMultiPackage extends BaseMultiPackage<byte[]> {

    public OpusMultiPackage(byte[] data) {
        super(data);
    }

    @Override
    public byte[] createData(byte[] data) {
        return data;
    }

    @Override
    public byte[] createHeader(byte[] data) {
        byte[] dataHeader = new byte[2];
        // When the first byte is 2, the length goes in one byte (wrapping above 255) with 0x80 as
        // the second byte. An empty array throws here.
        if (data[0] == 2) {
            dataHeader[0] = (byte) data.length;
            dataHeader[1] = (byte) 0x80;
        } else {
            System.arraycopy(ByteDataConvertUtil.intToBytes(data.length, 2), 0, dataHeader, 0, 2);
        }
        return dataHeader;
    }

}
