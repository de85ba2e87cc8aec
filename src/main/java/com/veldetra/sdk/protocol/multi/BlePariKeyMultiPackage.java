/*
 * Sends a Bluetooth pairing key as command 46: a seven-byte header for one command, then a 13-byte
 * payload made of a length byte, 12, and 12 key bytes.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.RandomCharProcessor;

/**
 * 多数据包-设置蓝牙配对密钥
 */
public class BlePariKeyMultiPackage extends BaseMultiPackage<String> {

    public BlePariKeyMultiPackage(String dataBean) {
        super(dataBean);
    }

    private final int HEAD_LEN = 7;

    @Override
    public byte[] createData(String dataBean) {
        byte[] dataByte = createDataCmd(1 + 12);
        dataByte[0] = 12;
        // stringToBytes must yield at least 12 bytes or arraycopy throws; any bytes after the
        // twelfth are dropped.
        byte[] payloadData = RandomCharProcessor.stringToBytes(dataBean);
        System.arraycopy(payloadData, 0, dataByte, 1, 12);
        return dataByte;
    }

    @Override
    public byte[] createHeader(String dataBean) {
        byte[] headCmd = new byte[HEAD_LEN];
        // cmdNum (1) + command id (2) + data length (2) + 12 key bytes + 1 length byte = 18.
        int contentLen = 1 + 2 + 2 + 12 + 1;
        System.arraycopy(ByteDataConvertUtil.intToBytes(contentLen, 2), 0, headCmd, 0, 2);
        headCmd[2] = 1;//cmdNum
        final int dataLen = 12 + 1;//data len
        System.arraycopy(ByteDataConvertUtil.intToBytes(46, 2), 0, headCmd, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(dataLen, 2), 0, headCmd, 5, 2);
        return headCmd;
    }
}
